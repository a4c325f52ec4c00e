/*
 * Job 14: the vignette, red seep, heartbeat, camera sway, post shaders, flashes, blackouts and fake
 * hurt, each behind its switch; and the rule that a shader the mod did not start is never
 * replaced or removed.
 */
package com.selderex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Config;
import com.selderex.Play;
import com.selderex.sanity.Sanity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

class ScreenEffectsTest {

    private static final String HEARTBEAT = "sound minecraft:entity.warden.heartbeat in head";
    /**
     * Config values outlive a test, so every switch turned off here is set back to true after each
     * test.
     */
    private static final BooleanValue[] SWITCHES = {Config.CAMERA_SWAY, Config.PHANTOM_SOUNDS,
        Config.SCREEN_SHADERS, Config.SCREEN_FLASHES, Config.FAKE_DAMAGE};

    @AfterEach
    void restore() {
        for (BooleanValue value : SWITCHES) value.set(true);
    }

    /** Starts every effect at sanity 5, ticks to the first heartbeat (at most 40), then a frame. */
    private static void play(Host host) {
        // Creative mode is set before sanity drops to 5; the heartbeat loop stops early once the
        // sound appears and gives up after 40 ticks.
        Shown.LINES.clear();
        host.player.creative = true;
        Sanity.set(host.player, 5);
        ScreenEffects.startShader("desaturate", 100);
        ScreenEffects.fakeHurt();
        for (int i = 0; i < 40 && !Shown.any(HEARTBEAT); i++) host.tick();
        ScreenEffects.flash("WAKE UP", 3);
        ScreenEffects.blackout(3);
        host.frame();
    }

    @Test
    void effectsBuildWithMadness() {
        final Host host = Play.start();
        play(host);
        // Each effect at sanity 5 must leave its line: heartbeat, desaturate load, hurt tilt and
        // sound, two full-screen fills of 427 by 240, a tinted vignette and the centred WAKE UP
        // text.
        for (String line : new String[] {HEARTBEAT, "shader load minecraft:shaders/post/desaturate.json", "hurt tilt",
            "sound minecraft:entity.player.hurt in head", "fill 0 0 427 240 26600000", "fill 0 0 427 240 ff000000",
            "blit minecraft:textures/misc/vignette.png 0.0 0.0 427.0x240.0 uv 0.00 0.00 colour 0.93 0.93 0.93",
            "text WAKE UP at 213.5 110.0 colour ffaa0000"})
            assertTrue(Shown.any(line), line);
        // No camera line has zero roll and pitch and no fov line is 1.000, so sway and zoom are
        // both active.
        assertTrue(Play.shown("camera roll 0.00 pitch 0.00").isEmpty() && Play.shown("fov 1.000").isEmpty());
        Shown.LINES.clear();
        // Three ticks end both the three-tick flash and the three-tick blackout.
        host.ticks(3);
        host.frame();
        assertTrue(Play.shown("text").isEmpty() && !Shown.any("fill 0 0 427 240 ff000000"), "flash and blackout are over");
    }

    @Test
    void switchesTurnTheirEffectsOff() {
        final Host host = Play.start();
        for (BooleanValue value : SWITCHES) value.set(false);
        play(host);
        // With the switches off, every camera and fov line recorded is the neutral one, and no
        // sound, shader, hurt, opaque full-screen fill or text shows.
        assertEquals(Play.shown("camera"), Play.shown("camera roll 0.00 pitch 0.00"));
        assertEquals(Play.shown("fov"), Play.shown("fov 1.000"));
        for (String effect : new String[] {"sound", "shader", "hurt", "fill 0 0 427 240 ff", "text"})
            assertFalse(Shown.any(effect), effect);
    }

    @Test
    void onlyTheModsOwnShaderIsStoppedOrReplaced() {
        final Host host = Play.start();
        final GameRenderer renderer = Minecraft.m_91087_().f_91063_;
        try {
            ScreenEffects.startShader("desaturate", 10);
            // The mod's own shader is removed on exactly the tenth tick, not before.
            host.ticks(9);
            assertFalse(Shown.any("shader remove"));
            host.tick();
            assertEquals(Play.shown("shader remove"), List.of("shader remove minecraft:shaders/post/desaturate.json"));

            // From here a shader the test loads is in place; starting wobble over it, expiry,
            // starting desaturate over it later and leaving must neither load wobble nor remove
            // it.
            renderer.m_109128_(new ResourceLocation("shaders/post/foreign.json"));
            Shown.LINES.clear();
            ScreenEffects.startShader("wobble", 5);
            host.ticks(10);
            renderer.m_109086_();
            ScreenEffects.startShader("desaturate", 5);
            renderer.m_109128_(new ResourceLocation("shaders/post/foreign.json"));
            host.ticks(10);
            ScreenEffects.startShader("wobble", 5);
            host.leave();
            // The single remove line is the one the test's own renderer call produced; the mod
            // only loaded desaturate, which the test then replaced.
            assertEquals(List.of("shader remove minecraft:shaders/post/foreign.json",
                "shader load minecraft:shaders/post/desaturate.json", "shader load minecraft:shaders/post/foreign.json"),
                Play.shown("shader"));
        } finally {
            // Runs even when an assertion fails, so no shader stays loaded for the next test in
            // the same JVM.
            renderer.m_109086_();
        }
    }
}
