// Stand-in for Forge's PacketDistributor: a packet's target; this host has one client, in the same JVM.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
