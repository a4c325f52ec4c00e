// Stand-in for Minecraft's ParticleOptions: a particle type by id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleOptions {
    public final ResourceLocation id;

    public ParticleOptions(String id) {
        this.id = new ResourceLocation(id);
    }
}
