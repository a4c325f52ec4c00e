/*
 * Owns the single SimpleChannel named hallucinations:main, registers its one packet type, and
 * sends that packet to individual players. register is what gives the channel the encoder, decoder
 * and handler for SanitySyncPacket.
 */
package com.selderex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Its one packet flows server -> client and syncs
 * the sanity value.
 *
 * <p>Client and server must report exactly the same {@link #VERSION}; bump it
 * whenever any packet's wire format changes.</p>
 */
public final class ModNetwork {

    private static final String VERSION = "1";

    /**
     * Both sides' acceptance uses the same VERSION::equals test, so a peer reporting any other
     * version string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hallucinations", "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals);

    public static void register() {
        // 0 is this packet's discriminator on the channel; consumerMainThread runs handle on the
        // receiving side's main thread instead of the network thread.
        CHANNEL.messageBuilder(SanitySyncPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SanitySyncPacket::encode)
                .decoder(SanitySyncPacket::decode)
                .consumerMainThread(SanitySyncPacket::handle)
                .add();
    }

    /** Sends {@code packet} to one player; no-op while the player has no connection. */
    public static void sendTo(ServerPlayer player, Object packet) {
        // When f_8906_ is null the packet is dropped, not queued for later.
        if (player.f_8906_ != null) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    private ModNetwork() {}
}
