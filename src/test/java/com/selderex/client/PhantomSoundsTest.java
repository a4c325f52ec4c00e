/*
 * Jobs 16 and 19: phantom sounds placed around the player, the spread-out ones playing over later
 * ticks through ClientScheduler, and fake chat lines, the leave message following its join.
 */
package com.selderex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selderex.Play;

import java.util.List;
import java.util.Set;

import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Shown;

class PhantomSoundsTest {

    /**
     * The trailing space stops a short id from also matching longer ids that share its prefix.
     */
    private static List<String> sounds(String id) {
        return Play.shown("sound " + id + " ");
    }

    /** The "x y z" of each sound line. */
    private static List<String> where(List<String> lines) {
        // Takes the text between " at " (skipping its 4 characters) and " vol ", so every line
        // passed must hold both markers in that order.
        return lines.stream().map(line -> line.substring(line.indexOf(" at ") + 4, line.indexOf(" vol "))).toList();
    }

    @Test
    void soundsPlayAroundAndOverLaterTicks() {
        final Host host = Play.start();
        PhantomSounds.creeperBehind();
        PhantomSounds.whisperInEar();
        PhantomSounds.murmurNearby();
        // The primed creeper plays at z -1.00, 1.5 behind a player at z 0.5 facing +z, and at
        // 64.50.
        assertEquals(List.of("0.50 64.50 -1.00"), where(sounds("minecraft:entity.creeper.primed")));
        // The whisper lands 0.6 to one side or the other, at x 1.10 or -0.10, and higher up at
        // 65.62.
        assertTrue(where(sounds("hallucinations:whisper")).get(0).matches("(1\\.10|-0\\.10) 65\\.62 0\\.50"));
        assertEquals(1, sounds("hallucinations:murmur").size());
        Shown.LINES.clear();

        // Seeding the client random makes the delays and counts below repeat from run to run.
        host.local.random = RandomSource.create(1); // the door closes after 47 ticks
        PhantomSounds.doorOpensAndCloses();
        PhantomSounds.footstepsBehind(false);
        PhantomSounds.diggingNearby();
        PhantomSounds.circlingWhispers();
        // Footsteps, digging and circling whispers are only scheduled; none plays in the same
        // call.
        assertEquals(1, Shown.LINES.size(), "only the door opens at once");
        host.tick();
        // The first footstep sounds 12 blocks behind at z -11.50 one tick later, together with the
        // first circling whisper.
        assertEquals(List.of("0.50 64.50 -11.50"), where(sounds("minecraft:block.stone.step")));
        assertEquals(1, sounds("hallucinations:whisper").size());
        // One plus 38 ticks is 39, short of the door's delay; the next 61 bring the total to 100.
        host.ticks(38);
        assertTrue(sounds("minecraft:block.wooden_door.close").isEmpty());
        host.ticks(61);
        final List<String> steps = where(sounds("minecraft:block.stone.step"));
        // Each of the 5 to 8 steps is nearer than the one before while staying behind the player
        // below z -1.
        assertTrue(steps.size() >= 5 && steps.size() <= 8);
        for (int i = 1; i < steps.size(); i++) {
            final double z = Double.parseDouble(steps.get(i).split(" ")[2]);
            assertTrue(z > Double.parseDouble(steps.get(i - 1).split(" ")[2]) && z < -1, "closer, behind");
        }
        final List<String> digging = Play.shown("sound minecraft:block.").stream()
            .filter(line -> line.matches(".*(stone.hit|gravel.break).*")).toList();
        // Digging gives 5 to 8 hits ending in gravel, all from one spot, and the door closes where
        // it opened.
        assertTrue(digging.size() >= 5 && digging.size() <= 8 && digging.get(digging.size() - 1).contains("gravel"));
        assertEquals(1, Set.copyOf(where(digging)).size());
        assertEquals(where(sounds("minecraft:block.wooden_door.open")), where(sounds("minecraft:block.wooden_door.close")));
        assertTrue(sounds("hallucinations:whisper").size() >= 3);
        // No sound line carries the missing-sound marker, so every played id resolved.
        assertTrue(Play.shown("sound").stream().noneMatch(line -> line.endsWith("(missing sound)")));
    }

    @Test
    void fakeChatWhispersJoinsLeavesAndSpeaksForYou() {
        final Host host = Play.start();
        FakeChat.whisper();
        FakeChat.fromYourself();
        FakeChat.namedJoins("Herobrine");
        final List<String> chat = Play.shown("chat: ");
        // The whisper is dark gray italic and comes with a soul-escape sound at volume and pitch
        // 0.60; the second line speaks in Steve's name.
        assertTrue(chat.get(0).endsWith(" [dark_gray,italic]"));
        assertTrue(Shown.any("sound minecraft:particle.soul_escape in head vol 0.60 pitch 0.60"));
        assertTrue(chat.get(1).startsWith("chat: <Steve> "));
        assertEquals("chat: Herobrine joined the game [yellow]", chat.get(2));
        // After 59 ticks only three chat lines exist; by 259 the leave line has followed the join.
        host.ticks(59);
        assertEquals(3, Play.shown("chat: ").size());
        host.ticks(200);
        assertEquals("chat: Herobrine left the game [yellow]", Play.shown("chat: ").get(3));
    }
}
