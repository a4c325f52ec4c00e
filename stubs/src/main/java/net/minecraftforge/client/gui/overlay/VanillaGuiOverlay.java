// Stand-in for Forge's VanillaGuiOverlay: the vanilla HUD layers the mod places itself against.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR;

    public ResourceLocation id() {
        return new ResourceLocation(name().toLowerCase());
    }
}
