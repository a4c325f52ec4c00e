/*
 * Damages players who stay exposed in darkness at low sanity. tick counts consecutive exposed
 * seconds per UUID in EXPOSED_SECONDS and keeps the second of the next bite in NEXT_BITE. Any
 * second that fails the conditions wipes both, so exposure must be unbroken. It relies on one call
 * per second from SanityEvents and a forget on logout.
 */
package com.selderex.sanity;

import com.selderex.Config;
import com.selderex.registry.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

/**
 * The darkness that bites: with sanity at or below {@link #HUNGRY_BELOW} and
 * the player exposed in real darkness, a warning plays in the first second,
 * and bites of darkness damage follow at irregular intervals.
 */
public final class TheDark {

    public static final ResourceKey<DamageType> DARKNESS =
        ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("hallucinations", "darkness"));

    /** At this sanity level and below, the darkness turns against the player. */
    public static final float HUNGRY_BELOW = 15.0F;

    /** Seconds of exposure before the first bite. */
    private static final int FIRST_BITE_AFTER = 4;

    /** Seconds of continuous exposure per player. */
    private static final Map<UUID, Integer> EXPOSED_SECONDS = new ConcurrentHashMap<>();

    /** The exposure second of the next bite per player. */
    private static final Map<UUID, Integer> NEXT_BITE = new ConcurrentHashMap<>();

    public static void tick(final ServerPlayer player, final SanityRules.Situation situation,
                            final float sanity) {
        final UUID id = player.m_20148_();
        // Sanity of exactly 15 still qualifies, while 15.01 resets the count.
        if (!Config.DARKNESS_BITES.get() || sanity > HUNGRY_BELOW || !situation.exposed()) {
            forget(player);
            return;
        }

        // merge stores 1 for a new entry and otherwise adds one, returning the new count.
        final int seconds = EXPOSED_SECONDS.merge(id, 1, Integer::sum);
        if (seconds == 1) {
            player.m_6330_(ModSounds.MURMUR.get(), SoundSource.HOSTILE, 1.0F, 0.7F);
            Thoughts.say(player, "thought.hallucinations.dark_warning");
        }
        // With nothing scheduled the first bite lands at second 4. Each bite then sets the next
        // one 3 seconds plus a random extra later; e.g. a bite at 4 with an extra of 2 schedules
        // the next at 9.
        if (seconds >= NEXT_BITE.getOrDefault(id, FIRST_BITE_AFTER)) {
            bite(player, sanity);
            NEXT_BITE.put(id, seconds + 3 + player.m_217043_().m_188503_(4));
        }
    }

    private static void bite(final ServerPlayer player, final float sanity) {
        // The damage source is rebuilt on every bite from the level's registry entry for DARKNESS.
        final DamageSource source = new DamageSource(player.m_9236_().m_9598_()
            .m_175515_(Registries.f_268580_).m_246971_(DARKNESS));
        // At sanity 5 or below the configured damage is multiplied by 1.5, e.g. 2.0 becomes 3.0.
        final float damage = Config.BITE_DAMAGE.get().floatValue() * (sanity <= 5.0F ? 1.5F : 1.0F);
        player.m_6469_(source, damage);
        player.m_6330_(SoundEvents.f_215778_,
            SoundSource.HOSTILE, 0.7F, 0.6F);
        player.m_6330_(ModSounds.WHISPER.get(), SoundSource.HOSTILE, 1.0F, 0.75F);
    }

    /**
     * Clearing both maps means the next exposure replays the warning in its first second and waits
     * 4 seconds again before biting.
     */
    public static void forget(final ServerPlayer player) {
        EXPOSED_SECONDS.remove(player.m_20148_());
        NEXT_BITE.remove(player.m_20148_());
    }

    private TheDark() {}
}
