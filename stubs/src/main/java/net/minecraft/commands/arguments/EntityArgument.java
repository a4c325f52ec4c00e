// Stand-in for Minecraft's EntityArgument: players picked by @s, @a or a name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Only @s and @a are known, with no bracketed options; the game also accepts @p, @r and
        // options.
        if (token.startsWith("@") && !token.equals("@s") && !token.equals("@a"))
            throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        return token;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        // No permission check is made here; the game requires level 2 to use a selector.
        Collection<ServerPlayer> found = switch (selector) {
            case "@s" -> source.player == null ? List.of() : List.of(source.player);
            case "@a" -> source.players.get();
            default -> source.players.get().stream().filter(p -> p.profile.getName().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
