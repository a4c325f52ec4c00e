/*
 * Job 2 and the rules under it: the per-second tick drains sanity in the dark (not for creative
 * players or spectators), and SanityRules.perSecond adds up each drain and gain, with company
 * halving and a campfire quartering the drain, and the two config multipliers.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.selderex.Config;
import com.selderex.Play;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Exercises SanityRules.perSecond term by term with hand-built Situations, plus one per-second
 * pass through real ticks. The rate helper fixes the three flags after light and sky to false. The
 * tests then change one condition at a time on the player or world, so each expected number
 * isolates a single drain, gain or multiplier.
 */
class SanityRulesTest {

    /**
     * Each test assigns a fresh host from Play.start before rate is called.
     */
    private Host host;

    /** Light and sky as given; nothing held, no campfire, no night vision. */
    private float rate(final int light, final boolean sky) {
        // The Situation arguments are, in order: light level, open sky, held light, near campfire
        // and night vision.
        return SanityRules.perSecond(host.player, new SanityRules.Situation(light, sky, false, false, false));
    }

    private static void near(final float expected, final float actual) {
        assertEquals(expected, actual, 1e-4F);
    }

    @Test
    void darknessDrainsEachSecondButNotCreativeOrSpectators() {
        host = Play.start();
        // Under the roof, one second drains 0.9. The creative second and the spectator second that
        // follow leave the value at 99.1.
        host.world.fill(-8, 70, -8, 8, 70, 8, Blocks.STONE.state());
        host.ticks(20);
        near(99.1F, Sanity.get(host.player));
        host.player.creative = true;
        host.ticks(20);
        host.player.creative = false;
        host.player.spectator = true;
        host.ticks(20);
        near(99.1F, Sanity.get(host.player));
    }

    @Test
    void darknessDrainsUnlessLightIsCarriedNearOrSeen() {
        host = Play.start();
        // Light 0 to 3 drains 0.9, 4 to 7 drains 0.35, and from 8 up the dark drains nothing. A
        // held light or night vision cancels the drain even at light 0.
        near(-0.9F, rate(3, true));
        near(-0.35F, rate(4, true));
        near(-0.35F, rate(7, true));
        near(0.0F, rate(8, false));
        near(0.0F, SanityRules.perSecond(host.player, new SanityRules.Situation(0, false, true, false, false)));
        near(0.0F, SanityRules.perSecond(host.player, new SanityRules.Situation(0, false, false, false, true)));
    }

    @Test
    void eachHardshipAddsItsDrain() {
        host = Play.start();
        // Each effect adds its own drain, 0.5 and then 0.3, for -0.8 together.
        host.player.effects.add(MobEffects.f_216964_);
        near(-0.5F, rate(8, false));
        host.player.effects.add(MobEffects.f_19610_);
        near(-0.8F, rate(8, false));
        host.player.effects.clear();
        // Health 6 adds a 0.3 drain and food level 6 a 0.15 drain.
        host.player.health = 6.0F;
        near(-0.3F, rate(8, false));
        host.player.health = 20.0F;
        host.player.food.foodLevel = 6;
        near(-0.15F, rate(8, false));
        host.player.food.foodLevel = 20;
        host.moveTo(0.5, 39, 0.5, 0, 0);
        near(-0.1F, rate(8, false));
        host.moveTo(0.5, -1, 0.5, 0, 0);
        near(-0.2F, rate(8, false));
        near(0.0F, rate(8, true));
        // Night and thunder each drain 0.1, and only under an open sky.
        host.world.night = true;
        near(-0.1F, rate(8, true));
        host.world.night = false;
        host.world.thunder = true;
        near(-0.1F, rate(8, true));
        host.world.thunder = false;
        host.moveTo(0.5, 64, 0.5, 0, 0);
        // Each of these two dimensions adds its own drain, 0.25 and 0.3.
        host.world.dimension = Level.f_46429_;
        near(-0.25F, rate(8, false));
        host.world.dimension = Level.f_46430_;
        near(-0.3F, rate(8, false));
    }

    @Test
    void hostileMobsWithinTenCountUpToFour() {
        host = Play.start();
        // A mob at x 11.5 is 11 blocks away, past the 10-block reach.
        host.spawn(EntityType.f_20501_, 11.5, 64, 0.5);
        near(0.0F, rate(8, false));
        // Five mobs within reach count as four: 4 × 0.12 = 0.48.
        for (int i = 0; i < 5; i++) host.spawn(EntityType.f_20501_, -4.5 + 2 * i, 64, 3.5);
        near(-0.48F, rate(8, false));
    }

    @Test
    void companyHalvesAndCampfireQuartersTheDrain() {
        host = Play.start();
        final ServerPlayer alex = new ServerPlayer(host.server, new GameProfile(UUID.randomUUID(), "Alex"));
        alex.m_6034_(2.5, 64, 0.5);
        alex.spectator = true;
        host.server.add(alex);
        final Wolf wolf = host.spawn(EntityType.WOLF, -2.5, 64, 0.5);
        host.player.effects.add(MobEffects.f_216964_);
        // Neither an untamed wolf nor a spectator is company, so the effect's 0.5 drains in full.
        near(-0.5F, rate(8, false));
        wolf.tame = true;
        near(0.3F - 0.25F, rate(8, false));
        wolf.tame = false;
        alex.spectator = false;
        near(0.3F - 0.25F, rate(8, false));
        alex.spectator = true;
        final SanityRules.Situation campfire = new SanityRules.Situation(8, false, false, true, false);
        // A campfire alone quarters the drain to 0.125 and gives 0.8.
        near(0.8F - 0.125F, SanityRules.perSecond(host.player, campfire));
        host.spawn(EntityType.VILLAGER, 0.5, 64, 3.5);
        // A villager adds company on top of the campfire: the gain becomes 0.8 + 0.3 = 1.1 and the
        // drain 0.5 / 4 / 2 = 0.0625.
        near(1.1F - 0.0625F, SanityRules.perSecond(host.player, campfire));
    }

    @Test
    void brightLightRestoresMostUnderTheDaySkyAndMultipliersScale() {
        host = Play.start();
        // Light 11 gives nothing. Light 12 restores 0.25 under an open daytime sky and 0.1
        // otherwise, and at night the sky's 0.1 night drain offsets the 0.1 gain.
        near(0.0F, rate(11, true));
        near(0.25F, rate(12, true));
        near(0.1F, rate(12, false));
        host.world.night = true;
        near(0.1F - 0.1F, rate(12, true));
        host.world.night = false;
        host.player.effects.add(MobEffects.f_216964_);
        Config.DRAIN_MULTIPLIER.set(2.0);
        Config.RECOVERY_MULTIPLIER.set(3.0);
        try {
            // The recovery multiplier of 3 makes the gain 0.75 and the drain multiplier of 2 makes
            // the drain 1.0, so the net is -0.25.
            near(0.75F - 1.0F, rate(12, true));
        } finally {
            Config.DRAIN_MULTIPLIER.set(1.0);
            Config.RECOVERY_MULTIPLIER.set(1.0);
        }
    }
}
