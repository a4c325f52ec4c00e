// Stand-in for Minecraft's GameRenderer: holds the active post shader and records loads and removals.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import standin.Shown;

public class GameRenderer {
    private PostChain postEffect;

    public PostChain m_109149_() {
        return postEffect;
    }

    public void m_109128_(ResourceLocation location) {
        postEffect = new PostChain(location.toString());
        Shown.add("shader load " + postEffect.m_110022_());
    }

    public void m_109086_() {
        if (postEffect != null) {
            Shown.add("shader remove " + postEffect.m_110022_());
            postEffect = null;
        }
    }
}
