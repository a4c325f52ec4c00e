/*
 * Job 1: the host loads the mod, which registers both config specs, its items and sounds on the
 * mod bus and the network channel; its event subscribers hear the Forge bus and, on the client,
 * both buses.
 */
package com.selderex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.selderex.client.ClientSanity;
import com.selderex.item.CalmingTeaItem;
import com.selderex.registry.ModItems;
import com.selderex.registry.ModSounds;

import org.junit.jupiter.api.Test;
import standin.Host;

class StartTest {

    @Test
    void loadingTheModWiresEveryPart() {
        final Host host = Play.start();
        assertEquals(1.0, Config.DRAIN_MULTIPLIER.get());
        assertEquals(1.0, Config.INTENSITY.get());
        assertInstanceOf(CalmingTeaItem.class, ModItems.CALMING_TEA.get());
        assertNotNull(ModSounds.WHISPER.get());
        // The command (Forge bus) and the sync packet (channel) reach the client, whose tick eases.
        host.command("sanity set 40");
        assertEquals(40.0F, ClientSanity.get());
        host.tick();
        assertEquals(94.0F, ClientSanity.displayed(), 1e-4F);
        // The meter overlay was registered on the mod bus.
        host.frame();
        assertFalse(Play.shown("blit hallucinations:textures/gui/big_brain.png").isEmpty());
    }
}
