// Stand-in for Minecraft's MobEffects: the effects the mod checks.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
    public static final MobEffect f_19610_ = new MobEffect("blindness");

    private MobEffects() {}
}
