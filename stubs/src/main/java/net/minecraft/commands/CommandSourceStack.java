// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Shown;

public class CommandSourceStack {
    @Nullable
    public final ServerPlayer player;
    public final int permission;
    public final Supplier<Collection<ServerPlayer>> players;

    public CommandSourceStack(@Nullable ServerPlayer player, int permission, Supplier<Collection<ServerPlayer>> players) {
        this.player = player;
        this.permission = permission;
        this.players = players;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * Only records the message; broadcastToOps is ignored, while the game also relays the message
     * to operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Shown.add("feedback: " + message.get().shown());
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }
}
