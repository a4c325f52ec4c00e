/*
 * Jobs 4 to 6: a long enough sleep restores sleepRestore on waking and nothing drains meanwhile;
 * the listed foods and drinks shift sanity, any other food a little; Calming Tea restores
 * teaRestore and is used up one at a time.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selderex.Play;
import com.selderex.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Covers the three ways sanity is restored outside the per-second rules: waking from sleep,
 * finishing eating or drinking a held item, and Calming Tea. Each check sets sanity to a known
 * value through Sanity.set, acts through the host, and reads the result with Sanity.get.
 */
class RestoreTest {

    @Test
    void sleepingLongEnoughRestoresOnWakingAndNothingDrainsMeanwhile() {
        final Host host = Play.start();
        // The roof makes the dark drain when awake, so an unchanged 30 shows that sleeping stops
        // the drain.
        host.world.fill(-8, 70, -8, 8, 70, 8, Blocks.STONE.state());
        Sanity.set(host.player, 30.0F);
        host.sleep(true);
        host.ticks(90);
        host.sleep(false);
        // Ninety ticks of sleep is too short: waking leaves 30, with no restore.
        host.tick();
        assertEquals(30.0F, Sanity.get(host.player));
        host.sleep(true);
        host.ticks(100);
        host.sleep(false);
        host.tick();
        // A hundred ticks is enough: 30 plus the 40 restored on waking gives 70.
        assertEquals(70.0F, Sanity.get(host.player));
    }

    @Test
    void foodAndDrinkShiftSanity() {
        final Host host = Play.start();
        final Item[] items = {Items.f_42437_, Items.f_42436_, Items.f_42455_, Items.f_42718_,
            Items.f_42583_, Items.f_42591_, Items.f_42675_, Items.BREAD, Items.STICK};
        // Deltas from the starting 40: +50, +15, +10, -10, then -5 for three items. Bread, an
        // unlisted food, gives +3, and the stick, not a food, leaves 40 unchanged.
        final float[] expected = {90, 55, 50, 30, 35, 35, 35, 43, 40};
        for (int i = 0; i < items.length; i++) {
            Sanity.set(host.player, 40.0F);
            host.hold(new ItemStack(items[i], 1));
            host.finishUsing();
            assertEquals(expected[i], Sanity.get(host.player), "item " + i);
        }
    }

    @Test
    void drinkingOneCalmingTea() {
        final Host host = Play.start();
        Sanity.set(host.player, 30.0F);
        host.hold(new ItemStack(ModItems.CALMING_TEA.get(), 2));
        host.finishUsing();
        // 30 plus the tea's 35 gives 65, and only one of the two held teas is used.
        assertEquals(65.0F, Sanity.get(host.player));
        assertEquals(1, host.player.m_21205_().count);
    }
}
