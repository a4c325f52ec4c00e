/*
 * Jobs 17 and 18: fake mobs and player figures in the client level only, placed on solid ground
 * where they fit and in sight where the kind needs it, at most three, facing the player, gone by
 * gaze, distance, age, on reaching the player or when punched, with no name tag; the figures'
 * skins, models, glowing eyes and voices.
 */
package com.selderex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Play;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

class FakeMobsTest {

    private static final EntityType<?> ZOMBIE = EntityType.f_20501_;

    private Host host;

    /** The phantasm a spawn call that must succeed added. */
    private Entity spawned(boolean spawned) {
        // Relies on a new phantasm being appended at the end of the client entity list, so the
        // last element is the one this call added.
        assertTrue(spawned);
        return host.client.entities.get(host.client.entities.size() - 1);
    }

    private boolean present(Entity e) {
        return host.client.entities.contains(e);
    }

    /** Turns the player at 0.5, 64, 0.5 toward the entity, level. */
    private void lookAt(Entity e) {
        // Yaw comes from atan2 of the offsets from 0.5, pitch 0 keeps the view level: with
        // m_20185_ at 0.5 and m_20189_ at 10.5, atan2(0, 10) is 0, the same yaw Play.start uses
        // for facing +z.
        host.moveTo(0.5, 64, 0.5, (float) Math.toDegrees(Math.atan2(0.5 - e.m_20185_(), e.m_20189_() - 0.5)), 0);
    }

    @Test
    void watcherStandsFacingThePlayerAndGoesWhenStaredAt() {
        host = Play.start();
        final Entity mob = spawned(FakeMobs.spawnWatcher(ZOMBIE));
        final double distance = Math.hypot(mob.m_20185_() - 0.5, mob.m_20189_() - 0.5);
        // The watcher must stand on the stone floor's top at 64 and between 11 and 24 blocks from
        // the player across the floor.
        assertTrue(mob.m_20186_() == 64 && distance > 11 && distance < 24);
        final Vec3 toPlayer = host.local.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
        // A dot product above 0.99 between its view vector and the unit vector toward the player
        // means it faces the player within about 8 degrees.
        assertTrue(mob.m_20252_(1.0F).m_82526_(toPlayer) > 0.99);
        // Twenty unwatched ticks leave it in place, and a frame shows it is rendered as a zombie.
        host.ticks(20);
        host.frame();
        assertTrue(Shown.any("render minecraft:zombie") && present(mob));
        lookAt(mob);
        // Five ticks of gaze keep it; the sixth removes it, and its going shows as 12 particle
        // lines.
        host.ticks(5);
        assertTrue(present(mob));
        host.tick();
        assertFalse(present(mob));
        assertEquals(12, Play.shown("particle ").size());
    }

    @Test
    void placementNeedsGroundRoomAndSightAndStopsAtThree() {
        host = Play.start();
        // The player is walled into a room whose air reaches 5 blocks out, with stone from 64 to
        // 70 around it; in that room only the stalker finds a spot.
        host.world.fill(-6, 64, -6, 6, 70, 6, Blocks.STONE.state());
        host.world.fill(-5, 64, -5, 5, 70, 5, Blocks.AIR.state());
        assertFalse(FakeMobs.spawnWatcher(ZOMBIE));
        assertFalse(FakeMobs.spawnRusher(ZOMBIE));
        assertTrue(FakeMobs.spawnStalker(ZOMBIE));

        // A fresh host restores the plain open floor for the second half.
        host = Play.start();
        // behind the player only a one-block gap between stone at y 64 and 66
        host.world.fill(-24, 64, -6, 24, 64, -1, Blocks.STONE.state());
        host.world.fill(-24, 66, -6, 24, 66, -1, Blocks.STONE.state());
        // With the gap behind only one block high the stalker fails; clearing the upper slab lets
        // it stand on the lower one at 65.
        assertFalse(FakeMobs.spawnStalker(ZOMBIE));
        host.world.fill(-24, 66, -6, 24, 66, -1, Blocks.AIR.state());
        assertEquals(65, spawned(FakeMobs.spawnStalker(ZOMBIE)).m_20186_());
        // Stalker, watcher and rusher make three; a fourth watcher and a figure both fail, so the
        // cap counts mobs and figures together.
        assertTrue(FakeMobs.spawnWatcher(ZOMBIE) && FakeMobs.spawnRusher(ZOMBIE));
        assertFalse(FakeMobs.spawnWatcher(ZOMBIE));
        assertFalse(FakeMobs.spawnFigure(PhantomPlayer.Figure.ALEX, FakeMobs.Kind.STALKER));
    }

    @Test
    void phantasmsGoByDistanceAgeReachOrPunch() {
        host = Play.start();
        // Age limit: still present after 499 ticks, gone on the 500th.
        final Entity aged = spawned(FakeMobs.spawnWatcher(ZOMBIE));
        host.ticks(499);
        assertTrue(present(aged));
        host.tick();
        assertFalse(present(aged));

        final Entity watcher = spawned(FakeMobs.spawnWatcher(ZOMBIE));
        final Entity stalker = spawned(FakeMobs.spawnStalker(ZOMBIE));
        // Both the watcher and the stalker vanish in the same tick, yet only one soul-escape sound
        // is recorded.
        host.moveTo(watcher.m_20185_(), 64, watcher.m_20189_() + 5, 0, 0);
        host.tick();
        assertFalse(present(watcher) || present(stalker), "near the watcher, far from the stalker");
        assertEquals(1, Play.shown("sound minecraft:particle.soul_escape in head").size());

        host.moveTo(0.5, 64, 0.5, 0, 0);
        // The stalker survives one unwatched tick and then goes after a single tick of gaze,
        // unlike the watcher's six.
        final Entity behind = spawned(FakeMobs.spawnStalker(ZOMBIE));
        host.tick();
        lookAt(behind);
        host.tick();
        assertFalse(present(behind));

        final Entity rusher = spawned(FakeMobs.spawnRusher(ZOMBIE));
        final Entity punched = spawned(FakeMobs.spawnWatcher(ZOMBIE));
        Shown.LINES.clear();
        // Punching a phantasm reports no hit and removes it with 12 particles, while a real zombie
        // spawned by the host reports a hit.
        assertFalse(host.attack(punched));
        assertFalse(present(punched));
        assertEquals(12, Play.shown("particle ").size());
        assertTrue(host.attack(host.spawn(ZOMBIE, 2, 64, 2)));
        // Sixty ticks give the rusher time to close in; it must be gone and never left within 1.5
        // blocks, having played the door-attack sound and a hurt tilt.
        host.ticks(60);
        // gone just short of the player
        assertFalse(present(rusher) || Math.hypot(rusher.m_20185_() - 0.5, rusher.m_20189_() - 0.5) < 1.5);
        assertTrue(Shown.any("sound minecraft:entity.zombie.attack_wooden_door in head") && Shown.any("hurt tilt"));
    }

    @Test
    void figuresWearTheirSkinsEyesAndVoices() {
        host = Play.start();
        FakeMobs.spawnFigure(PhantomPlayer.Figure.ALEX, FakeMobs.Kind.WATCHER);
        FakeMobs.spawnFigure(PhantomPlayer.Figure.EVIL_ALEX, FakeMobs.Kind.STALKER);
        final Entity herobrine = spawned(FakeMobs.spawnFigure(PhantomPlayer.Figure.HEROBRINE, FakeMobs.Kind.WATCHER));
        // Of the three figures only EVIL_ALEX gives a voice line at spawn.
        assertEquals(1, Play.shown("sound hallucinations:evil_alex_voice").size());
        host.frame();
        // Both Alex figures render with the slim Alex skin, Herobrine with the wide Steve skin and
        // default model, and exactly two eye layers appear, red then white.
        assertEquals(2, Play.shown("render Alex skin minecraft:textures/entity/player/slim/alex.png model slim").size());
        assertTrue(Shown.any("render Herobrine skin minecraft:textures/entity/player/wide/steve.png model default"));
        assertEquals(List.of("layer eyes hallucinations:textures/entity/eyes_red.png",
            "layer eyes hallucinations:textures/entity/eyes_white.png"), Play.shown("layer"));
        assertFalse(Shown.any("name tag"));
        host.ticks(5);
        // Herobrine stays silent while unwatched for five ticks.
        assertTrue(Play.shown("sound hallucinations:herobrine_voice").isEmpty());
        // a one-tick glance, then five ticks looking up and away
        lookAt(herobrine);
        host.tick();
        host.moveTo(0.5, 64, 0.5, 0, -90);
        host.ticks(5);
        lookAt(herobrine);
        host.ticks(29);
        // it speaks once, at first gaze, and stays for 30 ticks of it
        assertEquals(1, Play.shown("sound hallucinations:herobrine_voice").size());
        assertTrue(present(herobrine));
        host.tick();
        assertFalse(present(herobrine));
    }
}
