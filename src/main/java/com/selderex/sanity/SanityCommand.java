/*
 * Registers the /sanity command tree with Brigadier. get reports the executing player's value. set
 * requires permission level 2 and writes a value either to the executing player or to the selected
 * targets. Both set branches share one helper that writes through Sanity.set and then forces a
 * sync.
 */
package com.selderex.sanity;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /sanity get} and {@code /sanity set <value> [targets]}; setting
 * requires permission level 2.
 */
public final class SanityCommand {

    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("sanity")
            .then(Commands.m_82127_("get")
                .executes(ctx -> {
                    final ServerPlayer player = ctx.getSource().m_81375_();
                    final float value = Sanity.get(player);
                    ctx.getSource().m_288197_(() -> Component.m_237110_(
                        "commands.hallucinations.get", Math.round(value)), false);
                    // The rounded value is also the command's result, so 42.6 is both reported and
                    // returned as 43.
                    return Math.round(value);
                }))
            .then(Commands.m_82127_("set")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0, Sanity.MAX))
                    .executes(ctx -> set(ctx.getSource(), List.of(
                        ctx.getSource().m_81375_()),
                        FloatArgumentType.getFloat(ctx, "value")))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(ctx -> set(ctx.getSource(),
                            EntityArgument.m_91477_(ctx, "targets"),
                            FloatArgumentType.getFloat(ctx, "value")))))));
    }

    /**
     * Returns the number of players affected as the command result.
     */
    private static int set(final CommandSourceStack source, final Collection<ServerPlayer> players,
                           final float value) {
        for (final ServerPlayer player : players) {
            Sanity.set(player, value);
            Sanity.sync(player); // always sync, however small the change
        }
        // Reports the requested value rounded; it equals what was stored, because the argument
        // bounds already keep it inside the clamp range.
        source.m_288197_(() -> Component.m_237110_(
            "commands.hallucinations.set", players.size(), Math.round(value)), true);
        return players.size();
    }

    private SanityCommand() {}
}
