/*
 * Job 13: the brain beside the hotbar, filled and coloured by the displayed sanity, cracked below
 * 25, throbbing with madness, clear of the off-hand slot and attack indicator, and hidden by
 * showMeter off, a hidden GUI or spectator mode.
 */
package com.selderex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Config;
import com.selderex.Play;
import com.selderex.sanity.Sanity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

class SanityMeterTest {

    /**
     * The trailing space keeps the prefix to this texture's blit lines.
     */
    private static final String BRAIN = "blit hallucinations:textures/gui/big_brain.png ";

    private static List<String> frame(Host host) {
        Shown.LINES.clear();
        host.frame();
        return Play.shown(BRAIN);
    }

    private static long count(List<String> lines, String regex) {
        // matches needs the whole line to fit, so the regex covers everything after the prefix.
        return lines.stream().filter(line -> line.matches(BRAIN + regex)).count();
    }

    @Test
    void brainFollowsDisplayedSanity() {
        final Host host = Play.start();
        host.player.creative = true;
        // The client has 45 but the displayed value still sits at the top, so all 20 one-pixel
        // columns are full height, 18, and pink.
        Sanity.set(host.player, 45);
        // the displayed value has not eased down yet: a full pink brain
        assertEquals(20, count(frame(host), ".* 1\\.0x18\\.0 uv .* colour 0\\.94 0\\.47 0\\.61 1\\.00"));
        // After 100 ticks the display has eased to 45: a white 20x18 outline at 92, 220, then 20
        // red columns 7 to 9 high, near 45 percent of 18, sampled from uv 20 to 39, 21 blits in
        // all.
        host.ticks(100);
        final List<String> brain = frame(host);
        assertEquals(BRAIN + "92.0 220.0 20.0x18.0 uv 0.00 0.00 colour 1.00 1.00 1.00 1.00", brain.get(0));
        assertEquals(20, count(brain, ".* 1\\.0x[789]\\.0 uv [23]\\d\\.00 .* colour 0\\.86 0\\.26 0\\.25 1\\.00"));
        assertEquals(21, brain.size());

        // Below 25 a crack overlay is added from uv 40 at alpha 0.20.
        Sanity.set(host.player, 22);
        host.ticks(100);
        assertEquals(1, count(frame(host), ".* uv 40\\.00 0\\.00 colour 1\\.00 1\\.00 1\\.00 0\\.20"));
        Sanity.set(host.player, 5);
        host.ticks(60);
        // the centre jitters by a pixel, the size throbs with the heartbeat
        final Set<Integer> centres = new HashSet<>();
        final Set<String> sizes = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            host.tick();
            final String[] outline = frame(host).get(0).split(" ");
            sizes.add(outline[4]);
            centres.add(Math.round(Float.parseFloat(outline[2]) + Float.parseFloat(outline[4].split("x")[0]) / 2));
        }
        assertTrue(centres.size() > 1 && sizes.size() > 1);
    }

    @Test
    void brainKeepsClearOfTheHotbarAndHides() {
        final Host host = Play.start();
        final Minecraft mc = Minecraft.m_91087_();
        host.local.offHand = new ItemStack(Items.TORCH, 1);
        // A torch in the off hand moves the brain from 92 to 63; a left main arm with the hotbar
        // attack indicator puts it at 72, and the crosshair indicator returns it to 92.
        assertTrue(frame(host).get(0).startsWith(BRAIN + "63.0 220.0"));
        host.local.mainArm = HumanoidArm.LEFT;
        mc.f_91066_.m_232120_().set(AttackIndicatorStatus.HOTBAR);
        assertTrue(frame(host).get(0).startsWith(BRAIN + "72.0 220.0"));
        mc.f_91066_.m_232120_().set(AttackIndicatorStatus.CROSSHAIR);
        assertTrue(frame(host).get(0).startsWith(BRAIN + "92.0 220.0"));

        // Setting f_92062_ true, turning showMeter off, or spectator mode each leaves the frame
        // with no brain blit.
        mc.f_91066_.f_92062_ = true;
        assertTrue(frame(host).isEmpty());
        mc.f_91066_.f_92062_ = false;
        Config.SHOW_METER.set(false);
        assertTrue(frame(host).isEmpty());
        Config.SHOW_METER.set(true);
        host.local.spectator = true;
        assertTrue(frame(host).isEmpty());
    }
}
