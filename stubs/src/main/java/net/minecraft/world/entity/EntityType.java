// Stand-in for Minecraft's EntityType: an entity kind with its id, size and factory.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Monster> f_20501_ = new EntityType<>("zombie", 0.6F, 1.95F, Monster::new);
    public static final EntityType<Monster> f_20524_ = new EntityType<>("skeleton", 0.6F, 1.99F, Monster::new);
    public static final EntityType<Monster> f_20558_ = new EntityType<>("creeper", 0.6F, 1.7F, Monster::new);
    public static final EntityType<Monster> f_20566_ = new EntityType<>("enderman", 0.6F, 2.9F, Monster::new);
    public static final EntityType<Monster> f_20458_ = new EntityType<>("husk", 0.6F, 1.95F, Monster::new);
    public static final EntityType<Monster> f_20562_ = new EntityType<>("drowned", 0.6F, 1.95F, Monster::new);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F, null);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", 0.6F, 1.95F, Villager::new);
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", 0.6F, 0.85F, Wolf::new);

    public final float width, height;
    private final ResourceLocation id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String id, float width, float height, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = new ResourceLocation(id);
        this.width = width;
        this.height = height;
        this.factory = factory;
        // In this stub, creating a type also adds it to the entity type registry under its id,
        // which Minecraft's constructor doesn't do.
        ForgeRegistries.ENTITY_TYPES.register(this.id, this);
    }

    public float m_20679_() {
        return height;
    }

    public T m_20615_(Level level) {
        // There is no feature-flag check here, unlike in Minecraft, where a type that isn't
        // enabled also gives null.
        return factory == null ? null : factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
