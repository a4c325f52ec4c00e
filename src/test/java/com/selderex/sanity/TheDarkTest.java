/*
 * Tests of TheDark: a bite through the host's ticks, then the warning, bites, reset, damage and
 * switch through direct seconds.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Config;
import com.selderex.Play;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

/**
 * Checks TheDark, which bites a player whose exposure to the dark lasts. One test runs real ticks
 * under a one-block roof; the others call TheDark.tick once per simulated second with a fixed
 * Situation and sanity. The bites helper records which seconds show damage and checks that the
 * warning shows only in the first. Counts carry over between calls on the same player until a lit
 * second or higher sanity breaks the exposure.
 */
class TheDarkTest {

    /**
     * DARK at light 3 counts as exposure, while DIM at light 4 breaks it and restarts the count.
     */
    private static final SanityRules.Situation DARK = new SanityRules.Situation(3, false, false, false, false);
    private static final SanityRules.Situation DIM = new SanityRules.Situation(4, false, false, false, false);
    private static final String WARNING = "actionbar: Something in the dark is hungry. [gray,italic]";

    @Test
    void theDarkBitesAnExposedPlayer() {
        final Host host = Play.start();
        // A single stone block over the player cuts the sky. 80 ticks are four seconds, enough for
        // the first bite. The 2.00 damage kills at 2 health despite 20 armor.
        host.world.fill(0, 70, 0, 0, 70, 0, Blocks.STONE.state());
        host.player.armor = 20;
        host.player.health = 2.0F;
        Sanity.set(host.player, 12.0F);
        host.ticks(80);
        assertEquals(1, Play.shown("sound hallucinations:murmur").size());
        assertEquals(List.of(WARNING), Play.shown(WARNING));
        assertEquals(List.of("damage 2.00 hallucinations:darkness to Steve"), Play.shown("damage"));
        assertEquals(List.of("death: Steve was taken by the dark"), Play.shown("death"));
    }

    /** The seconds, counted from 1, in which the player was bitten; the warning only in the first. */
    private static List<Integer> bites(final ServerPlayer player, final int seconds, final float sanity) {
        final List<Integer> bitten = new ArrayList<>();
        for (int second = 1; second <= seconds; second++) {
            // Clearing before each second lets the warning and damage checks see only that
            // second's lines.
            Shown.LINES.clear();
            TheDark.tick(player, DARK, sanity);
            assertEquals(second == 1, Shown.any(WARNING));
            if (Shown.any("damage")) bitten.add(second);
        }
        return bitten;
    }

    @Test
    void warnsFirstBitesFromTheFourthSecondEveryThreeToSixAndStartsOverWhenExposureBreaks() {
        final ServerPlayer player = Play.start().player;
        // A large health pool keeps the player alive through 300 seconds of bites.
        player.health = 1000.0F;
        final List<Integer> bitten = bites(player, 300, 15.0F);
        assertEquals(4, bitten.get(0));
        for (int i = 1; i < bitten.size(); i++) {
            final int gap = bitten.get(i) - bitten.get(i - 1);
            assertTrue(gap >= 3 && gap <= 6, "gap " + gap);
        }
        Shown.LINES.clear();
        TheDark.tick(player, DIM, 15.0F);
        // After one dim second, a dark second at 15.01 shows nothing, not even the warning, so
        // exposure needs sanity of at most 15. The following four seconds at 15 warn and bite at
        // the fourth, so the count started over.
        TheDark.tick(player, DARK, 15.01F);
        assertTrue(Shown.LINES.isEmpty());
        assertEquals(List.of(4), bites(player, 4, 15.0F));
    }

    @Test
    void biteDamageIgnoresArmourAndGrowsByHalfAtFiveOrBelow() {
        final ServerPlayer player = Play.start().player;
        player.armor = 20;
        Config.BITE_DAMAGE.set(4.0);
        try {
            // Above 5 a bite does the configured 4. At 5 or below it does half again, 6. The dim
            // tick between the runs restarts the count so that the second run warns and bites at
            // its fourth second too.
            bites(player, 4, 5.01F);
            assertEquals(List.of("damage 4.00 hallucinations:darkness to Steve"), Play.shown("damage"));
            TheDark.tick(player, DIM, 5.0F);
            bites(player, 4, 5.0F);
            assertEquals(List.of("damage 6.00 hallucinations:darkness to Steve"), Play.shown("damage"));
        } finally {
            Config.BITE_DAMAGE.set(2.0);
        }
    }

    @Test
    void darknessBitesOffStopsIt() {
        final ServerPlayer player = Play.start().player;
        Config.DARKNESS_BITES.set(false);
        try {
            // Even at sanity 0 and in full dark, nothing is shown while the switch is off.
            for (int second = 0; second < 10; second++) TheDark.tick(player, DARK, 0.0F);
            assertTrue(Shown.LINES.isEmpty());
        } finally {
            Config.DARKNESS_BITES.set(true);
        }
    }
}
