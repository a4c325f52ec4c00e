/*
 * Spawns short-lived fake mobs and player figures into the client level only, keeps them in a
 * small shared list, and scripts their behaviour each tick until they vanish in particles. The
 * public spawn methods pick a spot around the player through findSpot, which checks the ground,
 * headroom and line of sight, then hand off to add, which builds, positions and registers the
 * entity. tick must be called once per client tick: it moves rushers, turns every phantasm toward
 * the player and decides from age, distance and gaze whether it goes. clear and vanish take
 * phantasms out early; clear skips the particles.
 */
package com.selderex.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Fake mobs ("phantasms"): real entities added only to the client world so
 * the game itself renders them. They live a short scripted life and then
 * vanish into particles.
 */
public final class FakeMobs {

    /**
     * The kind picks the placement rule and lifetime in spawn and the vanish condition in tick;
     * each switch covers all three values.
     */
    public enum Kind {
        WATCHER,   // stands far off and stares until you look at it for a while
        STALKER,   // appears right behind you and disappears when watched directly
        RUSHER     // runs straight at you and dissolves just before impact
    }

    /** At most this many phantasms exist at once. */
    private static final int MAX_ACTIVE = 3;

    /**
     * Bookkeeping for one spawned entity; age and lookedAt are the only mutable parts and only
     * tick changes them.
     */
    private static final class Phantasm {
        final Entity entity;
        final Kind kind;
        final int maxAge;
        @Nullable final SoundEvent voice; // spoken once, if any
        /**
         * Ticks lived so far; once it reaches maxAge, tick removes the phantasm whatever its kind.
         */
        int age;
        /**
         * Ticks during which the player looked nearly straight at it; only counted for watchers.
         */
        int lookedAt;

        Phantasm(Entity entity, Kind kind, int maxAge, @Nullable SoundEvent voice) {
            this.entity = entity;
            this.kind = kind;
            this.maxAge = maxAge;
            this.voice = voice;
        }
    }

    /**
     * Shared by every method here and never holds more than MAX_ACTIVE entries, because add
     * refuses beyond that, so the linear scans stay short.
     */
    private static final List<Phantasm> ACTIVE = new ArrayList<>();
    /** Negative ids stay clear of real entity ids. */
    private static int nextId = -1_000_000;

    /**
     * The three mob variants differ only in kind; the body height is the entity type's height
     * passed through Mth to whole blocks, which is how many blocks hasRoom checks.
     */
    public static boolean spawnWatcher(EntityType<?> type) {
        return spawn(Kind.WATCHER, Mth.m_14167_(type.m_20679_()), level -> type.m_20615_(level), null);
    }

    public static boolean spawnStalker(EntityType<?> type) {
        return spawn(Kind.STALKER, Mth.m_14167_(type.m_20679_()), level -> type.m_20615_(level), null);
    }

    public static boolean spawnRusher(EntityType<?> type) {
        return spawn(Kind.RUSHER, Mth.m_14167_(type.m_20679_()), level -> type.m_20615_(level), null);
    }

    /** Appears as a player figure, with its skin, model and voice. */
    public static boolean spawnFigure(PhantomPlayer.Figure figure, Kind kind) {
        // The voice supplier is resolved here, at spawn time, so the sound object is looked up
        // only when a figure actually appears.
        SoundEvent voice = figure.voice != null ? figure.voice.get() : null;
        // Player figures always get two blocks of headroom, whatever their model.
        return spawn(kind, 2, level -> new PhantomPlayer(level, figure), voice);
    }

    private static boolean spawn(Kind kind, int height, Function<ClientLevel, Entity> factory,
            @Nullable SoundEvent voice) {
        // No local player means no world to spawn into, so the call reports failure.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return false;
        RandomSource random = player.m_217043_();

        // Up to 12 placement tries, each with new random angles and distances; a null spot just
        // moves on to the next try.
        for (int attempt = 0; attempt < 12; attempt++) {
            BlockPos pos = switch (kind) {
                case WATCHER -> {
                    // Off to one side of the view, 40 to 74 degrees left or right of where the
                    // player faces, at 12 to 23 blocks, with a vertical scan of 5 and a clear line
                    // of sight required.
                    float side = player.m_146908_() + (random.m_188499_() ? 1 : -1)
                            * (40 + random.m_188503_(35));
                    yield findSpot(player, side, 12 + random.m_188503_(12), height, 5, true);
                }
                case STALKER -> {
                    // spawns roughly behind the player, a little farther with each attempt
                    float behind = player.m_146908_() + 180 + (random.m_188501_() - 0.5F) * 40;
                    // Within 20 degrees of straight behind; the distance rises from 2.5 to 4.0
                    // blocks in steps of 0.3 and wraps after six tries, so try 7 starts again at
                    // 2.5, and no line of sight is needed.
                    yield findSpot(player, behind, 2.5 + (attempt % 6) * 0.3, height, 2, false);
                }
                case RUSHER -> {
                    // Within 30 degrees either side of the view, 14 to 19 blocks out, in sight, so
                    // the charge starts where the player can see it.
                    float front = player.m_146908_() + (random.m_188501_() - 0.5F) * 60;
                    yield findSpot(player, front, 14 + random.m_188503_(6), height, 4, true);
                }
            };
            if (pos == null) continue;

            int maxAge = switch (kind) {
                case WATCHER -> 500;
                case STALKER -> 300;
                case RUSHER -> 120;
            };
            // The first spot found ends the loop: if add then refuses, for example because three
            // phantasms are already active, the call fails without further tries.
            return add(factory, kind, pos, maxAge, voice);
        }
        return false;
    }

    /** True for any currently active phantasm. */
    public static boolean isPhantasm(Entity entity) {
        // Matched by identity, not equality.
        for (Phantasm p : ACTIVE) if (p.entity == entity) return true;
        return false;
    }

    /** Removes a single phantasm with the usual puff of particles. */
    public static void vanish(Entity entity) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Every entry holding this entity is dropped; the particles and discard happen only while
        // a level exists.
        Iterator<Phantasm> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Phantasm p = it.next();
            if (p.entity != entity) continue;
            it.remove();
            if (level != null) remove(level, p);
        }
    }

    /**
     * Expects a player and level to be present whenever any phantasm is active, since both are
     * used without a null check.
     */
    public static void tick(Minecraft mc) {
        if (ACTIVE.isEmpty()) return;
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        // look is the player's view direction and eyes the eye position; together they give the
        // gaze test below.
        Vec3 look = player.m_20252_(1.0F);
        Vec3 eyes = player.m_146892_();

        Iterator<Phantasm> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Phantasm p = it.next();
            Entity e = p.entity;
            // An entity that is already removed or belongs to another level is only forgotten,
            // with no particles and no discard.
            if (e.m_9236_() != level || e.m_213877_()) {
                // left the level or already removed: just drop our handle
                it.remove();
                continue;
            }

            p.age++;

            // Rushers actually approach, at a fixed pace.
            if (p.kind == Kind.RUSHER) {
                // Rushers step 0.42 blocks per tick horizontally toward the player's position;
                // from 14 to 19 blocks that is roughly 28 to 40 ticks to get inside 2.2 blocks,
                // well inside their 120-tick life.
                Vec3 toward = player.m_20182_().m_82546_(e.m_20182_());
                Vec3 flat = new Vec3(toward.f_82479_, 0, toward.f_82481_);
                // Skips the step when the rusher is almost exactly above or below the player,
                // where the horizontal direction cannot be normalised.
                if (flat.m_82556_() > 1.0E-4) {
                    Vec3 step = flat.m_82541_().m_82490_(0.42);
                    // ease toward the player's feet height
                    double y = Mth.m_14139_(0.2, e.m_20186_(), player.m_20186_());
                    e.m_6034_(e.m_20185_() + step.f_82479_, y, e.m_20189_() + step.f_82481_);
                }
            }

            faceTowards(e, player);

            // direction from the eyes to the phantasm's upper body
            Vec3 to = e.m_20182_().m_82520_(0, e.m_20206_() * 0.75, 0).m_82546_(eyes);
            // dot is the cosine between the view and the direction to three quarters of the body's
            // height: 1 is dead centre, 0.97 is about 14 degrees off, 0.8 about 37.
            double distance = to.m_82553_();
            double dot = distance > 0 ? look.m_82526_(to.m_82490_(1 / distance)) : 1;
            // Age expiry is the default; each kind below can also set gone, but never clears it.
            boolean gone = p.age >= p.maxAge;

            switch (p.kind) {
                case WATCHER -> {
                    // A watcher counts stare ticks. A voiced one speaks on the first counted tick,
                    // which happens only once since the count never falls, and lasts 31 stare
                    // ticks instead of 6. Any watcher also goes when the player comes within 6
                    // blocks.
                    if (dot > 0.97) p.lookedAt++; // counts ticks spent looking at it
                    // a speaking figure talks once, when first looked at
                    if (dot > 0.97 && p.lookedAt == 1 && p.voice != null) speak(level, e, p.voice);
                    // vanishes after being stared at for a while, or when you get close
                    if (p.lookedAt > (p.voice != null ? 30 : 5) || distance < 6) gone = true;
                }
                case STALKER -> {
                    // looked at, or left far behind: gone, with a sound
                    if (dot > 0.8 || distance > 8) {
                        // A stalker disappears when it falls within about 37 degrees of the view
                        // or is more than 8 blocks away, with a sound played in the player's head.
                        gone = true;
                        PhantomSounds.inHead(SoundEvents.f_12404_, 1.0F, 0.5F);
                    }
                }
                case RUSHER -> {
                    // At 2.2 blocks the rusher vanishes together with a sound and the fake hurt
                    // effect, so it never actually reaches the player.
                    if (distance < 2.2) {
                        // jump scare: brief but unmistakable
                        gone = true;
                        PhantomSounds.inHead(SoundEvents.f_12599_, 0.7F, 0.6F);
                        ScreenEffects.fakeHurt();
                    }
                }
            }

            // The iterator removes the entry first, then remove spawns the particles and discards
            // the entity.
            if (gone) {
                it.remove();
                remove(level, p);
            }
        }
    }

    /** Removes every phantasm. */
    public static void clear() {
        // Unlike remove, this discards quietly with no particles, and only entities still alive in
        // the current level.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            for (Phantasm p : ACTIVE) {
                if (p.entity.m_9236_() == level && !p.entity.m_213877_()) {
                    level.m_171642_(p.entity.m_19879_(), Entity.RemovalReason.DISCARDED);
                }
            }
        }
        // The list is emptied even without a level, so nothing stale carries over.
        ACTIVE.clear();
    }

    /**
     * Does the actual spawning: checks the cap, builds the entity through the factory, places and
     * orients it, gives it the next negative id, registers it with the level, then records it.
     */
    private static boolean add(Function<ClientLevel, Entity> factory, Kind kind, BlockPos pos,
            int maxAge, @Nullable SoundEvent voice) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        LocalPlayer player = mc.f_91074_;
        // The cap is checked here, not in spawn, so a full list makes every spawn attempt fail.
        if (level == null || player == null || ACTIVE.size() >= MAX_ACTIVE) return false;

        Entity entity = factory.apply(level);
        if (entity == null) return false;

        // Centres the entity on the block; pos is the empty block above the ground that findSpot
        // chose.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        entity.m_20225_(true);
        if (entity instanceof Mob mob) {
            // Only Mob instances get this flag; player figures are not Mobs and skip it.
            mob.m_21557_(true);
        }
        faceTowards(entity, player); // the very first rendered frame looks at the player
        // Copies the rotations faceTowards just set into the entity's other rotation fields, so
        // the first frame shows it already facing the player.
        entity.f_19859_ = entity.m_146908_();
        entity.f_19860_ = entity.m_146909_();
        if (entity instanceof LivingEntity living) {
            living.f_20886_ = living.m_6080_();
            living.f_20884_ = living.f_20883_;
        }
        // Ids count down from -1,000,000, one per spawn, so two phantasms never share an id.
        entity.m_20234_(nextId--);

        // players are added to the level through their own method
        if (entity instanceof PhantomPlayer phantom) {
            // Player figures go through the level's player-adding method; every other entity goes
            // through the plain entity one.
            level.m_104630_(phantom.m_19879_(), phantom);
        } else {
            level.m_104627_(entity.m_19879_(), entity);
        }

        ACTIVE.add(new Phantasm(entity, kind, maxAge, voice));
        // watchers speak when first looked at; the others as soon as they appear
        if (voice != null && kind != Kind.WATCHER) speak(level, entity, voice);
        return true;
    }

    /** Plays a figure's voice at its position, like any other in-world sound. */
    private static void speak(ClientLevel level, Entity speaker, SoundEvent voice) {
        // Played at the speaker's eye height, on the hostile channel, at full volume and normal
        // pitch.
        level.m_7785_(speaker.m_20185_(), speaker.m_20188_(), speaker.m_20189_(), voice,
                SoundSource.HOSTILE, 1.0F, 1.0F, false);
    }

    /**
     * Twelve particles spread across the entity's width and height with a slight upward drift,
     * then a discard unless it is already removed.
     */
    private static void remove(ClientLevel level, Phantasm p) {
        Entity e = p.entity;
        RandomSource random = level.m_213780_();
        for (int i = 0; i < 12; i++) {
            level.m_7106_(ParticleTypes.f_123755_,
                    e.m_20185_() + (random.m_188500_() - 0.5) * e.m_20205_(),
                    e.m_20186_() + random.m_188500_() * e.m_20206_(),
                    e.m_20189_() + (random.m_188500_() - 0.5) * e.m_20205_(),
                    0, 0.02, 0);
        }
        if (!e.m_213877_()) {
            level.m_171642_(e.m_19879_(), Entity.RemovalReason.DISCARDED);
        }
    }

    private static void faceTowards(Entity e, LocalPlayer player) {
        double dx = player.m_20185_() - e.m_20185_();
        double dz = player.m_20189_() - e.m_20189_();
        double dy = player.m_20188_() - e.m_20188_();
        // Yaw comes from the horizontal offset to the player, shifted by 90 degrees; pitch comes
        // from the eye height difference over the horizontal distance, negated so a figure below
        // the player looks up.
        float yaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875);
        e.m_146922_(yaw);
        e.m_146926_(pitch);
        if (e instanceof LivingEntity living) {
            living.m_5616_(yaw);
            living.m_5618_(yaw);
        }
    }

    /**
     * Finds a solid-ground spot with room for the body in roughly the given
     * viewing direction, scanning from above the player downward. Optionally
     * requires the body to be in plain sight (no blocks between the player's
     * eyes and the body).
     */
    @Nullable
    private static BlockPos findSpot(LocalPlayer player, float yaw, double distance, int height,
            int verticalRange, boolean needSight) {
        // The candidate column is distance blocks out along the yaw; the same sin and cos rule as
        // the player's own facing means yaw equal to the player's yaw lands straight ahead.
        ClientLevel level = (ClientLevel) player.m_9236_();
        double rad = yaw * 0.017453292F;
        double x = player.m_20185_() - Math.sin(rad) * distance;
        double z = player.m_20189_() + Math.cos(rad) * distance;
        int baseY = player.m_146904_();

        // Scans from verticalRange above the player's block height down to verticalRange plus 3
        // below; a range of 5 tries 14 heights, from +5 down to -8, and the highest fitting one
        // wins.
        for (int dy = verticalRange; dy >= -verticalRange - 3; dy--) {
            BlockPos pos = BlockPos.m_274561_(x, baseY + dy, z);
            BlockPos floor = pos.m_7495_();
            // The block below must pass the upward-face check, so the body stands on something.
            if (!level.m_8055_(floor).m_60783_(level, floor, Direction.UP)) continue;
            if (!hasRoom(level, pos, height)) continue;
            if (needSight && !canSee(player, pos, height)) continue;
            return pos;
        }
        return null;
    }

    /**
     * Every block from pos up through height minus one must have an empty collision shape and no
     * fluid.
     */
    private static boolean hasRoom(ClientLevel level, BlockPos pos, int height) {
        for (int i = 0; i < height; i++) {
            BlockPos p = pos.m_6630_(i);
            if (!level.m_8055_(p).m_60812_(level, p).m_83281_()) return false;
            if (!level.m_6425_(p).m_76178_()) return false;
        }
        return true;
    }

    private static boolean canSee(LocalPlayer player, BlockPos pos, int height) {
        Vec3 from = player.m_146892_();
        Vec3 to = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + height * 0.8, pos.m_123343_() + 0.5);
        // Traces from the eyes to a point at 0.8 of the body height above the block centre,
        // stopping only at colliding blocks and ignoring fluids; a miss means nothing is in the
        // way.
        return player.m_9236_().m_45547_(
                new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                .m_6662_() == HitResult.Type.MISS;
    }

    private FakeMobs() {}
}
