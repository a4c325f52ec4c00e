/*
 * Computes a per-tick sanity change for one player from horror-mod creatures around them, judging
 * each creature by its registry namespace and path through the MODS table. tick gathers judged
 * entities with threatOf and takes the worst tier within NEAR for a steady drain. It also uses
 * isLookingAt to find the worst creature in view for a sighting shock. A shock sets the player's
 * entry in the shared COOLDOWN map, which tick counts down on every later call and forget clears
 * when the player leaves. The loaded-mod check is resolved once and cached in anyLoaded.
 */
package com.selderex.compat;

import com.selderex.Config;
import com.selderex.sanity.Thoughts;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Soft compatibility with horror mods.
 *
 * <p>Creatures from the supported mods are judged by registry namespace and path.
 * While one is near, sanity drains according to the worst nearby tier; when the
 * player actually looks at one (forward cone and line of sight), a one-off
 * sighting shock is applied, a thought line is shown if thoughts are enabled,
 * and a per-player cooldown keeps the shock from repeating every tick.</p>
 *
 * <p>The {@code MODS} table pairs each supported mod id with a rule mapping a
 * creature's registry path to its {@link Threat}. Creatures of mods not listed
 * there cost nothing.</p>
 */
public final class HorrorMods {

    /** Entity tag that marks a herobrine regardless of its registry id. */
    private static final String FOG_HEROBRINE_TAG = "herobrineEntity";

    /** Horror creatures within this distance drain sanity by their tier. */
    private static final double NEAR = 24.0;
    /** Horror creatures are looked for up to this range. */
    private static final double SIGHT = 48.0;
    /** Ticks before another sighting can shock the same player. */
    private static final int SHOCK_COOLDOWN = 45;

    /** The severity tiers. Near drain: TERROR at 2.5x CREEPY. */
    private enum Threat {
        /** Costs no sanity even up close, and shocks nothing when seen. */
        NONE,
        /** A little drain when near, a third of the shock when seen. */
        CREEPY,
        /** A lot of drain when near, the full shock when seen. */
        TERROR
    }

    /** {@code creepingwoods} registry paths that are props rather than creatures; judged {@link Threat#NONE}. */
    private static final Set<String> CREEPING_WOODS_PROPS = Set.of(
            "ambient_sound", "filmer_hitbox", "human_hitbox", "shadow_figure_trigger",
            "quick_light", "human_1", "human_2", "lighter", "rare_lighter");

    /** The judgement table: modid -> creature severity. */
    private static final Map<String, Function<String, Threat>> MODS = Map.of(
            "endofherobrine", path -> Set.of("herobrine", "builder", "lurker").contains(path)
                    ? Threat.TERROR : Threat.CREEPY,
            "alexhorror", path -> Set.of("alex", "cave_find_alex", "fake_player_stalker", "null").contains(path)
                    ? Threat.TERROR : Threat.CREEPY,
            "man", path -> Threat.TERROR,
            "the_knocker", path -> Threat.TERROR,
            "whos_there", path -> path.equals("ghost_player") ? Threat.CREEPY : Threat.TERROR,
            "whispering_spirits", path -> Threat.TERROR,
            "from_the_caves", path -> path.equals("fromthecavesthrow") ? Threat.NONE
                    : path.startsWith("possessed_") && !path.equals("possessed_watcher")
                    || path.startsWith("watcher_") || path.equals("deidad") ? Threat.CREEPY : Threat.TERROR,
            // props are unjudged (see CREEPING_WOODS_PROPS)
            "creepingwoods", path -> CREEPING_WOODS_PROPS.contains(path) ? Threat.NONE
                    : Set.of("corpse_spider", "cursed_goat", "filmer").contains(path)
                    ? Threat.CREEPY : Threat.TERROR,
            "graveyard", path -> Set.of("crow", "raven", "magpie").contains(path) ? Threat.NONE
                    : Set.of("nightmare", "wraith", "reaper", "nameless_hanged", "lich").contains(path)
                    ? Threat.TERROR : Threat.CREEPY);

    /** Per-player ticks left before a sighting can shock again. */
    private static final Map<UUID, Integer> COOLDOWN = new ConcurrentHashMap<>();

    /** Whether a horror mod is present, resolved once. */
    private static Boolean anyLoaded;

    /**
     * One player's tick. Returns the sanity change: a drain by the worst tier
     * within {@link #NEAR}, plus a sighting shock if the player is looking at a
     * judged creature and the cooldown has run out.
     */
    public static float tick(ServerPlayer player) {
        // Both gates come before the cooldown countdown, so with compatibility disabled or no
        // supported mod loaded the cooldown stays where it is instead of running down.
        if (!Config.HORROR_MOD_COMPAT.get() || !anyLoaded()) return 0f;

        UUID id = player.m_20148_();
        // The value read here, before the decrement, decides the shock below: after a shock stores
        // 45, later ticks read 45, 44, down to 1 and are blocked, and the 46th tick reads 0 and
        // may shock again.
        int cooldown = COOLDOWN.getOrDefault(id, 0);
        // The countdown runs even on ticks with no horror creature nearby, since the empty-list
        // return comes after it.
        if (cooldown > 0) COOLDOWN.put(id, cooldown - 1);

        // Only entities judged above NONE come back, so props and creatures of unlisted mods never
        // reach the loop; the search uses SIGHT, while the drain is still limited to NEAR below.
        List<Entity> near = player.m_9236_().m_6249_(player,
                player.m_20191_().m_82400_(SIGHT), e -> threatOf(e) != Threat.NONE);
        if (near.isEmpty()) {
            return 0f;
        }

        Threat worst = Threat.NONE, seen = Threat.NONE;
        Entity seenEntity = null;
        for (Entity e : near) {
            Threat threat = threatOf(e);
            // The strict comparison keeps the first creature found at a tier, and one TERROR
            // within NEAR outranks any number of CREEPY ones.
            if (player.m_20270_(e) <= NEAR && threat.ordinal() > worst.ordinal()) {
                worst = threat;
            }
            // Testing the tier before isLookingAt skips the sight test for creatures no worse than
            // one already seen; seen may come from anywhere in the searched list, not only within
            // NEAR.
            if (threat.ordinal() > seen.ordinal() && isLookingAt(player, e)) {
                seenEntity = e;
                seen = threat;
            }
        }

        float multiplier = Config.DRAIN_MULTIPLIER.get().floatValue();
        // Example: with a multiplier of 1.0 a TERROR within NEAR gives -0.5 per tick and a CREEPY
        // one -0.2; NONE results when judged creatures were found but none is within NEAR.
        float delta = switch (worst) {
            case TERROR -> -0.5f * multiplier;
            case CREEPY -> -0.2f * multiplier;
            case NONE -> 0f;
        };

        if (seenEntity != null && cooldown <= 0) {
            // TERROR gets the full shock, CREEPY a third of it
            float shock = Config.SIGHTING_SHOCK.get().floatValue();
            // Example: with a SIGHTING_SHOCK of 3 and a multiplier of 1.0, seeing a CREEPY
            // creature while a TERROR stands within NEAR gives -0.5 - 1 = -1.5; the shock itself
            // is not scaled by the multiplier.
            delta -= seen == Threat.TERROR ? shock : shock / 3f;
            // The cooldown is set only when a shock lands; the near drain still applies on every
            // tick.
            COOLDOWN.put(id, SHOCK_COOLDOWN);
            if (Config.THOUGHTS.get()) {
                // The key is built from the seen creature, for example
                // "thought.hallucinations.saw_knocker" for a the_knocker creature.
                Thoughts.say(player, "thought.hallucinations." + sightingLine(seenEntity));
            }
        }
        return delta;
    }

    /** Drop any sighting cooldown for a departed player. */
    public static void forget(ServerPlayer player) {
        // Without this call the map keeps an entry for every player that was ever shocked.
        COOLDOWN.remove(player.m_20148_());
    }

    /** How dreadful a creature is judged to be ({@link Threat#NONE} if not judged); tagged herobrines count. */
    private static Threat threatOf(Entity entity) {
        // The tag test comes first, so a tagged entity is TERROR whatever its registry id, even
        // under a namespace with no rule in MODS.
        if (entity.m_19880_().contains(FOG_HEROBRINE_TAG)) return Threat.TERROR;
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // A type with no registry key is treated as unjudged.
        if (type == null) return Threat.NONE;
        Function<String, Threat> rule = MODS.get(type.m_135827_());
        // The namespace picks the rule and the path is passed to it: from_the_caves:watcher_x is
        // CREEPY, from_the_caves:possessed_watcher is TERROR because && binds before || in that
        // rule, and from_the_caves:fromthecavesthrow is NONE.
        return rule == null ? Threat.NONE : rule.apply(type.m_135815_());
    }

    /** The thought key suffix for a sighting; unknown creatures are "something". */
    private static String sightingLine(Entity entity) {
        // Matches threatOf's tag test, so a tagged entity always gets the herobrine line.
        if (entity.m_19880_().contains(FOG_HEROBRINE_TAG)) return "saw_herobrine";
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) return "saw_something";
        String path = type.m_135815_();
        // Namespaces without a case here, such as whispering_spirits, creepingwoods and graveyard,
        // fall to the generic line; alexhorror matches by substring, so cave_find_alex gives
        // saw_alex while fake_player_stalker gives saw_something.
        return switch (type.m_135827_()) {
            case "endofherobrine" -> path.equals("herobrine") ? "saw_herobrine" : "saw_something";
            case "alexhorror" -> path.contains("alex") ? "saw_alex" : "saw_something";
            case "man" -> "saw_man";
            case "the_knocker" -> "saw_knocker";
            case "whos_there" -> "saw_player";
            // possessed_watcher, which threatOf judges TERROR, still gets saw_something here
            // because it starts with possessed_.
            case "from_the_caves" -> path.startsWith("possessed_") || path.startsWith("watcher_")
                    ? "saw_something" : "saw_demon";
            default -> "saw_something";
        };
    }

    /**
     * Whether the player is looking at the entity: within a forward cone
     * (dot product above 0.6) and with line of sight. Invisible entities are
     * never seen, except tagged herobrines; anything closer than half a block
     * always is.
     */
    private static boolean isLookingAt(ServerPlayer player, Entity entity) {
        // An entity for which m_20145_ is true is never seen unless it carries the herobrine tag.
        if (entity.m_20145_() && !entity.m_19880_().contains(FOG_HEROBRINE_TAG)) return false;
        Vec3 offset = entity.m_146892_().m_82546_(player.m_146892_());
        double distance = offset.m_82553_();
        // Returning early here also keeps the normalization below from dividing by a distance at
        // or near zero.
        if (distance < 0.5) return true;
        Vec3 facing = player.m_20252_(1f);
        // The offset is scaled by 1 / distance to a unit vector before the dot product; if facing
        // is also a unit vector, 0.6 is the cosine of about 53 degrees, so the cone is roughly 106
        // degrees across. Line of sight is tested last, only for entities already inside the cone.
        return facing.m_82526_(offset.m_82490_(1 / distance)) > 0.6 && player.m_142582_(entity);
    }

    /** Whether any supported mod is loaded -- the cheap early-out for {@link #tick}. */
    private static boolean anyLoaded() {
        if (anyLoaded == null) {
            ModList mods = ModList.get();
            // The result is cached after the first call and never recomputed; the watching mod id
            // also counts as loaded here, though it has no rule in MODS.
            anyLoaded = mods.isLoaded("watching") || MODS.keySet().stream().anyMatch(mods::isLoaded);
        }
        return anyLoaded;
    }

    private HorrorMods() {}
}
