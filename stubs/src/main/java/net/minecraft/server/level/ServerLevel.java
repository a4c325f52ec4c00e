// Stand-in for Minecraft's ServerLevel: the server side of the shared world store.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import standin.World;

public class ServerLevel extends Level {
    public ServerLevel(World world) {
        super(world, false);
    }
}
