// Stand-in for Minecraft's CompoundTag: named values in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public float m_128457_(String key) {
        // Non-float values give 0 here; the game converts any numeric tag.
        return values.get(key) instanceof Float f ? f : 0.0F;
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }
}
