// Stand-in for Minecraft's MutableComponent: a literal or translatable text with its styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import standin.Res;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        styles.addAll(Arrays.asList(formats));
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        return Res.translate(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    @Override
    public String shown() {
        // In this stub every style ever added is kept, so red then green shows [red,green],
        // whereas Minecraft keeps only the last colour.
        return styles.isEmpty() ? getString() : getString() + " ["
            + styles.stream().map(s -> s.name().toLowerCase(Locale.ROOT)).collect(Collectors.joining(",")) + "]";
    }
}
