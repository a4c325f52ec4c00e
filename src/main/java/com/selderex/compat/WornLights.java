/*
 * Reports whether a player has a light-source item equipped in a Curios or Accessories slot,
 * reaching each mod's API only through reflection so nothing is needed from a mod that is absent.
 * The first call to isWearingLight builds the shared check list once, adding one reflective check
 * per loaded mod. Each check fetches the player's equipment, unwraps a LazyOptional, and asks
 * whether anything matching IS_LIGHT is equipped. A check that throws is removed for good and the
 * others keep running.
 */
package com.selderex.compat;

import com.selderex.sanity.Lights;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;

/**
 * Compatibility with worn lights: an item in a Curios or Accessories slot that
 * is in the light-sources tag counts as carrying a light.
 *
 * <p>Each mod is hooked by reflection only when it is loaded:</p>
 *
 * <ul>
 *   <li><b>Curios:</b> {@code CuriosApi.getCuriosInventory(LivingEntity)} ->
 *       {@code ICuriosItemHandler.isEquipped(Predicate)}.</li>
 *   <li><b>Accessories:</b> {@code AccessoriesCapability.get(LivingEntity)} ->
 *       {@code AccessoriesCapability.isEquipped(Predicate)}.</li>
 * </ul>
 *
 * <p>A {@link LazyOptional} result is unwrapped. A hook that cannot be bound,
 * or that throws while checking, is dropped without affecting the other.</p>
 */
public final class WornLights {

    /** One way to ask "is this player wearing a light", bound to one mod's API. */
    private interface Check {
        /**
         * Declared to throw Exception so reflective invoke failures pass straight to the catch in
         * isWearingLight.
         */
        boolean wearing(Player player) throws Exception;
    }

    /** Matches any stack in the light-sources tag. */
    private static final Predicate<ItemStack> IS_LIGHT = stack -> stack.m_204117_(Lights.LIGHT_SOURCES);

    /** All hooks (built lazily), copy-on-write so a failing check can be removed mid-scan. */
    private static volatile List<Check> checks;

    /** Whether {@code player} wears anything that counts as a light. */
    public static boolean isWearingLight(Player player) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing a failed check inside the
        // loop neither throws nor skips the next check.
        List<Check> all = checks();
        for (Check check : all) {
            try {
                // The first check that answers true ends the scan, and later checks are not
                // consulted.
                if (check.wearing(player)) {
                    return true;
                }
            } catch (Throwable throwable) {
                // drop only the check that failed; the other mod's slots still work
                LogUtils.getLogger().warn("[{}] Disabling worn-light check after error",
                        "hallucinations", throwable);
                // The removal lasts for the rest of the run, since the list is built once and
                // never rebuilt.
                all.remove(check);
            }
        }
        return false;
    }

    private static List<Check> checks() {
        // Double-checked locking: checks is volatile, so a thread that sees the published list
        // sees it fully filled, and the lock lets only one thread build it.
        if (checks == null) {
            synchronized (WornLights.class) {
                if (checks == null) {
                    List<Check> found = new CopyOnWriteArrayList<>();
                    // With neither mod loaded the list stays empty and isWearingLight always
                    // returns false.
                    if (ModList.get().isLoaded("curios")) {
                        // classes are looked up by name so this class loads without either mod
                        add(found, "top.theillusivec4.curios.api.CuriosApi", "getCuriosInventory",
                                "top.theillusivec4.curios.api.type.capability.ICuriosItemHandler");
                    }
                    if (ModList.get().isLoaded("accessories")) {
                        add(found, "io.wispforest.accessories.api.AccessoriesCapability", "get",
                                "io.wispforest.accessories.api.AccessoriesCapability");
                    }
                    // Assigned only after both hooks have been tried, so no caller ever sees a
                    // half-built list.
                    checks = found;
                }
            }
        }
        return checks;
    }

    /**
     * Binds "is anything equipped matching this predicate" into one check, or
     * logs and contributes nothing if either method cannot be found.
     */
    private static void add(List<Check> checks, String owner, String getter, String inventory) {
        try {
            // The getter is looked up as taking LivingEntity and later invoked with a null
            // receiver, so it must be a static method.
            Method get = Class.forName(owner).getMethod(getter, LivingEntity.class);
            Method isEquipped = Class.forName(inventory).getMethod("isEquipped", Predicate.class);
            // Both methods are resolved once here and reused on every call of the check.
            checks.add(player -> {
                Object equipment = get.invoke(null, player);
                if (equipment instanceof LazyOptional<?> optional) {
                    // An empty LazyOptional becomes null, which the next line treats as wearing
                    // nothing.
                    equipment = optional.orElse(null);
                }
                // The null test keeps isEquipped from being invoked without a receiver; the cast
                // unboxes the invoke result.
                return equipment != null && (boolean) isEquipped.invoke(equipment, IS_LIGHT);
            });
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException covers a missing class or method, and in that case this
            // mod simply gets no entry in the list.
            LogUtils.getLogger().warn("[{}] Couldn't hook {} for worn lanterns",
                    "hallucinations", owner, e);
        }
    }

    private WornLights() {}
}
