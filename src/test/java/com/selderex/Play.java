/*
 * Test helper: starts the stand-in host with the mod (once per test JVM; the surefire fork is new
 * for each test class), lays a stone floor at y 63 under a daytime sky and lets Steve join at
 * 0.5, 64, 0.5 facing +z. The recorded lines start empty.
 */
package com.selderex;

import java.util.List;

import net.minecraft.world.level.block.Blocks;
import standin.Host;
import standin.Shown;

public final class Play {

    public static Host start(String... extraModIds) {
        final Host host = Host.start(extraModIds);
        host.world.fill(-24, 63, -24, 24, 63, 24, Blocks.STONE.state());
        host.join("Steve");
        host.moveTo(0.5, 64, 0.5, 0, 0);
        Shown.LINES.clear();
        return host;
    }

    /** The recorded lines that start with the prefix. */
    public static List<String> shown(String prefix) {
        return Shown.LINES.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    private Play() {}
}
