/*
 * Defines the client-only player entity that FakeMobs spawns for player figures. The Figure enum
 * holds a fixed set of looks, each with a display name, a vanilla skin, a model choice, optional
 * glowing-eyes texture and optional voice. A PhantomPlayer gets a fresh random profile UUID
 * carrying the figure's name, and its overrides give the renderer the figure's skin and model
 * instead of anything tied to that profile.
 */
package com.selderex.client;

import com.selderex.registry.ModSounds;
import com.mojang.authlib.GameProfile;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * A client-side player figure: renders with a real skin and the slim or wide
 * player model, with an optional glowing-eyes overlay.
 *
 * Client-only by nature: it extends {@code RemotePlayer}, which only exists on
 * the client side.
 */
public class PhantomPlayer extends RemotePlayer {

    /**
     * A name and a skin; evil figures also get glowing eyes and a voice.
     */
    public enum Figure {
        /**
         * ALEX and EVIL_ALEX share name and skin and differ only in eyes and voice; HEROBRINE
         * likewise reuses the Steve skin.
         */
        ALEX("Alex", "textures/entity/player/slim/alex.png", true, null, null),
        STEVE("Steve", "textures/entity/player/wide/steve.png", false, null, null),
        EVIL_ALEX("Alex", "textures/entity/player/slim/alex.png", true, "eyes_red", ModSounds.EVIL_ALEX_VOICE),
        HEROBRINE("Herobrine", "textures/entity/player/wide/steve.png", false, "eyes_white", ModSounds.HEROBRINE_VOICE);

        final String name;
        final ResourceLocation skin;
        final boolean slim;
        @Nullable final ResourceLocation eyes;
        /** Spoken once by the figure, if it has a voice. */
        @Nullable final Supplier<SoundEvent> voice;

        /**
         * Skins resolve in the minecraft namespace, eye overlays under this mod's namespace as
         * textures/entity/<eyes>.png; the voice stays a supplier so FakeMobs looks it up at spawn
         * time.
         */
        Figure(String name, String skin, boolean slim, @Nullable String eyes, @Nullable Supplier<SoundEvent> voice) {
            this.name = name;
            this.skin = new ResourceLocation("minecraft", skin);
            this.slim = slim;
            this.eyes = eyes == null ? null : new ResourceLocation("hallucinations", "textures/entity/" + eyes + ".png");
            this.voice = voice;
        }

        /**
         * Evil means nothing more than having an eye overlay.
         */
        public boolean isEvil() {
            return eyes != null;
        }
    }

    private final Figure figure;

    public PhantomPlayer(ClientLevel level, Figure figure) {
        // A new random UUID per instance, so figures never share a profile identity even when
        // their names match.
        super(level, new GameProfile(UUID.randomUUID(), figure.name));
        this.figure = figure;
    }

    public Figure figure() {
        return figure;
    }

    /** The glowing-eyes overlay, for evil figures only. */
    @Nullable
    public ResourceLocation eyes() {
        return figure.eyes;
    }

    @Override
    public ResourceLocation m_108560_() {
        return figure.skin;
    }

    @Override
    public String m_108564_() {
        // The model name follows the figure's slim flag, never the profile.
        return figure.slim ? "slim" : "default";
    }
}
