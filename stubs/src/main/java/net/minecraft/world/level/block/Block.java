// Stand-in for Minecraft's Block: a block type, solid or not, its light, sound and vanilla tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final ResourceLocation id;
    public final boolean solid;
    public final int lightEmission;
    public final SoundType sound;
    public final List<ResourceLocation> tags;
    /**
     * One state per block, fixed as lit, whereas Minecraft blocks define many states.
     */
    private final BlockState state = new BlockState(this, true);

    public Block(String id, boolean solid, int lightEmission, SoundType sound, ResourceLocation... vanillaTags) {
        this.id = new ResourceLocation(id);
        this.solid = solid;
        this.lightEmission = lightEmission;
        this.sound = sound;
        this.tags = List.of(vanillaTags);
    }

    public BlockState state() {
        return state;
    }
}
