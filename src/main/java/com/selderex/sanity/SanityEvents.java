/*
 * Connects Forge events to the sanity classes. The end-of-tick handler for each server player
 * first tracks sleep. Once every 20 ticks it builds a Situation with SanityRules.look and hands it
 * to SanityRules.perSecond, HorrorMods, TheDark and Thoughts; TheDark and Thoughts run after the
 * add, so they see the updated value. Eating, cloning, login, respawn and dimension changes adjust
 * or resync the value. Logout clears every per-UUID map so no state carries over between sessions.
 */
package com.selderex.sanity;

import com.selderex.Config;
import com.selderex.compat.HorrorMods;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The forge-bus glue: everything here merely calls the dedicated classes —
 * this is the trigger table, nothing more.
 */
@Mod.EventBusSubscriber(modid = "hallucinations")
public final class SanityEvents {

    /** Players who have slept long enough; the restore is granted when they wake. */
    private static final Set<UUID> RESTED = ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Only the END phase of a server player proceeds, so each player is handled once per tick
        // and client-side copies never write.
        if (event.phase != TickEvent.Phase.END
            || !(event.player instanceof final ServerPlayer player))
            return;

        // Per tick only the cheap part; the real work (block search, entity
        // queries) runs once per second.
        if (player.m_5803_()) {
            if (player.m_36317_()) {
                RESTED.add(player.m_20148_());
            }
            // While this branch applies nothing below runs, so drain, bites and thoughts pause for
            // its whole duration.
            return;
        } else if (RESTED.remove(player.m_20148_())) {
            Sanity.add(player, Config.SLEEP_RESTORE.get().floatValue());
        }

        // The tick counter modulo 20 gives the once-per-second cadence; ticks 20, 40 and 60 pass,
        // tick 21 does not.
        if (player.f_19797_ % 20 != 0 || player.m_5833_())
            return;

        final SanityRules.Situation situation = SanityRules.look(player);
        // Outside this check the value and the bites freeze, but Thoughts below still runs with
        // the unchanged value.
        if (!player.m_7500_()) {
            // The rule delta and the compat delta are summed into one add, so each second has one
            // clamp and at most one sync.
            Sanity.add(player, SanityRules.perSecond(player, situation) + HorrorMods.tick(player));
            TheDark.tick(player, situation, Sanity.get(player));
        }
        Thoughts.tick(player, situation, Sanity.get(player));
    }

    /**
     * Finishing certain foods and drinks shifts sanity once per use; any other
     * edible item gives a small bonus.
     */
    @SubscribeEvent
    public static void onFinishUsingItem(final LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof final ServerPlayer player))
            return;
        final ItemStack stack = event.getItem();
        // Items that match no listed entry and are not edible leave delta at 0, which add ignores.
        float delta = 0.0F;
        // Checks run in order and the first match wins, so a listed item never also gets the
        // generic +3 food bonus.
        if (stack.m_150930_(Items.f_42437_))
            delta = 50.0F;
        else if (stack.m_150930_(Items.f_42436_))
            delta = 15.0F;
        else if (stack.m_150930_(Items.f_42455_))
            delta = 10.0F;
        else if (stack.m_150930_(Items.f_42718_))
            delta = -10.0F;
        else if (stack.m_150930_(Items.f_42583_) || stack.m_150930_(Items.f_42591_)
            || stack.m_150930_(Items.f_42675_))
            delta = -5.0F;
        else if (stack.m_41614_())
            delta = 3.0F;
        Sanity.add(player, delta);
    }

    /** Carries sanity over to the new player, or resets it on death when configured. */
    @SubscribeEvent
    public static void onClone(final PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof final ServerPlayer player))
            return;
        // Only a death clone with the config enabled resets to MAX; every other clone copies the
        // old player's value.
        final boolean reset = event.isWasDeath() && Config.RESET_ON_DEATH.get();
        // Going through set clamps the value and applies the usual sync rule.
        Sanity.set(player, reset ? Sanity.MAX : Sanity.get(event.getOriginal()));
    }

    @SubscribeEvent
    public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        // Sends the current value whatever LAST_SENT holds, so the client starts in step.
        if (event.getEntity() instanceof final ServerPlayer player)
            Sanity.sync(player);
    }

    @SubscribeEvent
    public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof final ServerPlayer player)
            Sanity.sync(player);
    }

    @SubscribeEvent
    public static void onChangeDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof final ServerPlayer player)
            Sanity.sync(player);
    }

    @SubscribeEvent
    public static void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
        // Sanity and RESTED are cleared for any player entity; the other three take a ServerPlayer
        // and are cleared only when the pattern matches.
        Sanity.forget(event.getEntity());
        RESTED.remove(event.getEntity().m_20148_());
        if (event.getEntity() instanceof final ServerPlayer player) {
            TheDark.forget(player);
            Thoughts.forget(player);
            HorrorMods.forget(player);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(final RegisterCommandsEvent event) {
        SanityCommand.register(event.getDispatcher());
    }

    private SanityEvents() {}
}
