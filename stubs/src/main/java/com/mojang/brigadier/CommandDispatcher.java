// Stand-in for Brigadier's CommandDispatcher: walks a command line word by word down the registered nodes.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> choices = roots;
        ArgumentBuilder<S, ?> node = null;
        // Trims and splits on runs of spaces; Brigadier reads exactly one space between arguments
        // and rejects extra whitespace.
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            // The first matching child in registration order wins; Brigadier prefers a matching
            // literal over argument children.
            for (ArgumentBuilder<S, ?> child : choices) {
                if (!child.requirement.test(source)) continue;
                try {
                    if (child.accept(token, arguments)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) throw error != null ? error : unknown();
            node = next;
            choices = next.children;
        }
        if (node.command == null) throw unknown();
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown() {
        return new CommandSyntaxException("Unknown or incomplete command");
    }
}
