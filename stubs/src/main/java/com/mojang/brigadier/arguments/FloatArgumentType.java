// Stand-in for Brigadier's FloatArgumentType: a float within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min, max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /**
     * Takes one whole token as a String; Brigadier's parse reads from a StringReader instead.
     */
    @Override
    public Float parse(String token) throws CommandSyntaxException {
        float value;
        try {
            if (!token.matches("[0-9.-]+")) throw new NumberFormatException();
            value = Float.parseFloat(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + token + "'");
        }
        if (value < min) throw new CommandSyntaxException("Float must not be less than " + min + ", found " + value);
        if (value > max) throw new CommandSyntaxException("Float must not be more than " + max + ", found " + value);
        return value;
    }
}
