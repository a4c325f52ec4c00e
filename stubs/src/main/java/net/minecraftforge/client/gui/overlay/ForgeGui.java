// Stand-in for Forge's ForgeGui: the HUD handed to overlays; its GL setup does nothing here.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
    public void setupOverlayRenderState(boolean blend, boolean depthTest) {}
}
