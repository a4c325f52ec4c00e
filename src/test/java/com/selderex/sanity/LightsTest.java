/*
 * Job 3: light the level misses. A tagged light held in either hand or worn in a Curios or an
 * Accessories slot keeps the dark from draining; a lit campfire counts within 6 blocks across and
 * 3 up or down, an unlit one not at all.
 */
package com.selderex.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Play;

import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Checks the two probes of SanityRules.look that stand in for light the level lacks: holdingLight
 * and nearCampfire. One test goes through real ticks under a roof. The others read the Situation
 * from look directly after changing hands, worn slots or a single block.
 */
class LightsTest {

    @Test
    void aHeldTorchKeepsTheDarkAway() {
        // Loading curios and accessories makes look also read the worn lists that those APIs' WORN
        // maps hold.
        final Host host = Play.start("curios", "accessories");
        // A stone slab at y 70 over the player cuts the sky. One second of 20 ticks then drains
        // 0.9, the same rate SanityRulesTest gives for light 3, unless a light is held.
        host.world.fill(-8, 70, -8, 8, 70, 8, Blocks.STONE.state());
        host.hold(new ItemStack(Items.TORCH, 1));
        host.ticks(20);
        assertEquals(100.0F, Sanity.get(host.player));
        host.hold(new ItemStack(Items.STICK, 1));
        host.ticks(20);
        assertEquals(99.1F, Sanity.get(host.player), 1e-4F);
    }

    @Test
    void offHandAndWornLightsCount() {
        final Host host = Play.start("curios", "accessories");
        host.player.offHand = new ItemStack(Items.SOUL_LANTERN, 1);
        assertTrue(SanityRules.look(host.player).holdingLight());
        host.player.offHand = ItemStack.EMPTY;
        // A worn stick is not a light and a worn lantern is. The Curios list is cleared first so
        // that the last assertion is answered by the Accessories slot alone.
        CuriosApi.WORN.put(host.player, List.of(new ItemStack(Items.STICK, 1)));
        assertFalse(SanityRules.look(host.player).holdingLight());
        CuriosApi.WORN.put(host.player, List.of(new ItemStack(Items.LANTERN, 1)));
        assertTrue(SanityRules.look(host.player).holdingLight());
        CuriosApi.WORN.clear();
        AccessoriesCapability.WORN.put(host.player, List.of(new ItemStack(Items.SOUL_TORCH, 1)));
        assertTrue(SanityRules.look(host.player).holdingLight());
    }

    @Test
    void aLitCampfireCountsWithinSixAcrossAndThreeUpOrDown() {
        final Host host = Play.start("curios", "accessories");
        final BlockState lit = Blocks.CAMPFIRE.state();
        // From the player at 0, 64, 0, this block is 6 across on both x and z and 3 up. It is
        // about 8.5 blocks away, yet it counts, so the reach is a box per axis rather than a
        // radius.
        assertTrue(campfireAt(host, 6, 67, -6, lit));
        assertTrue(campfireAt(host, -6, 61, 6, lit));
        // One step past the box on any axis is out: 7 across, or 4 up or down.
        assertFalse(campfireAt(host, 7, 64, 0, lit));
        assertFalse(campfireAt(host, 0, 64, -7, lit));
        assertFalse(campfireAt(host, 0, 68, 0, lit));
        assertFalse(campfireAt(host, 0, 60, 0, lit));
        // A campfire state built with false is expected not to count, even at 1, 64, 1.
        assertFalse(campfireAt(host, 1, 64, 1, new BlockState(Blocks.CAMPFIRE, false)));
    }

    private static boolean campfireAt(final Host host, final int x, final int y, final int z, final BlockState state) {
        // The block is put back to air afterwards so that each probe sees only one campfire.
        host.world.fill(x, y, z, x, y, z, state);
        final boolean near = SanityRules.look(host.player).nearCampfire();
        host.world.fill(x, y, z, x, y, z, Blocks.AIR.state());
        return near;
    }
}
