// Stand-in for Minecraft's Blocks: the vanilla blocks a host builds a world from.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = new Block("air", false, 0, SoundType.STONE);
    public static final Block STONE = new Block("stone", true, 0, SoundType.STONE);
    public static final Block TORCH = new Block("torch", false, 14, SoundType.WOOD);
    public static final Block CAMPFIRE = new Block("campfire", false, 15, SoundType.WOOD, new ResourceLocation("campfires"));
    public static final Block WATER = new Block("water", false, 0, SoundType.STONE);

    private Blocks() {}
}
