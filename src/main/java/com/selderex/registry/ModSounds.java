/*
 * Queues the mod's sound events on a deferred register through one helper, so every event shares
 * the namespace and its name.
 */
package com.selderex.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sound events, each registered as a variable-range event under the
 * {@code hallucinations} namespace.
 */
public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "hallucinations");

    public static final RegistryObject<SoundEvent> WHISPER = register("whisper");

    public static final RegistryObject<SoundEvent> MURMUR = register("murmur");

    public static final RegistryObject<SoundEvent> HEROBRINE_VOICE = register("herobrine_voice");

    public static final RegistryObject<SoundEvent> EVIL_ALEX_VOICE = register("evil_alex_voice");

    /**
     * The same name is used as both the registry key and the sound event's location, so
     * register("whisper") yields hallucinations:whisper for both.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // The supplier defers creating the SoundEvent until the deferred register fires.
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("hallucinations", name)));
    }

    private ModSounds() {}
}
