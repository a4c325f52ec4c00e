// Stand-in host's example: loads the mod, builds a small world, plays a player a few minutes in the dark, prints what was shown.
package standin;

import net.minecraft.world.level.block.Blocks;

public final class Example {
    public static void main(String[] args) {
        final Host host = Host.start();
        host.world.night = true;
        host.world.fill(-16, 63, -16, 16, 63, 16, Blocks.STONE.state());
        host.world.fill(-10, 64, -10, -10, 64, -10, Blocks.TORCH.state());
        host.world.fill(6, 67, 6, 16, 67, 16, Blocks.STONE.state());
        host.join("Steve");
        Shown.add("-- Steve stands by the torch for 20 seconds");
        host.moveTo(-8.5, 64, -8.5, 0, 0);
        host.ticks(20 * 20);
        host.command("sanity get");
        Shown.add("-- Steve walks into the dark corner under the roof");
        host.moveTo(11.5, 64, 11.5, 0, 0);
        for (int half = 1; half <= 8; half++) {
            host.ticks(30 * 20);
            host.frame();
            host.command("sanity get");
        }
        host.leave();
        Shown.LINES.forEach(System.out::println);
    }

    private Example() {}
}
