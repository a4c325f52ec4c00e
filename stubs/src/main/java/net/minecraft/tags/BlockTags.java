// Stand-in for Minecraft's BlockTags: the block tag the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13087_ = new TagKey<>(new ResourceLocation("campfires"));

    private BlockTags() {}
}
