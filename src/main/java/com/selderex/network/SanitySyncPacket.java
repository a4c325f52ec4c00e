/*
 * The one packet on the channel: a player's sanity, written as a single float by the server and
 * handed to ClientSanity on the client's main thread.
 */
package com.selderex.network;

import com.selderex.client.ClientSanity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: the player's current sanity. */
public final class SanitySyncPacket {

    private final float value;

    public SanitySyncPacket(float value) {
        this.value = value;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(value);
    }

    public static SanitySyncPacket decode(FriendlyByteBuf buf) {
        return new SanitySyncPacket(buf.readFloat());
    }

    /** consumerMainThread already runs this on the main thread and marks the packet handled. */
    public static void handle(SanitySyncPacket packet, Supplier<NetworkEvent.Context> context) {
        ClientSanity.set(packet.value);
    }
}
