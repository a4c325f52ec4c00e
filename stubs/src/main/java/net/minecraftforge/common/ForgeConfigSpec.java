// Stand-in for Forge's ForgeConfigSpec: values at their defaults once the spec is loaded, settable within range.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Loading here only resets every value to its default, whereas Forge fills the values from the
     * config file.
     */
    public void load() {
        values.forEach(ConfigValue::reset);
        loaded = true;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private int depth;

        /**
         * Only the depth is tracked and the path is dropped, unlike Forge, which nests later keys
         * under it.
         */
        public Builder push(String path) {
            depth++;
            return this;
        }

        public Builder pop() {
            if (depth-- == 0) throw new IllegalArgumentException("Attempted to pop off more paths than pushed");
            return this;
        }

        /**
         * Comment lines are discarded here, whereas Forge writes them into the config file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(def));
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(def, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final T def;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(T def) {
            this.def = def;
        }

        private void reset() {
            value = def;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }

        public void set(T value) {
            get();
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) {
            super(def);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(double def, double min, double max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Double value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " is not in range " + min + " to " + max);
            super.set(value);
        }
    }
}
