// Stand-in for Minecraft's RegistryAccess: data-driven registries; damage types read from data/<ns>/damage_type.
package net.minecraft.core;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import standin.Res;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> registry);

    RegistryAccess DATA = new RegistryAccess() {
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> registry) {
            if (!Registries.f_268580_.equals(registry)) throw new IllegalStateException("Missing registry: " + registry);
            return key -> {
                final ResourceLocation id = key.location();
                final JsonObject json = Res.json("data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json");
                if (json == null) throw new IllegalStateException("Missing key in " + registry + ": " + key);
                // Only message_id is read; the game's damage types also carry scaling, exhaustion
                // and effects.
                return new Holder.Reference<>(key, (E) new DamageType(json.get("message_id").getAsString()));
            };
        }
    };
}
