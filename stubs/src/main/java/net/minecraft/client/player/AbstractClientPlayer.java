// Stand-in for Minecraft's AbstractClientPlayer: a player on the client, with its skin and model.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("textures/entity/player/wide/steve.png");
    }

    public String m_108564_() {
        return "default";
    }
}
