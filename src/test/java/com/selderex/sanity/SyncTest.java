/*
 * Jobs 7 and 8: death resets sanity (or carries it over when resetOnDeath is off, and on any clone
 * that is no death); login, respawn and a dimension change resend it. Server changes reach
 * ClientSanity in steps of 0.5 or at the edges 0 and 100, clamped to 0..100, and the displayed
 * value eases toward them.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selderex.Config;
import com.selderex.Play;
import com.selderex.client.ClientSanity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Follows sanity from the server value to ClientSanity across death, respawn, dimension change,
 * login, the per-second drain and small Sanity.set steps. Each test reads both Sanity.get and
 * ClientSanity.get. The 0.2 steps used here are too small to be sent by themselves, so the client
 * value only matches when the event under test resends it.
 */
class SyncTest {

    @Test
    void deathResetsSanityOnBothSides() {
        final Host host = Play.start();
        Sanity.set(host.player, 30.0F);
        // Passing true stands for a death; the value returns to 100 on both the server and the
        // client.
        host.respawn(true);
        assertEquals(100.0F, Sanity.get(host.player));
        assertEquals(100.0F, ClientSanity.get());
    }

    @Test
    void carriedOverValuesAreResentOnRespawnDimensionChangeAndLogin() {
        final Host host = Play.start();
        Sanity.set(host.player, 30.0F);
        Sanity.set(host.player, 30.2F);
        host.respawn(false);
        // The step from 30 to 30.2 was not sent by itself; respawning without a death resends it
        // and keeps the value.
        assertEquals(30.2F, Sanity.get(host.player));
        assertEquals(30.2F, ClientSanity.get());
        Config.RESET_ON_DEATH.set(false);
        try {
            Sanity.set(host.player, 30.4F);
            // With resetOnDeath off, a death keeps 30.4 and sends it to the client.
            host.respawn(true);
            assertEquals(30.4F, ClientSanity.get());
        } finally {
            Config.RESET_ON_DEATH.set(true);
        }
        Sanity.set(host.player, 30.6F);
        host.changeDimension(Level.f_46429_);
        assertEquals(30.6F, ClientSanity.get());
        host.join("Alex");
        // Logging in Alex sends that new player's starting 100 to ClientSanity.
        assertEquals(100.0F, ClientSanity.get());
    }

    @Test
    void theDrainReachesTheClientWhichEasesTowardIt() {
        final Host host = Play.start();
        host.world.fill(-8, 70, -8, 8, 70, 8, Blocks.STONE.state());
        host.ticks(20);
        assertEquals(99.1F, ClientSanity.get(), 1e-4F);
        // The client already holds the drained 99.1, while the displayed value has moved only 0.09
        // of the 0.9 gap from 100.
        assertEquals(99.91F, ClientSanity.displayed(), 1e-4F);
    }

    @Test
    void smallStepsWaitUnlessTheyReachAnEdgeAndValuesClamp() {
        final Host host = Play.start();
        Sanity.set(host.player, 40.0F);
        Sanity.set(host.player, 39.6F);
        // A 0.4 step from 40 is not sent, but 39.5 is a 0.5 step and is.
        assertEquals(40.0F, ClientSanity.get());
        Sanity.set(host.player, 39.5F);
        assertEquals(39.5F, ClientSanity.get());
        Sanity.set(host.player, 0.3F);
        Sanity.set(host.player, -5.0F);
        assertEquals(0.0F, Sanity.get(host.player));
        // -5 clamps to 0, and reaching the edge sends it even though the step from 0.3 is only
        // 0.3.
        assertEquals(0.0F, ClientSanity.get());
        Sanity.set(host.player, 99.7F);
        Sanity.add(host.player, 5.0F);
        assertEquals(100.0F, Sanity.get(host.player));
        // 99.7 + 5 clamps to 100, which is sent as an edge even though the step is 0.3.
        assertEquals(100.0F, ClientSanity.get());
    }
}
