// Stand-in for Minecraft's HitResult: what a ray trace met, and where.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;
    public final Vec3 location;

    public HitResult(Type type, Vec3 location) {
        this.type = type;
        this.location = location;
    }

    public Type m_6662_() {
        return type;
    }

    public enum Type { MISS, BLOCK }
}
