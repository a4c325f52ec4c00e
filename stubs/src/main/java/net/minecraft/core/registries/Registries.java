// Stand-in for Minecraft's Registries: keys of the registries the mod and the host name.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public final class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.m_135785_(null, new ResourceLocation("damage_type"));
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135785_(null, new ResourceLocation("dimension"));

    private Registries() {}
}
