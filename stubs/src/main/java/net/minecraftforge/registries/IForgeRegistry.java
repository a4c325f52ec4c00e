// Stand-in for Forge's IForgeRegistry: ids to objects and back.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);

    void register(ResourceLocation id, T value);

    T getValue(ResourceLocation id);
}
