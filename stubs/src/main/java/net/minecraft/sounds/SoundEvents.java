// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> f_11689_ = held(of("ambient.cave"));
    public static final SoundEvent f_11837_ = of("entity.creeper.primed");
    public static final SoundEvent f_11851_ = of("ambient.basalt_deltas.mood");
    public static final SoundEvent f_11880_ = of("ambient.nether_wastes.mood");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11922_ = of("entity.wolf.howl");
    public static final SoundEvent f_12019_ = of("block.portal.ambient");
    public static final SoundEvent f_12323_ = of("entity.player.hurt");
    public static final SoundEvent f_12404_ = of("particle.soul_escape");
    public static final SoundEvent f_12423_ = of("entity.skeleton.ambient");
    public static final SoundEvent f_12432_ = of("entity.spider.ambient");
    public static final SoundEvent f_12598_ = of("entity.zombie.ambient");
    public static final SoundEvent f_12442_ = of("block.gravel.break");
    public static final SoundEvent f_12446_ = of("block.stone.hit");
    public static final SoundEvent f_12512_ = of("entity.enderman.stare");
    public static final SoundEvent f_12599_ = of("entity.zombie.attack_wooden_door");
    public static final SoundEvent f_12626_ = of("block.wooden_door.close");
    public static final SoundEvent f_12627_ = of("block.wooden_door.open");
    public static final SoundEvent f_215762_ = of("entity.warden.heartbeat");
    public static final SoundEvent f_215768_ = of("entity.warden.nearby_closer");
    public static final SoundEvent f_215778_ = of("entity.warden.attack_impact");

    /**
     * Minecraft registers each vanilla sound in the sound event registry, but this stub only wraps
     * the id and registers nothing.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }

    private static Holder<SoundEvent> held(SoundEvent sound) {
        return () -> sound;
    }

    private SoundEvents() {}
}
