/*
 * Routes client game-bus events into the client-side hallucination systems. Once per client tick
 * it advances sanity smoothing, scheduled tasks, fake mobs, screen effects and the director, in
 * that fixed order. The camera and FOV events are handed to ScreenEffects. Phantasm entities are
 * kept from being attacked normally or showing name tags. On logout, every system's static state
 * is cleared so nothing carries over into the next world.
 */
package com.selderex.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side game-bus listeners: ticking, input, cleanup. */
@Mod.EventBusSubscriber(modid = "hallucinations", value = Dist.CLIENT)
public final class ClientForgeEvents {

    private ClientForgeEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases. Filtering to END runs the systems
        // exactly once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Skips everything when f_91074_ or f_91073_ is null, or when m_91104_() returns true.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91104_()) return;

        // ClientSanity eases its displayed value before the other systems act in this tick.
        ClientSanity.tick();
        ClientScheduler.tick();
        FakeMobs.tick(mc);
        ScreenEffects.tick(mc);
        HallucinationDirector.tick(mc);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        ScreenEffects.applyCamera(event);
    }

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent event) {
        ScreenEffects.applyFov(event);
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // If you punch one of these horrors, it pops.
        if (event.getEntity().m_9236_().f_46443_ && FakeMobs.isPhantasm(event.getTarget())) {
            event.setCanceled(true);
            FakeMobs.vanish(event.getTarget());
        }
    }

    @SubscribeEvent
    public static void onNameTag(RenderNameTagEvent event) {
        if (FakeMobs.isPhantasm(event.getEntity())) {
            // DENY suppresses the name tag, so a phantasm shows no nameplate overhead.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Every system keeps static state, so all of it is cleared here. ClientSanity goes back to
        // 100.
        FakeMobs.clear();
        ScreenEffects.reset();
        ClientScheduler.clear();
        HallucinationDirector.reset();
        ClientSanity.reset();
    }
}
