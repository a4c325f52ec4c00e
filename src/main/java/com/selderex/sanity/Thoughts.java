/*
 * Sends short lines above the hotbar, driven by sanity and the Situation. tick runs once per
 * second and keeps three per-player entries: the deepest tier already announced, a countdown to
 * the next dark line, and whether the player is already at a fire. Each message therefore fires
 * only on a transition or after a cooldown. TheDark also uses say for its warning, and forget
 * drops all three entries.
 */
package com.selderex.sanity;

import com.selderex.Config;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Short thoughts shown above the hotbar: one line for each sanity tier crossed
 * downward, occasional lines in darkness, and one on arriving at a campfire.
 */
public final class Thoughts {

    /** Sanity thresholds of the tiers, highest first. */
    private static final int[] TIERS = {70, 50, 30, 15};

    /** One mood per tier, beginning at {@link #TIERS}[0]. */
    private static final String[] TIER_KEYS =
        {"uneasy", "hearing", "need_light", "waiting"};

    private static final int DARK_LINES = 6;

    /** Deepest tier that was already addressed per player. */
    private static final Map<UUID, Integer> REACHED = new ConcurrentHashMap<>();

    /** Per player: cooldown until the next dark thought. */
    private static final Map<UUID, Integer> DARK_COOLDOWN = new ConcurrentHashMap<>();

    /** Who currently sits by a fire — one line per visit. */
    private static final Set<UUID> AT_FIRE = ConcurrentHashMap.newKeySet();

    public static void tick(final ServerPlayer player, final SanityRules.Situation situation,
                            final float sanity) {
        if (!Config.THOUGHTS.get()) return;
        final UUID id = player.m_20148_();

        // The direct path down: each mood once, no matter how fast the value falls.
        final int reached = REACHED.getOrDefault(id, -1);
        // deepest is the index of the lowest threshold passed; sanity 40 is below 70 and 50 but
        // not below 30, so deepest is 1.
        int deepest = -1;
        for (int i = 0; i < TIERS.length; i++)
            if (sanity < TIERS[i]) deepest = i;
        // A fall across several tiers at once shows only the deepest one; dropping from 80 to 20
        // shows only index 2.
        if (deepest > reached) {
            say(player, "thought.hallucinations." + TIER_KEYS[deepest]);
            // Sanity must climb 10 above a tier's threshold before that tier is released one
            // level, e.g. tier 1 needs 60, so hovering around 50 does not repeat the line.
            REACHED.put(id, deepest);
        } else if (reached >= 0 && sanity >= TIERS[reached] + 10) // climbing out of the mood again
            REACHED.put(id, reached - 1);

        // Darkness: say something from time to time — but not on top of the mood words.
        int cooldown = DARK_COOLDOWN.getOrDefault(id, 0) - 1;
        // Because reached still holds the value read before the update, a second that just sent a
        // tier line fails deepest <= reached and sends no dark line.
        if (situation.inDarkness() && sanity < 60.0F && cooldown <= 0 && deepest <= reached) {
            say(player, "thought.hallucinations.dark_" + (1 + player.m_217043_().m_188503_(DARK_LINES)));
            // The cooldown drops by one on each call, so by one per second, and keeps falling
            // below zero while no line is due.
            cooldown = 25 + player.m_217043_().m_188503_(20);
        }
        DARK_COOLDOWN.put(id, cooldown);

        // At a campfire: one line per visit, only when sanity is below 60.
        if (situation.nearCampfire()) {
            // add returns true only on arrival, so each visit gets a single chance at the line
            // even if sanity was 60 or more at that moment.
            if (AT_FIRE.add(id) && sanity < 60.0F)
                say(player, "thought.hallucinations.campfire");
        } else AT_FIRE.remove(id);
    }

    public static void say(final ServerPlayer player, final String key) {
        player.m_5661_(Component.m_237115_(key)
            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), true);
    }

    /**
     * Clearing REACHED means that after a relog the current tier's line shows again.
     */
    public static void forget(final ServerPlayer player) {
        REACHED.remove(player.m_20148_());
        DARK_COOLDOWN.remove(player.m_20148_());
        AT_FIRE.remove(player.m_20148_());
    }

    private Thoughts() {}
}
