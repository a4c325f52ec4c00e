/*
 * Decides whether a player has light that the block light level misses: a tagged item in either
 * held stack or a worn light checked through WornLights, and a lit campfire in a box around a
 * position. Both checks are stateless static methods. SanityRules.look reads both once per second
 * to fill its Situation.
 */
package com.selderex.sanity;

import com.selderex.compat.WornLights;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Light the block light level does not show: a torch the player carries gives
 * no light to its own block position, so held and worn lights are handled
 * here, driven by the {@code hallucinations:light_sources} item tag rather
 * than hardcoded items, together with nearby lit campfires.
 */
public final class Lights {

    /** Items that count as a light in hand. */
    public static final TagKey<Item> LIGHT_SOURCES = ItemTags.create(
        new ResourceLocation("hallucinations", "light_sources"));

    /** How close a lit campfire must be to keep a player company. */
    public static final int CAMPFIRE_RADIUS = 6;

    /**
     * True when the player holds a tagged light in either hand or wears one.
     */
    public static boolean isHoldingLight(final Player player) {
        // Short-circuits in order, so WornLights is consulted only when neither held stack carries
        // the tag.
        return player.m_21205_().m_204117_(LIGHT_SOURCES)
            || player.m_21206_().m_204117_(LIGHT_SOURCES)
            || WornLights.isWearingLight(player);
    }

    /**
     * True when a lit campfire lies within {@link #CAMPFIRE_RADIUS} blocks
     * horizontally and 3 blocks vertically.
     */
    public static boolean isNearLitCampfire(final Level level, final BlockPos pos) {
        final int r = CAMPFIRE_RADIUS;
        // The box runs from -6 to 6 on both horizontal axes and from -3 to 3 vertically, which is
        // 13 by 7 by 13, so up to 1183 block states are read in one call; the first lit campfire
        // ends the loop early.
        for (final BlockPos p
            : BlockPos.m_121940_(pos.m_7918_(-r, -3, -r), pos.m_7918_(r, 3, r))) {
            final BlockState state = level.m_8055_(p);
            // A block counts only when it both carries the block tag and passes the CampfireBlock
            // check, so an unlit campfire is skipped.
            if (state.m_204336_(BlockTags.f_13087_) && CampfireBlock.m_51319_(state))
                return true;
        }
        // Reached when the box holds no lit campfire.
        return false;
    }

    private Lights() {}
}
