// Stand-in for Minecraft's Registry: entries looked up by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder<T> m_246971_(ResourceKey<T> key);
}
