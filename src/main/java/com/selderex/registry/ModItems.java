/*
 * Declares the deferred item register for the hallucinations namespace and queues the calming tea
 * on it.
 */
package com.selderex.registry;

import com.selderex.item.CalmingTeaItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items: {@link #CALMING_TEA}, stacking to 16.
 */
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "hallucinations");

    /**
     * The supplier builds the CalmingTeaItem only when the deferred register fires, not when this
     * class loads.
     */
    public static final RegistryObject<Item> CALMING_TEA = ITEMS.register("calming_tea",
            () -> new CalmingTeaItem(new Item.Properties().m_41487_(16)));

    private ModItems() {}
}
