// Stand-in for Minecraft's SoundType: a block's sound set, here its footstep.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("block.stone.step");
    public static final SoundType WOOD = new SoundType("block.wood.step");

    private final SoundEvent step;

    private SoundType(String step) {
        this.step = SoundEvent.m_262824_(new ResourceLocation(step));
    }

    public SoundEvent m_56776_() {
        return step;
    }
}
