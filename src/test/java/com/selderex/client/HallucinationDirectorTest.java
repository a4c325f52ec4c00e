/*
 * Job 15: the director's countdown and pick, with only fakeDamage left on so that each event is
 * one fake hurt; nothing at sanity 70 or in spectator mode, twice as fast in darkness without a
 * held light, and a switch that is off or a madness below an entry's threshold leaves it out.
 */
package com.selderex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Config;
import com.selderex.Play;
import com.selderex.sanity.Sanity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

class HallucinationDirectorTest {

    private static final BooleanValue[] OTHERS = {Config.PHANTOM_SOUNDS, Config.WHISPERS,
        Config.FAKE_MOBS, Config.FAKE_CHAT, Config.SCREEN_SHADERS, Config.SCREEN_FLASHES};

    private Host host;

    @BeforeEach
    void onlyFakeDamage() {
        host = Play.start();
        for (BooleanValue value : OTHERS) value.set(false);
        host.player.creative = true;
    }

    @AfterEach
    void restore() {
        for (BooleanValue value : OTHERS) value.set(true);
        Config.FAKE_DAMAGE.set(true);
        Config.INTENSITY.set(1.0);
    }

    /** Fake hurts seen after the given ticks. */
    private int hurtsAfter(int ticks) {
        host.ticks(ticks);
        return Play.shown("hurt tilt").size();
    }

    /** Ticks until the next fake hurt, or the limit plus one when none comes by then. */
    private int ticksToNext(int limit) {
        final int before = Play.shown("hurt tilt").size();
        int ticks = 1;
        while (hurtsAfter(1) == before && ticks++ < limit) { }
        return ticks;
    }

    @Test
    void countdownFiresOnePickScaledByMadnessAndIntensity() {
        Sanity.set(host.player, 10);
        assertEquals(0, hurtsAfter(199));
        assertEquals(1, hurtsAfter(1));
        // madness 6/7 and intensity 1: the next one in 159 to 372 ticks
        final int next = ticksToNext(372);
        assertTrue(next >= 159 && next <= 372, "next after " + next);
        Config.INTENSITY.set(3.0);
        Sanity.set(host.player, 0);
        hurtsAfter(372);
        ticksToNext(400);
        // madness 1 and intensity 3: the next one 32 to 74 ticks later
        final int last = ticksToNext(74);
        assertTrue(last >= 32 && last <= 74, "next after " + last);
    }

    @Test
    void nothingWhenCalmOrSpectatingAndGraceAfter() {
        Sanity.set(host.player, 10);
        host.ticks(150);
        Sanity.set(host.player, 70);
        host.ticks(100);
        Sanity.set(host.player, 10);
        host.local.spectator = true;
        assertEquals(0, hurtsAfter(300));
        host.local.spectator = false;
        // the countdown was lifted to 100
        assertEquals(0, hurtsAfter(99));
        assertEquals(1, hurtsAfter(1));
    }

    @Test
    void darknessWithoutHeldLightHalvesTheCountdown() {
        host.world.night = true;
        Sanity.set(host.player, 10);
        assertEquals(0, hurtsAfter(99));
        assertEquals(1, hurtsAfter(1));
        host = Play.start();
        host.player.creative = true;
        host.world.night = true;
        host.hold(new ItemStack(Items.TORCH, 1));
        Sanity.set(host.player, 10);
        assertEquals(0, hurtsAfter(199));
        assertEquals(1, hurtsAfter(1));
    }

    @Test
    void switchesAndThresholdsChooseTheEntries() {
        HallucinationDirector.trigger(0.49F);
        assertTrue(Shown.LINES.isEmpty());
        HallucinationDirector.trigger(0.5F);
        assertEquals(1, Play.shown("hurt tilt").size());
        Shown.LINES.clear();
        Config.FAKE_DAMAGE.set(false);
        HallucinationDirector.trigger(1.0F);
        assertTrue(Shown.LINES.isEmpty());
    }
}
