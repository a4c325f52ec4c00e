// Stand-in for Mojang's GlStateManager: only its blend factors.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    public enum SourceFactor { ZERO, ONE }

    public enum DestFactor { ONE_MINUS_SRC_COLOR, ZERO }

    private GlStateManager() {}
}
