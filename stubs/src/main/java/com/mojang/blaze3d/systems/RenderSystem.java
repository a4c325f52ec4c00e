// Stand-in for Mojang's RenderSystem: GL state calls, which do nothing here (nothing is rendered).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager.DestFactor;
import com.mojang.blaze3d.platform.GlStateManager.SourceFactor;

public final class RenderSystem {
    public static void disableDepthTest() {}

    public static void enableDepthTest() {}

    public static void depthMask(boolean write) {}

    public static void enableBlend() {}

    public static void blendFuncSeparate(SourceFactor srcColour, DestFactor dstColour, SourceFactor srcAlpha, DestFactor dstAlpha) {}

    public static void defaultBlendFunc() {}

    private RenderSystem() {}
}
