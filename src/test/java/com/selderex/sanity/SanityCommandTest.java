/*
 * Job 9: /sanity get reports and returns the rounded value, and fails from the console;
 * /sanity set needs permission 2, keeps to 0..100, always syncs, and reports how many players
 * its targets picked.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.selderex.Play;
import com.selderex.client.ClientSanity;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Runs /sanity through the host as the player, at a given permission level, or as the console.
 * Checks each call's return value, the stored and client-side values, and the feedback and error
 * lines that Play.shown collects since start.
 */
class SanityCommandTest {

    @Test
    void setThenGet() {
        final Host host = Play.start();
        // The return value is the count of players set. The exact 42.4 is synced to the client,
        // while the feedback line rounds it to 42.
        assertEquals(1, host.command("sanity set 42.4"));
        assertEquals(42.4F, ClientSanity.get());
        host.command("sanity set 42.6");
        assertEquals(42.6F, ClientSanity.get());
        // 42.6 rounds to 43 in the return value of get as well as in its message.
        assertEquals(43, host.command("sanity get"));
        assertEquals(List.of("feedback: Set sanity of 1 player(s) to 42",
            "feedback: Set sanity of 1 player(s) to 43", "feedback: Sanity: 43"), Play.shown("feedback"));
    }

    @Test
    void refusedOutOfRangeWithoutPermissionOrWithoutAPlayer() {
        final Host host = Play.start();
        host.command("sanity set 150");
        host.command("sanity set -1");
        host.permission = 1;
        host.command("sanity set 40");
        // The five errors are 150 and -1 out of range, set at permission 1, and get and set from
        // the console, which has no player of its own. None of them changes the value from 100.
        assertEquals(0, host.console("sanity get"));
        assertEquals(0, host.console("sanity set 40"));
        assertEquals(100.0F, Sanity.get(host.player));
        assertEquals(5, Play.shown("error: ").size());
        assertEquals(List.of(), Play.shown("feedback"));
        host.permission = 0;
        // Permission 0 is still enough for get.
        assertEquals(100, host.command("sanity get"));
    }

    @Test
    void targetsAreCounted() {
        final Host host = Play.start();
        final ServerPlayer alex = new ServerPlayer(host.server, new GameProfile(UUID.randomUUID(), "Alex"));
        host.server.add(alex);
        assertEquals(2, host.console("sanity set 20 @a"));
        assertEquals(1, host.command("sanity set 70 alex"));
        assertEquals(20.0F, Sanity.get(host.player));
        assertEquals(70.0F, Sanity.get(alex));
        assertEquals(List.of("feedback: Set sanity of 2 player(s) to 20",
            "feedback: Set sanity of 1 player(s) to 70"), Play.shown("feedback"));
    }
}
