// Stand-in for Minecraft's Entity: position, rotation, size, tags and persistent data held in fields.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Shown;

public abstract class Entity {
    public enum RemovalReason { DISCARDED }

    public final EntityType<?> type;
    public Level level;
    public UUID uuid = UUID.randomUUID();
    public int id;
    public double x, y, z;
    public float yaw, pitch, f_19859_, f_19860_;
    public int f_19797_;
    public boolean removed, invisible, noGravity;
    public final Set<String> tags = new HashSet<>();
    public RandomSource random = RandomSource.m_216327_();
    private final CompoundTag data = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public String name() {
        return type.toString();
    }

    public float eyeHeight() {
        return type.height * 0.85F;
    }

    public Level m_9236_() { return level; }
    public boolean m_213877_() { return removed; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + eyeHeight(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public int m_146904_() { return (int) Math.floor(y); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }
    public float m_146908_() { return yaw; }
    public float m_146909_() { return pitch; }
    public void m_146922_(float yaw) { this.yaw = yaw; }
    public void m_146926_(float pitch) { this.pitch = pitch; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_20225_(boolean noGravity) { this.noGravity = noGravity; }
    public float m_20206_() { return type.height; }
    public float m_20205_() { return type.width; }
    public UUID m_20148_() { return uuid; }
    public Set<String> m_19880_() { return tags; }
    public EntityType<?> m_6095_() { return type; }
    public boolean m_20145_() { return invisible; }
    public boolean m_6084_() { return !removed; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return data; }
    /**
     * This stub gives the raw id, such as minecraft:zombie, where Minecraft gives the translated
     * type name or any custom name.
     */
    public Component m_5446_() { return Component.m_237113_(name()); }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /**
     * In this stub partialTick is ignored, so the result is always the current rotation, whereas
     * Minecraft blends from the previous tick's rotation when partialTick is not 1.
     */
    public Vec3 m_20252_(float partialTick) {
        final double p = pitch * Math.PI / 180, w = -yaw * Math.PI / 180;
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public AABB m_20191_() {
        final double r = type.width / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + type.height, z + r);
    }

    public float m_20270_(Entity other) {
        return (float) m_20182_().m_82546_(other.m_20182_()).m_82553_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Minecraft's base method does nothing, while this stub records the tilt in Shown.
     */
    public void m_6053_(float yaw) {
        Shown.add(String.format("hurt tilt %.2f", yaw));
    }
}
