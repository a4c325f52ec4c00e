// Stand-in for Forge's EntityRenderersEvent: AddLayers offers the player renderers by skin model.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, PlayerRenderer> skins;

        public AddLayers(Map<String, PlayerRenderer> skins) {
            this.skins = skins;
        }

        public Set<String> getSkins() {
            return skins.keySet();
        }

        /**
         * Returns Object here, whereas Forge's generic getSkin returns it typed as a renderer.
         */
        public Object getSkin(String name) {
            return skins.get(name);
        }
    }
}
