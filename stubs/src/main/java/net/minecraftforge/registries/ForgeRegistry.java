// Stand-in for Forge's ForgeRegistry: a map of ids to objects and its reverse.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Overwrites on a repeated id and never freezes, where Forge's registry rejects both.
 */
public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    @Override
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    @Override
    public void register(ResourceLocation id, T value) {
        values.put(id, value);
        keys.put(value, id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return values.get(id);
    }
}
