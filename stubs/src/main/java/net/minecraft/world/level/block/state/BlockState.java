// Stand-in for Minecraft's BlockState: a block, lit or not.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.VoxelShape;
import standin.Res;

public class BlockState {
    public final Block block;
    public final boolean lit;

    public BlockState(Block block, boolean lit) {
        this.block = block;
        this.lit = lit;
    }

    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return block.solid; }
    /**
     * The shape here is only full or empty, from the solid flag, whereas Minecraft block shapes
     * can be partial, as for slabs.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return new VoxelShape(!block.solid); }
    public SoundType m_60827_() { return block.sound; }
    public boolean m_204336_(TagKey<Block> tag) { return Res.inTag("blocks", tag.location(), block.id, block.tags); }
    public int lightEmission() { return block == Blocks.CAMPFIRE && !lit ? 0 : block.lightEmission; }
    public boolean fluid() { return block == Blocks.WATER; }
}
