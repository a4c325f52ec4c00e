/*
 * Tests of Thoughts: a tier line through the host's ticks, then tiers, release, dark lines,
 * campfire and switch through direct seconds.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Config;
import com.selderex.Play;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

/**
 * Checks Thoughts, the action-bar lines shown as sanity changes. One test goes through real ticks;
 * the others call Thoughts.tick once per second with a fixed Situation and a list of sanity
 * values, and compare the lines that result. State such as crossed tiers, the gap between dark
 * lines and the campfire visit carries across think calls on the same player, so each assertion
 * depends on the ones before it.
 */
class ThoughtsTest {

    /**
     * LIT has an open sky at light 8, DARK has light 7 without sky, and FIRE has light 15 with a
     * campfire.
     */
    private static final SanityRules.Situation LIT = new SanityRules.Situation(8, true, false, false, false);
    private static final SanityRules.Situation DARK = new SanityRules.Situation(7, false, false, false, false);
    private static final SanityRules.Situation FIRE = new SanityRules.Situation(15, false, false, true, false);

    /** The lines of one second per sanity value, without their style. */
    private static List<String> think(final ServerPlayer player, final SanityRules.Situation situation,
                                      final float... sanities) {
        Shown.LINES.clear();
        for (final float sanity : sanities) Thoughts.tick(player, situation, sanity);
        // The substring drops the 11 characters of "actionbar: " and the 14 of " [gray,italic]".
        return Play.shown("actionbar: ").stream()
            .map(line -> line.substring(11, line.length() - 14)).toList();
    }

    @Test
    void aTierCrossedShowsItsThought() {
        final Host host = Play.start();
        Sanity.set(host.player, 65.0F);
        // One second after dropping from 100 to 65, the crossed tier's line shows.
        host.ticks(20);
        assertEquals(List.of("actionbar: Something feels wrong. [gray,italic]"), Play.shown("actionbar"));
    }

    @Test
    void eachTierOnceOnlyTheDeepestOfAFallAndReleasedTenAbove() {
        final ServerPlayer player = Play.start().player;
        // Falling from 80 to 20 in one second shows only the deepest tier crossed. Staying at 25
        // or 29.9 does not repeat it.
        assertEquals(List.of("I need light. Now."), think(player, LIT, 80, 20, 25, 29.9F));
        assertEquals(List.of(), think(player, LIT, 39.9F, 25));
        // Rising to 39.9 does not release the tier, but 40 does, so the drop to 25 shows the line
        // again.
        assertEquals(List.of("I need light. Now."), think(player, LIT, 40, 45, 25));
        // 15 stays in the tier already shown, while 14.9 enters the deeper one.
        assertEquals(List.of("It's waiting for the torch to go out."), think(player, LIT, 15, 14.9F));
    }

    @Test
    void darkLinesBelowSixtyNotWithATierLineAndTwentyFiveToFortyFourSecondsApart() {
        final ServerPlayer player = Play.start().player;
        // The second 65 repeats nothing, and 60 is not below sixty, so no dark line shows.
        assertEquals(List.of("Something feels wrong."), think(player, DARK, 65, 65, 60));
        // The line at 45 is a tier line, which holds back that second's dark line; the loop's
        // first dark line then comes in its very first second.
        assertEquals(List.of("Did you hear that?"), think(player, DARK, 45));
        final List<Integer> said = new ArrayList<>();
        for (int second = 1; second <= 5000; second++) {
            final List<String> lines = think(player, DARK, 45);
            if (lines.isEmpty()) continue;
            // Each dark line must be shown text rather than a string beginning with "thought.".
            assertFalse(lines.get(0).startsWith("thought."), lines.get(0));
            said.add(second);
        }
        assertEquals(1, said.get(0));
        for (int i = 1; i < said.size(); i++) {
            final int gap = said.get(i) - said.get(i - 1);
            assertTrue(gap >= 25 && gap <= 44, "gap " + gap);
        }
        // In light no dark line shows. After these 45 seconds, longer than the widest gap of 44,
        // the first dark second speaks at once.
        for (int second = 0; second < 45; second++) assertEquals(List.of(), think(player, LIT, 45));
        assertEquals(1, think(player, DARK, 45).size());
    }

    @Test
    void oneCampfireLinePerVisitBelowSixty() {
        final ServerPlayer player = Play.start().player;
        // The tier line at 55 takes that second, so no campfire line shows with it.
        assertEquals(List.of("Something feels wrong."), think(player, FIRE, 75, 55));
        think(player, LIT, 55);
        // One lit second ends the visit; the next visit shows the campfire line once over three
        // seconds.
        assertEquals(List.of("The fire keeps them away."), think(player, FIRE, 55, 55, 55));
    }

    @Test
    void thoughtsOffSilencesThem() {
        final ServerPlayer player = Play.start().player;
        Config.THOUGHTS.set(false);
        try {
            // Drops that would cross tiers, in the dark or by a fire, show nothing while the
            // switch is off.
            assertEquals(List.of(), think(player, DARK, 10, 10));
            assertEquals(List.of(), think(player, FIRE, 10));
        } finally {
            Config.THOUGHTS.set(true);
        }
    }
}
