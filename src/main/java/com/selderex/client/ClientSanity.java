/*
 * Keeps the client's copy of sanity in a single static field, along with a smoothed value for
 * display that eases toward it every tick. madness() converts sanity into a 0 to 1 strength, which
 * stays at 0 until sanity drops below ONSET.
 */
package com.selderex.client;

import net.minecraft.util.Mth;

/** The player's sanity on the client, plus a smoothed display value. */
public final class ClientSanity {

    /** Below this sanity, madness starts to rise above 0. */
    public static final float ONSET = 70.0f;

    private static float sanity = 100f;
    private static float displayed = 100f;

    private ClientSanity() {}

    /**
     * No clamping happens here. madness() still clamps, so any out-of-range value only shows up
     * through get() and displayed().
     */
    public static void set(float value) {
        sanity = value;
    }

    public static float get() {
        return sanity;
    }

    public static float displayed() {
        return displayed;
    }

    public static void tick() {
        // Closes 10% of the remaining gap on each call. For example, with sanity 40 and displayed
        // 100, the displayed value goes to 94, then 88.6, and so on, approaching 40 but never
        // overshooting it.
        displayed += (sanity - displayed) * 0.10f;
    }

    /** 0 when fine, rising to 1 when sanity hits 0. */
    public static float madness() {
        // Sanity 35 gives (70 - 35) / 70 = 0.5. Sanity 80 gives a negative result that clamps to
        // 0, and sanity 0 or below clamps to 1.
        return Mth.m_14036_((ONSET - sanity) / ONSET, 0f, 1f);
    }

    public static void reset() {
        sanity = 100f;
        displayed = 100f;
    }
}
