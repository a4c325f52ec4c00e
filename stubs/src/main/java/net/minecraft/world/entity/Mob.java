// Stand-in for Minecraft's Mob: a living entity that could think, unless its AI is off.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }
}
