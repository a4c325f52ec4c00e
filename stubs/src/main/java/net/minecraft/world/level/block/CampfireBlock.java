// Stand-in for Minecraft's CampfireBlock: whether a state is a lit campfire.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class CampfireBlock {
    public static boolean m_51319_(BlockState state) {
        return state.block == Blocks.CAMPFIRE && state.lit;
    }

    private CampfireBlock() {}
}
