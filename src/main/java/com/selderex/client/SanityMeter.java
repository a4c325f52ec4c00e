/*
 * Draws a brain-shaped sanity gauge to the left of the hotbar from one 60×18 sheet holding three
 * 20×18 frames: outline, fill and cracks. ClientSanity.displayed() sets the fill height, the
 * liquid colour and how visible the cracks are. ClientSanity.madness() drives the surface wobble,
 * the jitter and how strongly the icon throbs, and ScreenEffects.pulse() supplies the heartbeat.
 * All layers are drawn inside one pushed pose, scaled about the icon's centre, so they throb
 * together. The shader colour is reset to white before the pose is popped.
 */
package com.selderex.client;

import com.selderex.Config;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * A small brain drawn to the left of the hotbar. It fills with liquid as
 * sanity rises, changes colour as it drops, cracks near the bottom and
 * throbs with the heartbeat as madness grows.
 */
public final class SanityMeter {

    private static final ResourceLocation BRAIN =
            new ResourceLocation("hallucinations", "textures/gui/big_brain.png");

    private static final int W = 20;
    private static final int H = 18;
    private static final int SHEET_WIDTH = 60; // outline at u=0, fill at u=20, cracks at u=40
    private static final int FILL_U = 20;
    private static final int CRACKS_U = 40;

    // Room vanilla takes up beside the hotbar: its 91px half-width, the
    // off-hand slot (29) and the hotbar attack indicator (20).
    private static final int HOTBAR_HALF_WIDTH = 91;
    private static final int GAP = 10;
    private static final int ATTACK_INDICATOR_WIDTH = 20;
    private static final int OFFHAND_SLOT_WIDTH = 29;

    private static final float[] HEALTHY = { 0.94f, 0.47f, 0.61f };
    private static final float[] ANGRY = { 0.84f, 0.22f, 0.18f };
    private static final float[] SICK = { 0.55f, 0.20f, 0.78f };

    public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn when the meter is disabled in Config, when the f_92062_ option is set,
        // with no player, or when m_5833_ is true.
        if (!Config.SHOW_METER.get() || mc.f_91066_.f_92062_ || mc.f_91074_ == null || mc.f_91074_.m_5833_()) {
            return;
        }

        float sanity = ClientSanity.displayed();
        // The value maps 0..100 to 0..1 and is clamped. For sanity 45, fill is 0.45, fillHeight is
        // 8.1 and the waterline is 9.9 pixels from the top.
        float fill = Mth.m_14036_(sanity / 100.0F, 0.0F, 1.0F);
        float madness = ClientSanity.madness();
        float time = mc.f_91074_.f_19797_ + partialTick;

        // Keep clear of whatever vanilla draws on the left of the hotbar:
        // the off-hand slot for right-handed players, otherwise the attack indicator.
        int extra;
        if (mc.f_91074_.m_5737_() == HumanoidArm.RIGHT) {
            // For example, with a width of 427 and a right-handed player holding something in the
            // off-hand, left = 213 - 91 - 10 - 29 - 20 = 63.
            extra = mc.f_91074_.m_21206_().m_41619_() ? 0 : OFFHAND_SLOT_WIDTH;
        } else if (mc.f_91066_.m_232120_().m_231551_() == AttackIndicatorStatus.HOTBAR) {
            extra = ATTACK_INDICATOR_WIDTH;
        } else {
            extra = 0;
        }

        int left = width / 2 - HOTBAR_HALF_WIDTH - GAP - extra - W;
        int top = height - 11 - 9;
        if (madness > 0.7F) {
            // Above madness 0.7, the icon jitters by up to one pixel on each axis on every frame.
            left += mc.f_91074_.m_217043_().m_188503_(3) - 1;
            top += mc.f_91074_.m_217043_().m_188503_(3) - 1;
        }

        gui.setupOverlayRenderState(true, false);
        g.m_280168_().m_85836_();
        // At full pulse and madness 1, the scale is 1.12. Translating to the centre, scaling, then
        // translating back makes it grow about its middle while drawing at 0,0.
        float beat = 1.0F + ScreenEffects.pulse() * 0.12F * madness;
        g.m_280168_().m_252880_(left + W / 2.0F, top + H / 2.0F, 0.0F);
        g.m_280168_().m_85841_(beat, beat, 1.0F);
        g.m_280168_().m_252880_(-W / 2.0F, -H / 2.0F, 0.0F);

        // Outline first, then the liquid column by column, then the cracks on top.
        g.m_280163_(BRAIN, 0, 0, 0.0F, 0.0F, W, H, SHEET_WIDTH, H);

        float fillHeight = H * fill;
        float waterline = H - fillHeight;
        // A nearly empty or nearly full brain keeps a flat surface, so no wave pokes through the
        // top or shows at the bottom.
        boolean animateSurface = fill > 0.02F && fill < 0.98F;
        float[] colour = liquidColor(sanity);
        g.m_280246_(colour[0], colour[1], colour[2], 1.0F);
        for (int column = 0; column < W; column++) {
            // The phase of the sine shifts per column, giving a travelling ripple. Its amplitude
            // of 0.6 + madness pixels grows with madness.
            float offset = animateSurface
                    ? (float) Math.sin(time * 0.15F + column * 0.7F) * (0.6F + madness)
                    : 0.0F;
            // Each column is a 1-pixel-wide strip copied from the fill frame, from the wavy
            // waterline down to the bottom, tinted by the colour set above. A srcY equal to H
            // means that column holds no liquid.
            int srcY = Mth.m_14045_(Math.round(waterline + offset), 0, H);
            if (srcY < H) {
                g.m_280163_(BRAIN, column, srcY, FILL_U + column, srcY, 1, H - srcY, SHEET_WIDTH, H);
            }
        }

        // Cracks fade in gradually instead of popping at some threshold.
        float cracksVisible = Mth.m_14036_((25.0F - sanity) / 15.0F, 0.0F, 1.0F);
        if (cracksVisible > 0.0F) {
            g.m_280246_(1.0F, 1.0F, 1.0F, cracksVisible);
            g.m_280163_(BRAIN, 0, 0, CRACKS_U, 0.0F, W, H, SHEET_WIDTH, H);
        }
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        g.m_280168_().m_85849_();
    }

    private static float[] liquidColor(float sanity) {
        // The colour is pink at 70 or above. It blends toward red from 70 down to 40, then toward
        // purple from 40 down to 10. At sanity 55, t = 0.5 is halfway between red and pink. The
        // fixed bands return the shared constant arrays, so callers must not write into the
        // result.
        if (sanity >= 70.0F) {
            return HEALTHY;
        }
        if (sanity >= 40.0F) {
            return mix(ANGRY, HEALTHY, (sanity - 40.0F) / 30.0F);
        }
        if (sanity >= 10.0F) {
            return mix(SICK, ANGRY, (sanity - 10.0F) / 30.0F);
        }
        return SICK;
    }

    /**
     * Builds a new array by blending a toward b channel by channel with m_14179_, using the same t
     * for all three channels.
     */
    private static float[] mix(float[] a, float[] b, float t) {
        return new float[] {
                Mth.m_14179_(t, a[0], b[0]),
                Mth.m_14179_(t, a[1], b[1]),
                Mth.m_14179_(t, a[2], b[2])
        };
    }

    private SanityMeter() {}
}
