/*
 * Turns a player's surroundings into a sanity rate. look samples light and sky access at eye
 * level, held or worn light, nearby campfires and one status effect into an immutable Situation.
 * perSecond combines that snapshot with health, hunger, weather, dimension and nearby entities
 * into drains and gains. SanityEvents calls both once per second and passes the same Situation on
 * to TheDark and Thoughts.
 */
package com.selderex.sanity;

import com.selderex.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * The whole sanity rule set on one page: what the player's situation looks
 * like ({@link #look}) and how much sanity it is worth per second
 * ({@link #perSecond}).
 */
public final class SanityRules {

    private static final double NEARBY_RADIUS = 10.0;

    /** Where and how the player stands with regard to sanity. */
    public record Situation(int light, boolean sky, boolean holdingLight,
                            boolean nearCampfire, boolean nightVision) {
        /** Light 3 or less with no held light, campfire or night vision. */
        public boolean exposed() {
            // Any exposed situation is also inDarkness, since light 3 or less is also 7 or less;
            // TheDark uses this stricter test.
            return light <= 3 && !holdingLight && !nearCampfire && !nightVision;
        }

        /** Light 7 or less with no held light, campfire or night vision. */
        public boolean inDarkness() {
            return light <= 7 && !holdingLight && !nearCampfire && !nightVision;
        }
    }

    public static Situation look(final ServerPlayer player) {
        final Level level = player.m_9236_();
        // Light and sky are sampled at the eye block, while the campfire search is centred on the
        // entity's own block position.
        final BlockPos eyes = BlockPos.m_274446_(player.m_146892_());
        return new Situation(
            level.m_46803_(eyes),
            level.m_45527_(eyes),
            Lights.isHoldingLight(player),
            Lights.isNearLitCampfire(level, player.m_20183_()),
            player.m_21023_(MobEffects.f_19611_));
    }

    /** Sanity change of the player within this second; negative is erosion. */
    public static float perSecond(final ServerPlayer player, final Situation s) {
        final Level level = player.m_9236_();
        final int y = player.m_146904_();
        // Drain and gain accumulate separately so that company and campfire can scale only the
        // drain; alone, light 2 gives a drain of 0.9 and light 5 gives 0.35.
        float drain = 0.0F;
        float gain = 0.0F;

        // Darkness is the central drain.
        if (s.inDarkness())
            drain += s.light() <= 3 ? 0.9F : 0.35F;

        if (player.m_21023_(MobEffects.f_216964_)) drain += 0.5F;
        if (player.m_21023_(MobEffects.f_19610_)) drain += 0.3F;

        // Depth and enclosure: underground and deep is gloomy.
        if (!s.sky() && y < 0) drain += 0.2F;
        else if (!s.sky() && y < 40) drain += 0.1F;
        // Night under the open sky, and thunderstorms.
        if (s.sky() && level.m_46462_()) drain += 0.1F;
        if (level.m_46470_()) drain += 0.1F;

        // Other dimensions.
        if (level.m_46472_() == Level.f_46429_) drain += 0.25F;
        else if (level.m_46472_() == Level.f_46430_) drain += 0.3F;

        // Low health and hunger.
        if (player.m_21223_() <= 6.0F) drain += 0.3F;
        if (player.m_36324_().m_38702_() <= 6) drain += 0.15F;

        // Hostile mobs close by, counted up to four.
        final AABB area = player.m_20191_().m_82400_(NEARBY_RADIUS);
        final int monsters = level.m_6249_(player, area,
            e -> e instanceof Enemy && e.m_6084_()).size();
        // The count is capped at four, so six monsters add 4 × 0.12 = 0.48, the same as four.
        drain += Math.min(monsters, 4) * 0.12F;

        // Company: other players, tamed animals and villagers.
        final int company = level.m_6443_(LivingEntity.class, area,
            e -> e != player && e.m_6084_() && isComforting(e)).size();

        // Bright light restores, more so under the daytime sky.
        if (s.light() >= 12) gain += s.sky() && level.m_46461_() ? 0.25F : 0.1F;
        if (company > 0) {
            gain += 0.3F;
            // Company and campfire stack: with both, drain falls to 0.5 × 0.25 = 12.5% of its
            // total, while gain rises by 0.3 + 0.8 = 1.1 plus any light bonus.
            drain *= 0.5F; // company halves the drain
        }
        if (s.nearCampfire()) {
            gain += 0.8F;
            drain *= 0.25F;
        }

        // Worked example with both multipliers at 1: light 2 without sky at y 30 with two monsters
        // and nothing else gives drain 0.9 + 0.1 + 0.24 = 1.24 and gain 0, so -1.24 per second.
        return gain * Config.RECOVERY_MULTIPLIER.get().floatValue()
            - drain * Config.DRAIN_MULTIPLIER.get().floatValue();
    }

    /** Company that steadies: villagers, other non-spectator players, tamed animals. */
    private static boolean isComforting(final LivingEntity entity) {
        // A spectator player or an untamed animal does not count as company.
        return entity instanceof AbstractVillager
            || entity instanceof Player p && !p.m_5833_()
            || entity instanceof TamableAnimal pet && pet.m_21824_();
    }

    private SanityRules() {}
}
