// Stand-in for the Curios API: what each entity wears in its curio slots.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Gives a present handler for any entity, unlike Curios, whose handler is empty without its
 * capability.
 */
public final class CuriosApi {
    public static final Map<LivingEntity, List<ItemStack>> WORN = new HashMap<>();

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(filter -> WORN.getOrDefault(entity, List.of()).stream().anyMatch(filter));
    }

    private CuriosApi() {}
}
