// Stand-in for Minecraft's GuiGraphics: records HUD blits, fills and text through its pose and shader colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import standin.Res;
import standin.Shown;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private float r = 1, g = 1, b = 1, a = 1;

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280246_(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /**
     * Draws nothing and ignores the texture size, which the game uses to scale the UVs.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        float[] from = pose.apply(x, y);
        float[] to = pose.apply(x + w, y + h);
        Shown.add(String.format("blit %s %.1f %.1f %.1fx%.1f uv %.2f %.2f colour %.2f %.2f %.2f %.2f", texture,
            from[0], from[1], to[0] - from[0], to[1] - from[1], u, v, r, g, b, a) + Res.missing("texture", texture));
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int w, int h, int texW, int texH) {
        m_280163_(texture, x, y, u, v, w, h, texW, texH);
    }

    /**
     * The pose is not applied here, unlike the game, which transforms the fill by it.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        Shown.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, argb));
    }

    public void m_280137_(Font font, String text, int x, int y, int argb) {
        float[] at = pose.apply(x, y);
        Shown.add(String.format("text %s at %.1f %.1f colour %08x", text, at[0], at[1], argb));
    }
}
