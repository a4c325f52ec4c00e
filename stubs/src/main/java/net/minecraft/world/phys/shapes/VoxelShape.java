// Stand-in for Minecraft's VoxelShape: a block's collision shape, full or empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    public boolean m_83281_() {
        return empty;
    }
}
