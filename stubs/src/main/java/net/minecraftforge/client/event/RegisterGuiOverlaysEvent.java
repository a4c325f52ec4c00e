// Stand-in for Forge's RegisterGuiOverlaysEvent: places the mod's overlays in the host's ordered lists.
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<ResourceLocation> ids;
    private final List<IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<ResourceLocation> ids, List<IGuiOverlay> overlays) {
        this.ids = ids;
        this.overlays = overlays;
    }

    public void registerBelowAll(String id, IGuiOverlay overlay) {
        insert(0, id, overlay);
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        insert(ids.indexOf(other) + 1, id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        insert(ids.size(), id, overlay);
    }

    private void insert(int index, String id, IGuiOverlay overlay) {
        // The namespace is fixed here, whereas Forge builds the id from the active mod's
        // namespace.
        ids.add(index, new ResourceLocation("hallucinations", id));
        overlays.add(index, overlay);
    }
}
