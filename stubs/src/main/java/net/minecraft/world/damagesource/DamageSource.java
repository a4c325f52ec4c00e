// Stand-in for Minecraft's DamageSource: damage of a registered type.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

public class DamageSource {
    public final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }
}
