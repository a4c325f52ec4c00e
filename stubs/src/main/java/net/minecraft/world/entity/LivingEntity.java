// Stand-in for Minecraft's LivingEntity: health, effects, hands, head and body rotation, armour and sleep.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import standin.Res;
import standin.Shown;

public abstract class LivingEntity extends Entity {
    private static final ResourceLocation BYPASSES_ARMOR = new ResourceLocation("bypasses_armor");

    public float health = 20.0F, f_20886_, f_20883_, f_20884_, headYaw;
    public int armor;
    public boolean sleeping;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public final Set<MobEffect> effects = new HashSet<>();
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public InteractionHand using;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float m_6080_() { return headYaw; }
    public void m_5616_(float yaw) { headYaw = yaw; }
    public void m_5618_(float yaw) { f_20883_ = yaw; }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public float m_21223_() { return health; }
    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void m_6672_(InteractionHand hand) { using = hand; }
    public boolean m_5803_() { return sleeping; }
    public HumanoidArm m_5737_() { return mainArm; }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    public boolean m_142582_(Entity other) {
        return other.level == level && level.m_45547_(new ClipContext(m_146892_(), other.m_146892_(),
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        final Holder.Reference<DamageType> type = (Holder.Reference<DamageType>) source.type;
        final ResourceLocation id = type.key().location();
        if (!Res.inTag("damage_type", BYPASSES_ARMOR, id, Set.of()))
            amount *= 1 - Math.min(20, armor) / 25.0F;
        // This stub has no hurt cooldown, so back-to-back hits all land in full, unlike
        // Minecraft's invulnerability ticks.
        health = Math.max(0, health - amount);
        Shown.add(String.format("damage %.2f %s to %s", amount, id, name()));
        if (health == 0)
            Shown.add("death: " + Res.translate("death.attack." + type.m_203334_().messageId(), name()));
        return true;
    }
}
