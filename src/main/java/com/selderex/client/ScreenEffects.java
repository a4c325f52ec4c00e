/*
 * Keeps the client-side state for frame-level hallucinations in static fields. It offers triggers
 * (startShader, blackout, flash and fakeHurt) plus hooks for each tick, each frame and the camera.
 * tick must run once per client tick: it counts down the timers, decays pulse and fires the
 * heartbeat. The render and camera methods only read that state, scaled by ClientSanity.madness().
 * pulse is shared with SanityMeter through pulse(). reset clears all of it, removing the post
 * shader only if it is the one loaded here.
 */
package com.selderex.client;

import com.selderex.Config;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * All the hallucinations that touch the rendered frame: post-process shaders,
 * blackouts and text flashes, fake damage, plus the vignette, heartbeat and
 * slow camera drift that build with madness.
 */
public final class ScreenEffects {

    private static final ResourceLocation VIGNETTE =
            new ResourceLocation("textures/misc/vignette.png");

    /** Name of the post shader we loaded, so we only ever remove our own. */
    private static String ourShader;
    /**
     * Ticks left before the shader is stopped. 0 means no timed stop is pending.
     */
    private static int shaderTicks;

    private static int blackoutTicks;
    private static String flashText;
    private static int flashTicks;

    /**
     * Ticks until the next heartbeat. It counts down only while madness is above 0.55 and phantom
     * sounds are enabled.
     */
    private static int heartbeatTimer;

    /** 0..1 spike set on each heartbeat and decaying every tick; drives the throbbing effects. */
    private static float pulse;

    public static void tick(Minecraft mc) {
        float madness = ClientSanity.madness();

        // The pre-decrement stops the shader on the tick the count reaches zero. A shader started
        // with 0 ticks is never stopped here, only by stopShader or reset.
        if (shaderTicks > 0 && --shaderTicks == 0) {
            stopShader();
        }
        if (blackoutTicks > 0) {
            blackoutTicks--;
        }
        if (flashTicks > 0) {
            flashTicks--;
        }
        // Exponential decay: after 10 ticks a beat's pulse is about 0.20, and after 20 ticks about
        // 0.04.
        pulse = pulse * 0.85F;

        if (madness > 0.55F && Config.PHANTOM_SOUNDS.get()) {
            if (--heartbeatTimer <= 0) {
                // k maps madness 0.55..1 onto 0..1. At madness 0.775, k is 0.5, so beats come
                // every 22 ticks at volume 0.5. At madness 1, they come every 14 ticks at volume
                // 0.75.
                float k = (madness - 0.55F) / 0.45F;
                heartbeatTimer = (int) Mth.m_14179_(k, 30.0F, 14.0F);
                float volume = 0.25F + 0.5F * k;
                PhantomSounds.inHead(SoundEvents.f_215762_, volume, 1.0F);
                pulse = 1.0F;
            }
        } else {
            // Holding the timer at 20 puts the first beat 20 ticks after madness crosses 0.55.
            heartbeatTimer = 20;
        }
    }

    public static void startShader(String name, int ticks) {
        if (!Config.SCREEN_SHADERS.get()) return;
        GameRenderer renderer = Minecraft.m_91087_().f_91063_;
        PostChain current = renderer.m_109149_();
        // The check compares by name against ourShader. When ourShader is null, any shader already
        // active blocks the start.
        if (current != null && !current.m_110022_().equals(ourShader)) {
            return; // never replace a shader that isn't ours
        }
        renderer.m_109128_(new ResourceLocation("shaders/post/" + name + ".json"));
        PostChain loaded = renderer.m_109149_();
        // Records the name of whatever chain is active after loading. If none is active, nothing
        // is tracked and no timer runs.
        ourShader = loaded != null ? loaded.m_110022_() : null;
        shaderTicks = ourShader != null ? ticks : 0;
    }

    public static void stopShader() {
        GameRenderer renderer = Minecraft.m_91087_().f_91063_;
        PostChain current = renderer.m_109149_();
        // Only a chain whose name matches is removed, but the bookkeeping is cleared either way.
        if (current != null && current.m_110022_().equals(ourShader)) {
            renderer.m_109086_();
        }
        ourShader = null;
        shaderTicks = 0;
    }

    public static void blackout(int ticks) {
        if (Config.SCREEN_FLASHES.get()) {
            // A new blackout replaces the remaining time rather than adding to it.
            blackoutTicks = ticks;
        }
    }

    public static void flash(String text, int ticks) {
        if (!Config.SCREEN_FLASHES.get()) return;
        flashText = text;
        flashTicks = ticks;
    }

    public static void fakeHurt() {
        if (!Config.FAKE_DAMAGE.get()) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // Vanilla's own hurt animation, tilted from a random direction.
        player.m_6053_(player.m_217043_().m_188501_() * 360.0F);
        PhantomSounds.inHead(SoundEvents.f_12323_, 1.0F, 1.0F);
    }

    public static void applyCamera(ViewportEvent.ComputeCameraAngles event) {
        float madness = ClientSanity.madness();
        if (madness <= 0.0F || !Config.CAMERA_SWAY.get()) return;
        // Time is measured in ticks plus the partial tick, and is 0 with no player.
        double t = time(event.getPartialTick());
        // Slow drunken drift built from three sines of different periods.
        float roll = (float) (Math.sin(t * 0.045) * 4.0 + Math.sin(t * 0.13) * 1.2) * madness;
        float pitch = (float) Math.sin(t * 0.07) * 1.5F * madness * madness;
        event.setRoll(event.getRoll() + roll);
        event.setPitch(event.getPitch() + pitch);
    }

    public static void applyFov(ComputeFovModifierEvent event) {
        float madness = ClientSanity.madness();
        if (madness <= 0.0F || !Config.CAMERA_SWAY.get()) return;
        double t = time(Minecraft.m_91087_().m_91296_());
        // At madness 1, the FOV multiplier breathes by up to ±5%, plus up to 3% more on a
        // heartbeat.
        float breathe = (float) Math.sin(t * 0.06) * 0.05F * madness + pulse * 0.03F * madness;
        event.setNewFovModifier(event.getNewFovModifier() * (1.0F + breathe));
    }

    public static void renderVignette(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
        float madness = ClientSanity.madness();
        if (madness <= 0.0F) return;
        // Strength is madness × (0.65 + 0.35 × pulse), clamped. Madness 0.5 with no pulse gives
        // 0.325, and madness 1 at a beat gives 1.
        float strength = Mth.m_14036_(madness * (0.65F + 0.35F * pulse), 0.0F, 1.0F);
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        // The colour factors ZERO and ONE_MINUS_SRC_COLOR multiply the screen by one minus the
        // tinted texture, so the bright parts of the vignette darken the frame in proportion to
        // strength. Depth testing and writing are off so it covers everything, and both are
        // restored afterwards.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ZERO, GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        g.m_280246_(strength, strength, strength, 1.0F);
        g.m_280398_(VIGNETTE, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();

        if (madness > 0.7F) {
            // A hint of red seeping in around the heartbeat.
            int rAlpha = (int) (pulse * 50 * (madness - 0.7F) / 0.3F);
            if (rAlpha > 0) {
                g.m_280509_(0, 0, width, height, (rAlpha << 24) | 0x600000);
            }
        }
    }

    public static void renderFlash(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
        if (blackoutTicks > 0) {
            // The flash text is drawn after the blackout, so it stays visible on top of it.
            g.m_280509_(0, 0, width, height, 0xFF000000);
        }
        if (flashTicks > 0 && flashText != null) {
            Font font = Minecraft.m_91087_().f_91062_;
            g.m_280168_().m_85836_();
            // The text is placed 10 pixels above the screen centre and scaled ×3, so the 0,0 in
            // the draw call is in scaled space.
            g.m_280168_().m_252880_(width / 2.0F, height / 2.0F - 10.0F, 0.0F);
            g.m_280168_().m_85841_(3.0F, 3.0F, 1.0F);
            g.m_280137_(font, flashText, 0, 0, 0xFFAA0000);
            g.m_280168_().m_85849_();
        }
    }

    public static float pulse() {
        return pulse;
    }

    public static void reset() {
        stopShader();
        blackoutTicks = 0;
        flashTicks = 0;
        flashText = null;
        pulse = 0.0F;
    }

    private static double time(double partialTick) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player == null ? 0.0 : player.f_19797_ + partialTick;
    }

    private ScreenEffects() {}
}
