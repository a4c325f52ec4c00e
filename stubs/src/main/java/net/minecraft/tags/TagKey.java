// Stand-in for Minecraft's TagKey: the id of an item or block tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
