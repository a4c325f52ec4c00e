// Stand-in for Minecraft's Mth: clamp, lerp, ceil and atan2.
package net.minecraft.util;

public final class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14136_(double y, double x) {
        // This is exact Math.atan2, while Minecraft's own uses lookup tables and can differ
        // slightly.
        return Math.atan2(y, x);
    }

    public static double m_14139_(double delta, double a, double b) {
        return a + delta * (b - a);
    }

    public static float m_14179_(float delta, float a, float b) {
        return a + delta * (b - a);
    }

    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    private Mth() {}
}
