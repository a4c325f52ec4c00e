// Stand-in for Minecraft's PlayerRenderer: records each player it renders and runs its layers.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import standin.Res;
import standin.Shown;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final String modelName;
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    public PlayerRenderer(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public PlayerModel<AbstractClientPlayer> model() {
        return model;
    }

    public boolean m_115326_(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
        return layers.add(layer);
    }

    public void render(AbstractClientPlayer player) {
        Shown.add("render " + player.profile.getName() + " skin " + player.m_108560_() + " model " + modelName);
        MultiBufferSource buffers = type -> {
            Shown.add("layer " + type.name + " " + type.texture + Res.missing("texture", type.texture));
            return new VertexConsumer() {};
        };
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers) {
            // Each layer gets a fresh pose, light 0, zero limb, yaw and pitch, and the bare tick
            // count as age; the game passes real values plus partial tick.
            layer.m_6494_(new PoseStack(), buffers, 0, player, 0, 0, 0, player.f_19797_, 0, 0);
        }
    }
}
