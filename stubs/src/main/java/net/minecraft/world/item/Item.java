// Stand-in for Minecraft's Item: an item type, edible or not, with how using it goes.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public ResourceLocation id;
    public final boolean edible;
    public final int maxStack;

    public Item(Properties properties) {
        edible = properties.food;
        maxStack = properties.maxStack;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return edible ? UseAnim.EAT : UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        // In this stub every food takes 32 ticks, while Minecraft's fast foods take 16.
        return edible ? 32 : 0;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return edible ? ItemUtils.m_150959_(level, player, hand) : new InteractionResultHolder<>(player.m_21120_(hand), false);
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // This stub shrinks the stack even for creative players and adds no food, unlike
        // Minecraft's eating.
        if (edible) stack.m_41774_(1);
        return stack;
    }

    public static class Properties {
        private boolean food;
        private int maxStack = 64;

        public Properties m_41487_(int max) {
            maxStack = max;
            return this;
        }

        public Properties food() {
            food = true;
            return this;
        }
    }
}
