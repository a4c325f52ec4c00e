// Stand-in for Minecraft's Level: one side's view of the shared world store, with that side's entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.Shown;
import standin.World;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    public static final ResourceKey<Level> f_46430_ = dimension("the_end");

    public final World world;
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();

    protected Level(World world, boolean client) {
        this.world = world;
        this.f_46443_ = client;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation(name));
    }

    public void add(Entity entity) {
        entity.level = this;
        entities.add(entity);
    }

    public ResourceKey<Level> m_46472_() { return world.dimension; }
    public int m_46803_(BlockPos pos) { return world.light(pos); }
    public boolean m_45527_(BlockPos pos) { return world.sky(pos); }
    public boolean m_46461_() { return world.dimension == f_46428_ && !world.night; }
    public boolean m_46462_() { return world.dimension == f_46428_ && world.night; }
    public boolean m_46470_() { return world.thunder; }
    public BlockState m_8055_(BlockPos pos) { return world.get(pos); }
    public FluidState m_6425_(BlockPos pos) { return new FluidState(!world.get(pos).fluid()); }
    public RegistryAccess m_9598_() { return RegistryAccess.DATA; }
    public RandomSource m_213780_() { return random; }

    /**
     * This stub samples the ray every 0.05 blocks and stops at the first point whose block has any
     * non-empty collision shape, even where the point lies outside that shape, whereas Minecraft
     * steps block by block and clips the ray against the shape itself.
     */
    public HitResult m_45547_(ClipContext clip) {
        final Vec3 step = clip.to.m_82546_(clip.from);
        final int steps = (int) Math.ceil(step.m_82553_() / 0.05);
        for (int i = 0; i <= steps; i++) {
            final Vec3 at = clip.from.m_82520_(step.f_82479_ * i / steps, step.f_82480_ * i / steps, step.f_82481_ * i / steps);
            final BlockPos pos = BlockPos.m_274446_(at);
            final boolean solid = !m_8055_(pos).m_60812_(this, pos).m_83281_();
            if (solid || clip.fluid != ClipContext.Fluid.NONE && m_8055_(pos).fluid())
                return new HitResult(HitResult.Type.BLOCK, at);
        }
        return new HitResult(HitResult.Type.MISS, clip.to);
    }

    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
        final List<Entity> found = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && e.m_20191_().intersects(area) && filter.test(e)) found.add(e);
        return found;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        final List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_20191_().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /**
     * This stub records the particle in Shown and drops the motion arguments, while Minecraft's
     * base and server levels do nothing here.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Shown.add(String.format("particle %s at %.2f %.2f %.2f", particle.id, x, y, z));
    }
}
