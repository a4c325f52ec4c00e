// Stand-in for Minecraft's ServerPlayer: the player on the server side, with its connection.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public Object f_8906_;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }
}
