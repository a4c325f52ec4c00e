/*
 * Calming Tea: drunk like the game's drinks (drink animation, 32 ticks). Finishing one on the
 * server restores teaRestore sanity and uses one up. It is no food, so the generic food bonus in
 * SanityEvents does not apply on top.
 */
package com.selderex.item;

import com.selderex.Config;
import com.selderex.sanity.Sanity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** A drink that calms the mind. */
public class CalmingTeaItem extends Item {

    public CalmingTeaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            Sanity.add(player, Config.TEA_RESTORE.get().floatValue());
        }
        stack.m_41774_(1);
        return stack;
    }
}
