// Stand-in for Brigadier's RequiredArgumentBuilder: a node whose token its argument type parses.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * A failed parse throws; Brigadier's parser instead records it and tries sibling nodes.
     */
    @Override
    public boolean accept(String token, Map<String, Object> arguments) throws CommandSyntaxException {
        arguments.put(name, type.parse(token));
        return true;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> self() {
        return this;
    }
}
