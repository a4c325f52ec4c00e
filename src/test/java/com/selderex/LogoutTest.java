/*
 * Test of logging out: the server meets the same player afresh, and the client drops its
 * phantasms, shader, schedule and sanity.
 */
package com.selderex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.selderex.client.ClientSanity;
import com.selderex.client.ClientScheduler;
import com.selderex.client.FakeMobs;
import com.selderex.client.ScreenEffects;
import com.selderex.sanity.Sanity;
import com.selderex.sanity.SanityRules;
import com.selderex.sanity.TheDark;
import com.selderex.sanity.Thoughts;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

/**
 * Builds up state for Steve on both server and client, logs him out, and checks that each side
 * behaves as if meeting him for the first time.
 */
class LogoutTest {

    @Test
    void logoutForgetsThePlayerAndResetsTheClient() {
        final Host host = Play.start();
        final ServerPlayer steve = host.player;
        // The same Situation is fed to TheDark and Thoughts before and after leaving, so the two
        // action-bar lines can only reappear if the first showing was forgotten.
        final SanityRules.Situation dark = new SanityRules.Situation(0, false, false, false, false);
        TheDark.tick(steve, dark, 10.0F);
        Thoughts.tick(steve, dark, 10.0F);
        host.sleep(true);
        host.ticks(100);
        FakeMobs.spawnStalker(EntityType.f_20501_);
        ScreenEffects.startShader("invert", 200);
        ClientScheduler.later(5, () -> Shown.add("late task"));
        ClientSanity.set(50.0F);
        ClientSanity.tick();
        // Clearing the recorded lines here means the counts after leave see only what logging out
        // produced.
        Shown.LINES.clear();

        host.leave();
        // Exactly one phantasm removal and one shader removal are expected, matching the one
        // stalker and the one shader started above.
        assertEquals(1, Play.shown("entity removed").size());
        assertEquals(1, Play.shown("shader remove").size());
        assertEquals(100.0F, ClientSanity.get());
        assertEquals(100.0F, ClientSanity.displayed());
        // Alex joining and ten ticks passing exceed the five-tick delay of the late task, so its
        // absence shows the pending schedule was dropped rather than merely delayed.
        host.join("Alex");
        host.ticks(10);
        assertFalse(Shown.any("late task"));

        Shown.LINES.clear();
        TheDark.tick(steve, dark, 10.0F);
        Thoughts.tick(steve, dark, 10.0F);
        assertEquals(List.of("actionbar: Something in the dark is hungry. [gray,italic]",
            "actionbar: It's waiting for the torch to go out. [gray,italic]"), Play.shown("actionbar"));
        // Sanity.set reaches the client at once, as ClientSanity.get already reads 99.8.
        Sanity.set(steve, 99.8F);
        assertEquals(99.8F, ClientSanity.get());
        // One hand-posted end-phase player tick, with sleeping false and tick count 1, must leave
        // the server value at exactly 99.8.
        steve.sleeping = false;
        steve.f_19797_ = 1;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, steve));
        assertEquals(99.8F, Sanity.get(steve));
    }
}
