/*
 * Registers, on the mod event bus, the client overlays and an extra render layer for player skins.
 * The vignette is drawn beneath every other overlay and the flash above every other overlay, so a
 * flash covers the whole HUD. The sanity meter sits directly above the vanilla hotbar. Every
 * PlayerRenderer skin gets an EvilEyesLayer attached.
 */
package com.selderex.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Mod-bus listeners: overlays, and the evil-eyes render layer on player skins. */
@Mod.EventBusSubscriber(modid = "hallucinations", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {}

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        event.registerBelowAll("madness_vignette", ScreenEffects::renderVignette);
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "sanity_meter", SanityMeter::render);
        event.registerAboveAll("madness_flash", ScreenEffects::renderFlash);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Add the eye-glow layer to every player skin renderer.
        for (String skin : event.getSkins()) {
            // The pattern match skips any skin renderer that isn't a PlayerRenderer. Each matching
            // renderer is passed a fresh EvilEyesLayer bound to itself.
            if (event.getSkin(skin) instanceof PlayerRenderer renderer) {
                renderer.m_115326_(new EvilEyesLayer(renderer));
            }
        }
    }
}
