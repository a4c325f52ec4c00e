/*
 * Declares two Forge config specs, built once in the static initializer: a common spec with
 * "sanity" and "compat" sections, and a client spec with a single "hallucinations" section. Each
 * push/pop pair nests the keys defined between them under that section name. Every public value
 * holder is tied to one of the two specs, so it can only report a configured value once Forge has
 * loaded that spec's file. The builder's comment strings are the ones written into the generated
 * config files.
 */
package com.selderex;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;

public final class Config {

    /**
     * Holds the "sanity" and "compat" sections. Common specs are loaded on both client and server.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    /**
     * Range 0 to 10 with default 1.0, so 0.0 is allowed. Anything outside the range is corrected
     * back into it by Forge when the file loads.
     */
    public static final DoubleValue DRAIN_MULTIPLIER;
    public static final DoubleValue RECOVERY_MULTIPLIER;
    /**
     * Defaults of 40 and 35 share the 0 to 100 scale that ClientSanity starts from (100).
     */
    public static final DoubleValue SLEEP_RESTORE;
    public static final DoubleValue TEA_RESTORE;
    public static final BooleanValue RESET_ON_DEATH;
    public static final BooleanValue DARKNESS_BITES;
    public static final DoubleValue BITE_DAMAGE;
    public static final BooleanValue THOUGHTS;

    public static final BooleanValue HORROR_MOD_COMPAT;
    public static final DoubleValue SIGHTING_SHOCK;

    /**
     * Holds only the "hallucinations" section, so these values are per-client.
     */
    public static final ForgeConfigSpec CLIENT_SPEC;

    /**
     * The lower bound is 0.1, not 0, so this setting can never switch hallucinations off entirely.
     * The individual toggles below do that.
     */
    public static final DoubleValue INTENSITY;
    public static final BooleanValue SHOW_METER;
    public static final BooleanValue PHANTOM_SOUNDS;
    public static final BooleanValue WHISPERS;
    public static final BooleanValue FAKE_MOBS;
    public static final BooleanValue FAKE_CHAT;
    public static final BooleanValue FAKE_DAMAGE;
    public static final BooleanValue CAMERA_SWAY;
    public static final BooleanValue SCREEN_SHADERS;
    public static final BooleanValue SCREEN_FLASHES;

    static {
        // Keys come out dotted by section, e.g. "drainMultiplier" here becomes
        // "sanity.drainMultiplier".
        ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();

        common.push("sanity");
        DRAIN_MULTIPLIER = common.comment("How fast sanity drains (darkness, caves, monsters, the Nether...). 2.0 = twice as fast.")
                .defineInRange("drainMultiplier", 1.0, 0.0, 10.0);
        RECOVERY_MULTIPLIER = common.comment("How fast sanity recovers in daylight and near villagers, pets or other players.")
                .defineInRange("recoveryMultiplier", 1.0, 0.0, 10.0);
        SLEEP_RESTORE = common.comment("Sanity restored by sleeping through the night (sanity goes from 0 to 100).")
                .defineInRange("sleepRestore", 40.0, 0.0, 100.0);
        TEA_RESTORE = common.comment("Sanity restored by drinking Calming Tea.")
                .defineInRange("teaRestore", 35.0, 0.0, 100.0);
        RESET_ON_DEATH = common.comment("If true, you respawn with full sanity. If false, your madness follows you.")
                .define("resetOnDeath", true);
        // Each extra string passed to comment() becomes its own comment line in the file.
        DARKNESS_BITES = common.comment("When your sanity is almost gone and you stand in darkness with no torch, lantern or campfire,",
                        "something in the dark starts hurting you.")
                .define("darknessBites", true);
        BITE_DAMAGE = common.comment("Damage per bite from the dark (2.0 = one heart). Ignores armor.")
                .defineInRange("biteDamage", 2.0, 0.0, 20.0);
        THOUGHTS = common.comment("Your character mutters thoughts above the hotbar as their mind slips.")
                .define("thoughts", true);
        common.pop();

        common.push("compat");
        HORROR_MOD_COMPAT = common.comment("Monsters from other horror mods drain your sanity while they're near, and seeing one is a shock:",
                        "From The Fog, The End of Herobrine, Herobree (The Other Alex), The Man From The Fog, The Knocker,",
                        "Who's There, Whispering Spirits, From The Caves, Creeping Woods and The Graveyard.",
                        "Does nothing for mods that aren't installed.")
                .define("horrorModCompat", true);
        // With the default of 12, the lesser monsters named in the comment cost a third of that,
        // i.e. 4 sanity.
        SIGHTING_SHOCK = common.comment("Sanity lost the moment you lay eyes on one of those monsters (a third of this for the lesser ones,",
                        "like possessed animals).")
                .defineInRange("sightingShock", 12.0, 0.0, 100.0);
        common.pop();

        // build() must run after every define call. A value defined after this point would not
        // belong to COMMON_SPEC.
        COMMON_SPEC = common.build();

        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        client.push("hallucinations");
        INTENSITY = client.comment("How often hallucinations happen. 0.5 = half as often, 2.0 = twice as often.")
                .defineInRange("intensity", 1.0, 0.1, 3.0);
        SHOW_METER = client.comment("Show the sanity brain next to the hotbar.").define("showMeter", true);
        PHANTOM_SOUNDS = client.comment("Footsteps, hisses, digging and other sounds that aren't really there.").define("phantomSounds", true);
        WHISPERS = client.comment("Voices whispering around you: behind you, in your ear, circling you.").define("whispers", true);
        FAKE_MOBS = client.comment("Monsters that only you can see, which vanish when you look at them.").define("fakeMobs", true);
        FAKE_CHAT = client.comment("Whispers and fake messages in chat.").define("fakeChat", true);
        FAKE_DAMAGE = client.comment("Your screen flinches as if you got hit when nothing hit you.").define("fakeDamage", true);
        CAMERA_SWAY = client.comment("The camera slowly tilts and the field of view breathes.").define("cameraSway", true);
        SCREEN_SHADERS = client.comment("Short episodes of warped, wobbly or colourless vision.").define("screenShaders", true);
        SCREEN_FLASHES = client.comment("Sudden black-outs and flashing words. Turn this off if flashing images bother you.").define("screenFlashes", true);
        client.pop();

        CLIENT_SPEC = client.build();
    }

    /**
     * Only static members are used, so instances are never created.
     */
    private Config() {}
}
