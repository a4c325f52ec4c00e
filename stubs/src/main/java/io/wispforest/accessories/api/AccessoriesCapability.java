// Stand-in for the Accessories API's AccessoriesCapability: what each entity wears in its accessory slots.
package io.wispforest.accessories.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface AccessoriesCapability {
    Map<LivingEntity, List<ItemStack>> WORN = new HashMap<>();

    static AccessoriesCapability get(LivingEntity entity) {
        return filter -> WORN.getOrDefault(entity, List.of()).stream().anyMatch(filter);
    }

    boolean isEquipped(Predicate<ItemStack> filter);
}
