// Stand-in for Minecraft's Items: the vanilla items the mod and the host name.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item f_42437_ = named("enchanted_golden_apple", new Item.Properties().food());
    public static final Item f_42436_ = named("golden_apple", new Item.Properties().food());
    public static final Item f_42455_ = named("milk_bucket", new Item.Properties().m_41487_(1));
    public static final Item f_42718_ = named("suspicious_stew", new Item.Properties().m_41487_(1).food());
    public static final Item f_42583_ = named("rotten_flesh", new Item.Properties().food());
    public static final Item f_42591_ = named("spider_eye", new Item.Properties().food());
    public static final Item f_42675_ = named("poisonous_potato", new Item.Properties().food());
    public static final Item TORCH = named("torch", new Item.Properties());
    public static final Item SOUL_TORCH = named("soul_torch", new Item.Properties());
    public static final Item LANTERN = named("lantern", new Item.Properties());
    public static final Item SOUL_LANTERN = named("soul_lantern", new Item.Properties());
    public static final Item BREAD = named("bread", new Item.Properties().food());
    public static final Item STICK = named("stick", new Item.Properties());

    /**
     * This stub builds an unregistered item with only an id, while Minecraft registers each
     * vanilla item in the item registry.
     */
    public static Item named(String path, Item.Properties properties) {
        final Item item = new Item(properties);
        item.id = new ResourceLocation(path);
        return item;
    }

    private Items() {}
}
