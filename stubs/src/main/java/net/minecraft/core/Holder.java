// Stand-in for Minecraft's Holder: a value held for a registry entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public T m_203334_() { return value; }
    }
}
