/*
 * Keeps each player's sanity as a float in the player's persistent NBT data, reading MAX when the
 * key is absent, and mirrors it to the client with SanitySyncPacket. set clamps and writes, then
 * compares against LAST_SENT to decide whether a packet is due; add routes through set; sync
 * records what it sends. LAST_SENT is shared server state keyed by UUID, and forget must clear it
 * on logout.
 */
package com.selderex.sanity;

import com.selderex.network.ModNetwork;
import com.selderex.network.SanitySyncPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/**
 * Sanity (0 = completely insane, 100 = completely fine) as persistent data on
 * the player. Server-side changes are mirrored to the client; changes smaller
 * than {@link #SYNC_STEP} since the last sync are not worth a packet.
 */
public final class Sanity {

    public static final float MAX = 100.0F;
    private static final String KEY = "hallucinations.sanity";

    /** Below this change since the last sync, no packet. */
    private static final float SYNC_STEP = 0.5F;

    /** Last value per player actually sent to the client. */
    private static final Map<UUID, Float> LAST_SENT = new ConcurrentHashMap<>();

    public static float get(final Player player) {
        final CompoundTag data = player.getPersistentData();
        // A player with no stored value reads as 100, so a new player starts fully sane without
        // any write.
        return data.m_128441_(KEY) ? data.m_128457_(KEY) : MAX;
    }

    public static void set(final ServerPlayer player, final float value) {
        // Clamping here keeps stored values within 0..100 whatever add passes; e.g. 98 plus 5
        // stores 100.
        final float clamped = Mth.m_14036_(value, 0.0F, MAX);
        player.getPersistentData().m_128350_(KEY, clamped);
        final Float last = LAST_SENT.get(player.m_20148_());
        // Reaching 0 or 100 is always synced, even when the step is smaller than SYNC_STEP.
        final boolean hitEdge = (clamped == 0.0F || clamped == MAX)
            && (last == null || last != clamped);
        // Example: with 42.0 last sent, a new value of 42.3 sends nothing and 42.5 sends a packet;
        // a player with no LAST_SENT entry always gets one.
        if (last == null || hitEdge || Math.abs(clamped - last) >= SYNC_STEP)
            sync(player);
    }

    public static void add(final ServerPlayer player, final float delta) {
        // A zero delta skips both the write and the sync check.
        if (delta != 0.0F) set(player, get(player) + delta);
    }

    public static void sync(final ServerPlayer player) {
        final float value = get(player);
        // Recorded here so that later calls to set measure their step against the value the client
        // actually holds.
        LAST_SENT.put(player.m_20148_(), value);
        ModNetwork.sendTo(player, new SanitySyncPacket(value));
    }

    public static void forget(final Player player) {
        LAST_SENT.remove(player.m_20148_());
    }

    private Sanity() {}
}
