/*
 * Builds fake chat lines and adds them to the local chat view. It can produce dark-grey italic
 * whispers paired with a sound in the player's head, yellow join messages followed by a scheduled
 * matching leave message, and lines formatted as if the player typed them. Randomness comes from
 * the local player's random source when a player exists, and from a fresh one otherwise. All
 * arrays are non-empty, so pick() always has an index to choose.
 */
package com.selderex.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;

/** Fake chat messages: whispers, fake join messages, your own voice talking back. */
public final class FakeChat {

    private static final String[] WHISPERS = {
            "turn around",
            "it's getting darker",
            "they can hear you digging",
            "don't look",
            "you left the door open",
            "why are you still down here",
            "it's right behind you",
            "do you hear that?",
            "stop.",
            "we're under you",
            "you're not alone in here",
            "stay in the light",
            "it knows your name",
            "go to sleep",
            "that wasn't a creeper",
    };

    /**
     * These are fed into the vanilla join and leave translation keys.
     */
    private static final String[] STRANGERS = {
            "Unknown", "null", "Behind_You", "nobody", "IT", "Player", "██████", "you"
    };

    private static final String[] SELF_LINES = {
            "help", "where am i", "i can't see", "who's there?", "it's following me", "please"
    };

    private FakeChat() {}

    public static void whisper() {
        String line = pick(WHISPERS);
        send(Component.m_237113_(line).m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        // The whisper text is paired with a sound played through PhantomSounds.inHead, with both
        // numeric arguments set to 0.6.
        PhantomSounds.inHead(SoundEvents.f_12404_, 0.6f, 0.6f);
    }

    public static void strangerJoins() {
        namedJoins(pick(STRANGERS));
    }

    public static void namedJoins(String name) {
        // The vanilla translation key makes the message look the same as a real join.
        send(Component.m_237110_("multiplayer.player.joined", name).m_130940_(ChatFormatting.YELLOW));
        // They leave again a little later.
        ClientScheduler.later(60 + random().m_188503_(200), () ->
                send(Component.m_237110_("multiplayer.player.left", name).m_130940_(ChatFormatting.YELLOW)));
    }

    public static void fromYourself() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // The vanilla chat-line format, with the local player's name and a random line from
        // SELF_LINES, makes the message look as if the player said it.
        send(Component.m_237110_("chat.type.text", player.m_5446_(), pick(SELF_LINES)));
    }

    private static void send(Component message) {
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }

    private static String pick(String[] options) {
        return options[random().m_188503_(options.length)];
    }

    private static RandomSource random() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player, this falls back to a new RandomSource.m_216327_() on each call.
        return player != null ? player.m_217043_() : RandomSource.m_216327_();
    }
}
