/*
 * Tests of HorrorMods with three of its mods loaded: a sighting through the host's ticks, then
 * judging, sight, cooldown and the switch through direct calls to tick.
 */
package com.selderex.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selderex.Config;
import com.selderex.Play;
import com.selderex.sanity.Sanity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

/**
 * Checks how HorrorMods turns nearby creatures from the three loaded mods into a per-second sanity
 * delta. One test runs a sighting through the host's ticks and reads sanity and the action bar;
 * the rest call HorrorMods.tick directly and compare its returned delta. The with helper spawns a
 * creature relative to the player, takes one tick and removes it again, so each check sees only
 * its own creature. Creatures spawned with host.spawn directly stay for every later tick in that
 * test. Config switches changed in a test are set back in finally, because Config holds static
 * values that would otherwise carry into later tests.
 */
class HorrorModsTest {

    /**
     * Each id is namespaced by one of the mod ids loaded in start; THROWN shares its namespace
     * with WATCHER, yet the test expects it to give no drain.
     */
    private static final EntityType<Monster> MAN = new EntityType<>("man:the_man", 0.6F, 1.9F, Monster::new);
    private static final EntityType<Monster> KNOCKER =
        new EntityType<>("the_knocker:knocker", 0.6F, 1.9F, Monster::new);
    private static final EntityType<Monster> WATCHER =
        new EntityType<>("from_the_caves:watcher_1", 0.6F, 1.9F, Monster::new);
    private static final EntityType<Monster> THROWN =
        new EntityType<>("from_the_caves:fromthecavesthrow", 0.6F, 1.9F, Monster::new);

    private static Host start() {
        // Play.start takes the ids of the mods to treat as loaded; without them HorrorMods reacts
        // to none of these types.
        return Play.start("man", "the_knocker", "from_the_caves");
    }

    /** One tick with a creature z blocks ahead, or behind when negative. */
    private static float with(final Host host, final EntityType<?> type, final double z) {
        // The player stands at 0.5, 64, 0.5, so 0.5 + z puts the creature exactly z blocks away
        // along the z axis.
        final Entity creature = host.spawn(type, 0.5, 64, 0.5 + z);
        final float delta = HorrorMods.tick(host.player);
        // Removing the creature keeps the next with call from also counting this one.
        host.server.entities.remove(creature);
        return delta;
    }

    @Test
    void seeingAHorrorCreatureShocks() {
        final Host host = start();
        host.spawn(MAN, 0.5, 64, 10.5);
        host.ticks(20);
        assertEquals(List.of("actionbar: That man was watching me. [gray,italic]"), Play.shown("actionbar"));
        // daylight 0.25, less 0.12 for a monster, 0.5 for a terror near and the shock of 12
        assertEquals(87.63F, Sanity.get(host.player), 0.001F);
    }

    @Test
    void nearCreaturesDrainByTheirWorstTierWithinTwentyFour() {
        final Host host = start();
        // Doubling the multiplier makes the expected numbers show the base drains: the man's -1.0
        // is a base of 0.5, the watcher's -0.4 a base of 0.2. The man counts at 24 blocks but not
        // at 24.5, so the reach is inclusive.
        Config.DRAIN_MULTIPLIER.set(2.0);
        try {
            assertEquals(-1.0F, with(host, MAN, -24));
            assertEquals(0.0F, with(host, MAN, -24.5));
            assertEquals(-0.4F, with(host, WATCHER, -20));
            assertEquals(0.0F, with(host, THROWN, -20));
            assertEquals(0.0F, with(host, EntityType.f_20501_, -20));
            // This tagged creature stays at -20. With the watcher at -10, the delta is -1.0, the
            // herobrine's 0.5 doubled. It is not (0.5 + 0.2) × 2 = 1.4, so only the worst tier
            // drains.
            host.spawn(EntityType.f_20501_, 0.5, 64, -20).tags.add("herobrineEntity");
            assertEquals(-1.0F, with(host, WATCHER, -10));
        } finally {
            Config.DRAIN_MULTIPLIER.set(1.0);
        }
    }

    @Test
    void aSightingWithinFortyEightShocksAThirdForLesserOnesThenCoolsDown() {
        final Host host = start();
        final ServerPlayer player = host.player;
        player.yaw = 50.0F;
        // The watcher at 30 is beyond the 24-block drain reach but within the 48-block sight
        // reach. The whole -4.0 is therefore a third of the full 12 shock for a lesser creature.
        assertEquals(-4.0F, with(host, WATCHER, 30), 0.0001F);
        assertEquals(List.of("actionbar: What was that? [gray,italic]"), Play.shown("actionbar"));
        Shown.LINES.clear();
        host.spawn(KNOCKER, 0.5, 64, 48.5);
        // The knocker at exactly 48 blocks is in sight, but the cooldown from the watcher's shock
        // keeps these 45 ticks at zero. The next tick gives the full -12.
        for (int second = 0; second < 45; second++) assertEquals(0.0F, HorrorMods.tick(player));
        assertEquals(-12.0F, HorrorMods.tick(player));
        assertEquals(List.of("actionbar: Who keeps knocking? [gray,italic]"), Play.shown("actionbar"));
        host.leave();
        // After host.leave, the very next tick shocks again, so the cooldown does not outlast
        // leaving.
        assertEquals(-12.0F, HorrorMods.tick(player));
    }

    @Test
    void theInvisibleAndTheHiddenAreNotSeenButATaggedHerobrineIs() {
        final Host host = start();
        final Entity man = host.spawn(MAN, 0.5, 64, 10.5);
        man.invisible = true;
        // An invisible man 10 blocks ahead is not seen. Being within 24 blocks, it still drains
        // its 0.5.
        assertEquals(-0.5F, HorrorMods.tick(host.player));
        man.invisible = false;
        host.player.yaw = 55.0F;
        assertEquals(-0.5F, HorrorMods.tick(host.player));
        host.player.yaw = 0.0F;
        // A stone wall at z = 5, three blocks high, stands between the player and the man at 10.5
        // and blocks the line of sight.
        host.world.fill(-1, 64, 5, 1, 66, 5, Blocks.STONE.state());
        assertEquals(-0.5F, HorrorMods.tick(host.player));
        final Entity herobrine = host.spawn(EntityType.f_20501_, 0.5, 64, 3.5);
        herobrine.invisible = true;
        herobrine.tags.add("herobrineEntity");
        // The herobrine at 3.5 is in front of the wall and counts despite being invisible because
        // of its tag. The delta is the 12 shock plus one 0.5 drain, the worst tier, not a sum over
        // both creatures.
        assertEquals(-12.5F, HorrorMods.tick(host.player));
        assertEquals(List.of("actionbar: Those white eyes... [gray,italic]"), Play.shown("actionbar"));
    }

    @Test
    void horrorModCompatOffDoesNothing() {
        final Host host = start();
        Config.HORROR_MOD_COMPAT.set(false);
        try {
            // A man 5 blocks straight ahead would otherwise both drain and shock.
            assertEquals(0.0F, with(host, MAN, 5));
        } finally {
            Config.HORROR_MOD_COMPAT.set(true);
        }
    }
}
