/*
 * Runs the timing and choice of every hallucination on the client. A static pool of entries, each
 * with a minimum madness, a weight, a config switch and an action, is filled once at class load.
 * tick counts a shared cooldown down every client tick, twice as fast in darkness without a held
 * light, and when it reaches zero calls trigger and draws a new random delay from madness and the
 * configured intensity. trigger makes a weighted random pick among the entries allowed right now
 * and runs it.
 */
package com.selderex.client;

import com.selderex.Config;
import com.selderex.registry.ModSounds;
import com.selderex.sanity.Lights;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Decides what happens around the player and when.
 *
 * Each tick we count down toward a random number of ticks that shrinks with the
 * player's madness and the configured intensity. When the timer fires, one
 * hallucination is picked by weight from the pool, gated by a minimum madness
 * level and its config switch, and executed. Darkness without a held light
 * makes the countdown run twice as fast.
 *
 * Everything here is purely client-side.
 */
public final class HallucinationDirector {

    /** A single possible event, e.g. "footsteps behind you". */
    private record Hallucination(float minMadness, int weight,
                                  BooleanSupplier enabled, Runnable action) {}

    /**
     * Filled only by the static block below; the order of entries has no effect on the chances,
     * only on which slice of the roll each one takes.
     */
    private static final List<Hallucination> ALL = new ArrayList<>();
    /**
     * Ticks left until the next event; starts at 200 and goes back to 200 on reset.
     */
    private static int cooldown = 200;

    static {
        // Each switch reads the config at the moment trigger checks it, so toggling an option
        // takes effect on the next event.
        BooleanSupplier sounds = () -> Config.PHANTOM_SOUNDS.get();
        BooleanSupplier mobs = () -> Config.FAKE_MOBS.get();
        BooleanSupplier chat = () -> Config.FAKE_CHAT.get();
        BooleanSupplier shaders = () -> Config.SCREEN_SHADERS.get();
        BooleanSupplier flashes = () -> Config.SCREEN_FLASHES.get();
        BooleanSupplier damage = () -> Config.FAKE_DAMAGE.get();
        BooleanSupplier whispers = () -> Config.WHISPERS.get();

        // whispers
        add(0.05F, 10, whispers, PhantomSounds::whisperAround);
        // Whispers grow more intrusive with madness: from 0.05 anyone gets the first kind, and
        // each later kind needs a higher threshold.
        add(0.15F, 6, whispers, PhantomSounds::murmurNearby);
        add(0.30F, 6, whispers, PhantomSounds::whisperInEar);
        add(0.45F, 5, whispers, PhantomSounds::circlingWhispers);

        // ---- Sound-only hallucinations --------------------------------
        add(0.00F, 10, sounds, () -> PhantomSounds.footstepsBehind(false));
        // An ambient sound 8 blocks away with pitch randomised between 0.8 and 1.2.
        add(0.00F, 8, sounds, () -> PhantomSounds.around(
                SoundEvents.f_11689_.m_203334_(), 8, 0.8F, 0.8F + random().m_188501_() * 0.4F));
        add(0.00F, 5, sounds, PhantomSounds::doorOpensAndCloses);
        add(0.00F, 6, sounds, PhantomSounds::diggingNearby);
        add(0.00F, 3, sounds, () -> PhantomSounds.inHead(SoundEvents.f_12019_, 0.3F, 0.7F));

        add(0.10F, 3, sounds, () -> PhantomSounds.around(SoundEvents.f_11913_, 40, 0.5F, 0.6F));
        add(0.35F, 2, chat, FakeChat::whisper);

        // ---- Mobs, chat and screen effects ------------------------------
        add(0.25F, 6, sounds, () -> PhantomSounds.behind(pickOf(
                SoundEvents.f_12598_, SoundEvents.f_12423_, SoundEvents.f_12432_), 4, 0.8F, 0.9F));
        // The watcher's mob type is drawn anew each time the entry fires.
        add(0.25F, 7, mobs, () -> FakeMobs.spawnWatcher(pickOf(
                EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20558_)));
        add(0.35F, 3, chat, FakeChat::strangerJoins);
        // Shader durations are in ticks: 20 times 6 to 11 gives 6 to 11 seconds.
        add(0.35F, 4, shaders, () -> ScreenEffects.startShader("desaturate", 20 * (6 + random().m_188503_(6))));

        add(0.45F, 6, sounds, PhantomSounds::creeperBehind);
        add(0.45F, 5, sounds, () -> PhantomSounds.footstepsBehind(true));
        add(0.45F, 5, mobs, () -> FakeMobs.spawnWatcher(EntityType.f_20566_));

        add(0.50F, 5, damage, ScreenEffects::fakeHurt);
        add(0.50F, 4, shaders, () -> ScreenEffects.startShader(
                pickOf("phosphor", "deconverge"), 20 * (4 + random().m_188503_(5))));

        add(0.55F, 6, mobs, () -> FakeMobs.spawnStalker(pickOf(
                EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20566_)));

        add(0.70F, 5, mobs, () -> FakeMobs.spawnRusher(pickOf(
                EntityType.f_20501_, EntityType.f_20458_, EntityType.f_20562_)));
        add(0.70F, 4, shaders, () -> ScreenEffects.startShader(
                pickOf("wobble", "blobs2", "notch"), 20 * (3 + random().m_188503_(4))));
        // Much shorter than the other shaders: 6 to 15 ticks.
        add(0.70F, 2, shaders, () -> ScreenEffects.startShader("invert", 6 + random().m_188503_(10)));
        // One message drawn uniformly from the list, shown for 3 to 5 units of the flash call.
        add(0.70F, 4, flashes, () -> ScreenEffects.flash(
                pickOf("WAKE UP", "IT SEES YOU", "DON'T TURN AROUND", "LOOK BEHIND YOU",
                        "NOT REAL", "STAY IN THE LIGHT", "YOU CAN'T LEAVE"), 3 + random().m_188503_(3)));
        add(0.70F, 3, flashes, () -> {
            // The blackout and the in-head sound fire together as one event.
            ScreenEffects.blackout(4 + random().m_188503_(6));
            PhantomSounds.inHead(SoundEvents.f_11851_, 0.6F, 0.7F);
        });
        add(0.75F, 3, chat, FakeChat::fromYourself);
        add(0.75F, 3, sounds, () -> PhantomSounds.behind(SoundEvents.f_12512_, 2, 1.0F, 1.0F));

        // in the Overworld a sound in the distance, elsewhere one in your head
        add(0.80F, 2, sounds, () -> {
            Minecraft mc = Minecraft.m_91087_();
            // Only the level's dimension key is compared, so any dimension other than the one
            // tested falls to the in-head sound.
            if (mc.f_91073_ != null && mc.f_91073_.m_46472_() == Level.f_46428_) {
                PhantomSounds.around(SoundEvents.f_11922_, 20, 0.6F, 0.7F);
            } else {
                PhantomSounds.inHead(SoundEvents.f_11880_, 0.5F, 0.8F);
            }
        });

        add(0.85F, 2, sounds, () -> PhantomSounds.behind(SoundEvents.f_215768_, 3, 1.0F, 1.0F));

        // ---- Player figures, growing more hostile with madness ----------
        // an ordinary figure watching from afar
        add(0.15F, 4, mobs, () -> FakeMobs.spawnFigure(
                pickOf(PhantomPlayer.Figure.ALEX, PhantomPlayer.Figure.STEVE), FakeMobs.Kind.WATCHER));
        // Figure entries climb with madness: plain figures watch from 0.15, red-eyed ones from
        // 0.45, and stalkers and finally rushers at 0.55 to 0.85.
        add(0.25F, 2, chat, () -> FakeChat.namedJoins(pickOf("Alex", "Steve")));
        // the familiar skin with red eyes and a voice
        add(0.45F, 4, mobs, () ->
                FakeMobs.spawnFigure(PhantomPlayer.Figure.EVIL_ALEX, FakeMobs.Kind.WATCHER));
        add(0.50F, 3, chat, () -> FakeChat.namedJoins("Herobrine"));
        // white eyes watching, and figures right behind you
        add(0.55F, 4, mobs, () ->
                FakeMobs.spawnFigure(PhantomPlayer.Figure.HEROBRINE, FakeMobs.Kind.WATCHER));
        add(0.55F, 3, mobs, () ->
                FakeMobs.spawnFigure(PhantomPlayer.Figure.EVIL_ALEX, FakeMobs.Kind.STALKER));
        // a voice, close behind you
        add(0.60F, 4, whispers, () ->
                PhantomSounds.behind(ModSounds.HEROBRINE_VOICE.get(), 3, 1.0F, 1.0F));
        add(0.60F, 3, whispers, () ->
                PhantomSounds.behind(ModSounds.EVIL_ALEX_VOICE.get(), 3, 1.0F, 1.0F));
        // stalking, and finally rushing at you
        add(0.70F, 4, mobs, () ->
                FakeMobs.spawnFigure(PhantomPlayer.Figure.HEROBRINE, FakeMobs.Kind.STALKER));
        add(0.85F, 3, mobs, () -> FakeMobs.spawnFigure(
                pickOf(PhantomPlayer.Figure.HEROBRINE, PhantomPlayer.Figure.EVIL_ALEX),
                FakeMobs.Kind.RUSHER));
    }

    /**
     * Entries are only ever added, never removed.
     */
    private static void add(float minMadness, int weight, BooleanSupplier enabled, Runnable action) {
        ALL.add(new Hallucination(minMadness, weight, enabled, action));
    }

    public static void tick(Minecraft mc) {
        float madness = ClientSanity.madness();
        // With no madness, or while the player's flag check holds, nothing counts down and the
        // cooldown is lifted to at least 100 ticks, so an event never fires the instant conditions
        // return.
        if (madness <= 0 || mc.f_91074_.m_5833_()) {
            cooldown = Math.max(cooldown, 100); // grace period before the next event
            return;
        }

        // Darkness speeds things up, unless the player holds a light source.
        cooldown -= inDarkness(mc) ? 2 : 1;
        // Darkness subtracts 2 per tick, so from 0 or below the timer fires on this same tick.
        if (cooldown > 0) return;

        // The new delay is set whether or not the chosen action succeeded; a spawn that finds no
        // spot still uses up the event.
        trigger(madness);

        // time until the next event: from 900 ticks down to 160 as madness rises,
        // divided by intensity and randomly scaled by 0.6-1.4
        float base = Mth.m_14179_(madness, 900, 160);
        float intensity = Config.INTENSITY.get().floatValue();
        cooldown = Math.max(20, (int) (base / intensity * (0.6F + random().m_188501_() * 0.8F)));
    }

    /** Runs one randomly selected eligible hallucination. */
    public static void trigger(float madness) {
        // Eligibility is rebuilt on every call, since both madness and the config switches may
        // have changed.
        List<Hallucination> eligible = new ArrayList<>();
        int total = 0;
        for (Hallucination h : ALL) {
            if (madness >= h.minMadness() && h.enabled().getAsBoolean()) {
                eligible.add(h);
                total += h.weight();
            }
        }
        // With nothing eligible the call does nothing.
        if (total == 0) return;

        // Weighted pick: with weights 10, 6, 6 the roll is 0 to 21; a roll of 12 leaves 2 after
        // the first entry and -4 after the second, so the second one runs.
        int roll = random().m_188503_(total);
        for (Hallucination h : eligible) {
            roll -= h.weight();
            if (roll < 0) {
                h.action().run();
                return;
            }
        }
    }

    private static boolean inDarkness(Minecraft mc) {
        // Reads the level's light value at the block of the player's eyes; 7 or below counts as
        // dark unless Lights reports a light source in hand.
        int light = mc.f_91073_.m_46803_(BlockPos.m_274446_(mc.f_91074_.m_146892_()));
        return light <= 7 && !Lights.isHoldingLight(mc.f_91074_);
    }

    public static void reset() {
        cooldown = 200;
    }

    @SafeVarargs
    private static <T> T pickOf(T... options) {
        // Each option is equally likely.
        return options[random().m_188503_(options.length)];
    }

    private static RandomSource random() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Falls back to a new RandomSource when no player exists, such as while the pool is being
        // built.
        return player != null ? player.m_217043_() : RandomSource.m_216327_();
    }

    private HallucinationDirector() {}
}
