// Stand-in host: the block store that the server level and the client level share, as in single-player.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class World {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public ResourceKey<Level> dimension = Level.f_46428_;
    public boolean night, thunder;

    public BlockState get(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.state());
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    blocks.put(new BlockPos(x, y, z), state);
    }

    /** Open to the sky: the overworld, with nothing above in the column. */
    public boolean sky(BlockPos pos) {
        if (dimension != Level.f_46428_) return false;
        for (BlockPos p : blocks.keySet())
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                && blocks.get(p).block != Blocks.AIR) return false;
        return true;
    }

    /** Block light fading one a block from each light source, or sky light (15 by day, 4 at night). */
    public int light(BlockPos pos) {
        int light = sky(pos) ? night ? 4 : 15 : 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            final BlockPos p = e.getKey();
            final int distance = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().lightEmission() - distance);
        }
        return light;
    }
}
