// Stand-in for Minecraft's MobEffect: a status effect by id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    public final ResourceLocation id;

    public MobEffect(String id) {
        this.id = new ResourceLocation(id);
    }
}
