/*
 * Test of HorrorMods with none of its mods loaded, in a class of its own since the first start in
 * a test JVM fixes the loaded mods.
 */
package com.selderex.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selderex.Play;
import com.selderex.sanity.Sanity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import org.junit.jupiter.api.Test;
import standin.Host;

class HorrorModsAbsentTest {

    @Test
    void withNoListedModLoadedNothingHappens() {
        final Host host = Play.start();
        host.spawn(new EntityType<>("man:the_man", 0.6F, 1.9F, Monster::new), 0.5, 64, 5.5);
        host.spawn(EntityType.f_20501_, 0.5, 64, 3.5).tags.add("herobrineEntity");
        host.ticks(20);
        assertEquals(100.0F, Sanity.get(host.player));
        assertEquals(List.of(), Play.shown("actionbar"));
    }
}
