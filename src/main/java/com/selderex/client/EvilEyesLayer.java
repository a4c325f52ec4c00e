/*
 * A render layer added to every player skin renderer. It draws a second pass of the parent's
 * model, using the phantom's eye texture, for PhantomPlayer instances only. That pass uses
 * FULL_BRIGHT in place of the world light, so the eyes glow the same in darkness as in daylight.
 * Real players, and phantoms with no eye texture, get nothing drawn.
 */
package com.selderex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

/** Draws full-bright glowing eyes on phantom players that have an eye texture. */
public class EvilEyesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Used in place of packedLight, so the eye pass ignores the light at the player's position.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public EvilEyesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // A null eyes() means this phantom has no glow, so the whole pass is skipped.
        if (player instanceof PhantomPlayer phantom && phantom.eyes() != null) {
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110488_(phantom.eyes()));
            // Draws the whole parent model again with the eye texture, in white at full alpha.
            // Presumably only the eye pixels of that texture are visible.
            this.m_117386_().m_7695_(poseStack, consumer, FULL_BRIGHT, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        }
    }
}
