/*
 * Plays one-shot sounds at points computed around the local player, so they seem to come from a
 * direction in the world rather than from the listener. The helpers behind, around, atAngle and
 * play work out a position and pass it to the client level under the HOSTILE source. inHead
 * instead queues a sound with no position. The named effects draw angles, distances and pitches
 * from the player's RandomSource, then either play at once or schedule further calls through
 * ClientScheduler.later, so footsteps or circling whispers unfold over several ticks. Delayed
 * calls look up the level again when they fire and do nothing if it is gone.
 */
package com.selderex.client;

import com.selderex.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;

/**
 * One-shot positional sounds played through the real client level so the
 * engine spatialises them like actual world audio (panning, distance falloff).
 * All coordinates here are local-client-only, which is the whole trick.
 */
public final class PhantomSounds {

    private PhantomSounds() {}

    public static void behind(SoundEvent sound, double distance, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player == null || level == null) return;

        // Drops the vertical part of the player's m_20252_ vector. If the remaining horizontal
        // vector is nearly zero, +Z is used so the offset never collapses to nothing. The point is
        // then distance blocks back along that direction, at the player's y plus 0.5. The
        // direction is read when the call runs, so a scheduled call follows where the player faces
        // at that moment.
        Vec3 look = player.m_20252_(1.0F);
        Vec3 behindDir = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        behindDir = behindDir.m_82556_() < 1.0E-4D ? new Vec3(0.0D, 0.0D, 1.0D) : behindDir.m_82541_();
        Vec3 pos = player.m_20182_().m_82546_(behindDir.m_82490_(distance));

        level.m_7785_(pos.f_82479_, player.m_20186_() + 0.5D, pos.f_82481_, sound,
                SoundSource.HOSTILE, volume, pitch, false);
    }

    public static void around(SoundEvent sound, double distance, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player == null || level == null) return;

        // The angle is uniform over a full circle at a fixed horizontal radius. The height is the
        // player's y plus a random draw with bound 5, minus 2, so the sound can come from somewhat
        // above or below.
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0D;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        double y = player.m_20186_() + player.m_217043_().m_188503_(5) - 2;

        level.m_7785_(x, y, z, sound, SoundSource.HOSTILE, volume, pitch, false);
    }

    public static void inHead(SoundEvent sound, float volume, float pitch) {
        // Unlike the other helpers, this takes no position and makes no player or level check.
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(sound, pitch, volume));
    }

    /** Footsteps walking toward you from behind: approaching, unmistakable. */
    public static void footstepsBehind(boolean sprinting) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // The step sound comes from the SoundType of the block state at m_20097_, read once when
        // the call runs. That one SoundEvent is reused for every step, even if the player has
        // moved onto another block by the time the later steps play.
        SoundType type = mc.f_91073_.m_8055_(mc.f_91074_.m_20097_()).m_60827_();
        SoundEvent step = type.m_56776_();
        RandomSource random = mc.f_91074_.m_217043_();
        int steps = 5 + random.m_188503_(4);
        int interval = sprinting ? 5 : 9;
        for (int i = 0; i < steps; i++) {
            // Each step is closer than the last. With steps = 5 the distances are 12, 10, 8, 6 and
            // 4 blocks, and when walking the delays are 1, 10, 19, 28 and 37 ticks. The +1 keeps
            // the first step off tick zero.
            double distance = 12.0D - i * (10.0D / steps);
            float pitch = 0.9F + random.m_188501_() * 0.2F;
            ClientScheduler.later(i * interval + 1, () -> behind(step, distance, 0.5F, pitch));
        }
    }

    /** Somewhere out of sight, digging: wall hits, then caving in. */
    public static void diggingNearby() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        RandomSource random = mc.f_91074_.m_217043_();
        double angle = random.m_188500_() * Math.PI * 2.0D;
        double distance = 6 + random.m_188503_(6);
        // The position is captured once, so every hit and the final collapse come from the same
        // spot even if the player walks away.
        double x = mc.f_91074_.m_20185_() + Math.cos(angle) * distance;
        double z = mc.f_91074_.m_20189_() + Math.sin(angle) * distance;
        double y = mc.f_91074_.m_20186_() + random.m_188503_(3) - 1;

        int hits = 4 + random.m_188503_(4);
        for (int i = 0; i < hits; i++) {
            ClientScheduler.later(i * 5 + 1,
                    () -> play(x, y, z, SoundEvents.f_12446_, 0.6F, 0.8F));
        }
        // The collapse comes 7 ticks after the last hit. For hits = 4, the hits play at ticks 1,
        // 6, 11 and 16 and the collapse at 23.
        ClientScheduler.later(hits * 5 + 3,
                () -> play(x, y, z, SoundEvents.f_12442_, 0.8F, 0.9F));
    }

    /** A creeper hiss wrapping you from directly behind. */
    public static void creeperBehind() {
        // Played 1.5 blocks behind the player at half pitch.
        behind(SoundEvents.f_11837_, 1.5D, 1.0F, 0.5F);
    }

    /** A door opens nearby and, a few seconds later, closes again. */
    public static void doorOpensAndCloses() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        RandomSource random = mc.f_91074_.m_217043_();
        double angle = random.m_188500_() * Math.PI * 2.0D;
        // Always 9 blocks away, at the player's feet height. The close is delayed by 40 ticks plus
        // a random draw with bound 60.
        double x = mc.f_91074_.m_20185_() + Math.cos(angle) * 9.0D;
        double z = mc.f_91074_.m_20189_() + Math.sin(angle) * 9.0D;
        double y = mc.f_91074_.m_20186_();
        play(x, y, z, SoundEvents.f_12627_, 0.8F, 0.9F);
        ClientScheduler.later(40 + random.m_188503_(60),
                () -> play(x, y, z, SoundEvents.f_12626_, 0.8F, 0.9F));
    }

    /** A whisper from a random direction close around you. */
    public static void whisperAround() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        RandomSource random = player.m_217043_();
        // The angle is taken relative to the player's facing. The distance lies between 1.5 and
        // 4.5 blocks, and the pitch varies by up to 0.2 above 0.9.
        atAngle(random.m_188501_() * 360.0F, 1.5D + random.m_188500_() * 3.0D,
                ModSounds.WHISPER.get(), 0.9F, 0.9F + random.m_188501_() * 0.2F);
    }

    /** A whisper just over your shoulder, the kind that makes you turn around. */
    public static void whisperInEar() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // Exactly 90 degrees to the left or right of the facing, 0.6 blocks away.
        float side = player.m_217043_().m_188499_() ? 90.0F : -90.0F;
        atAngle(side, 0.6D, ModSounds.WHISPER.get(), 1.0F, 0.95F);
    }

    /** Voices walking around your head: whispers one after another, each further round the circle. */
    public static void circlingWhispers() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        RandomSource random = player.m_217043_();
        float start = random.m_188501_() * 360.0F;
        float sweep = random.m_188499_() ? 100.0F : -100.0F;
        int voices = 3 + random.m_188503_(2);
        for (int i = 0; i < voices; i++) {
            // Each voice moves 100 degrees further round in a randomly chosen direction, so 4
            // voices cover start, +100, +200 and +300. They fire at ticks 1, 29, 57 and 85.
            // atAngle reads the yaw again when each voice fires, so the voices circle relative to
            // the current view.
            float angle = start + sweep * i;
            float pitch = 0.85F + random.m_188501_() * 0.3F;
            ClientScheduler.later(1 + i * 28,
                    () -> atAngle(angle, 2.5D, ModSounds.WHISPER.get(), 0.9F, pitch));
        }
    }

    /** Disembodied murmuring from a random direction a few blocks away. */
    public static void murmurNearby() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        RandomSource random = player.m_217043_();
        atAngle(random.m_188501_() * 360.0F, 4.0D + random.m_188500_() * 4.0D,
                ModSounds.MURMUR.get(), 0.8F, 0.9F + random.m_188501_() * 0.15F);
    }

    private static void atAngle(float angleFromForward, double distance, SoundEvent sound,
                                float volume, float pitch) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // The player's m_146908_ value plus the offset, in degrees, is converted to radians by the
        // constant. The -sin/+cos form puts an offset of 0 along that yaw direction and ±90 to
        // either side. The height comes from m_20188_, not the feet y used elsewhere.
        double rad = (player.m_146908_() + angleFromForward) * 0.017453292F;
        double x = player.m_20185_() - Math.sin(rad) * distance;
        double z = player.m_20189_() + Math.cos(rad) * distance;
        play(x, player.m_20188_(), z, sound, volume, pitch);
    }

    /**
     * Only the level is checked here. Callers check the player themselves, and the scheduled
     * callers hold coordinates captured earlier.
     */
    private static void play(double x, double y, double z, SoundEvent sound, float volume, float pitch) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            level.m_7785_(x, y, z, sound, SoundSource.HOSTILE, volume, pitch, false);
        }
    }
}
