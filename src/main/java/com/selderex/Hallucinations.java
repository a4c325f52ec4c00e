/*
 * The mod's entry point. Forge constructs it once at load: it registers the common and client
 * config specs, queues the item and sound registers on the mod event bus and sets up the network
 * channel.
 */
package com.selderex;

import com.selderex.network.ModNetwork;
import com.selderex.registry.ModItems;
import com.selderex.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("hallucinations")
public final class Hallucinations {

    public Hallucinations() {
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModNetwork.register();
    }
}
