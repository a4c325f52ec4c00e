// Stand-in for Forge's NetworkEvent: only the context handed to a packet handler.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
