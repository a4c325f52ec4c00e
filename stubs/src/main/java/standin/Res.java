// Stand-in host: reads the mod's own resources from the classpath, as the game does; minecraft: ones count as present.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class Res {
    private static final Map<String, Optional<JsonObject>> READ = new HashMap<>();
    private static JsonObject lang;

    /** A resource's JSON, read once as the game reads its packs at start; null when absent. */
    public static JsonObject json(String path) {
        return READ.computeIfAbsent(path, p -> Optional.ofNullable(read(p))).orElse(null);
    }

    private static JsonObject read(String path) {
        try (InputStream in = Res.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    public static boolean exists(String path) {
        return Res.class.getClassLoader().getResource(path) != null;
    }

    /** Text of a translation key with %s and %n$s filled in; an unknown key shows as the key. */
    public static String translate(String key, Object... args) {
        if (lang == null) {
            lang = new JsonObject();
            for (String ns : new String[] {"minecraft", "hallucinations"}) {
                JsonObject file = json("assets/" + ns + "/lang/en_us.json");
                if (file != null) file.entrySet().forEach(e -> lang.add(e.getKey(), e.getValue()));
            }
        }
        JsonElement text = lang.get(key);
        return text == null ? key : String.format(text.getAsString(), args);
    }

    /** Whether a tag of the given kind ("items", "blocks", "damage_type") lists the id; builtIn holds vanilla tags. */
    public static boolean inTag(String kind, ResourceLocation tag, ResourceLocation id, Collection<ResourceLocation> builtIn) {
        if (builtIn.contains(tag)) return true;
        JsonObject file = json("data/" + tag.m_135827_() + "/tags/" + kind + "/" + tag.m_135815_() + ".json");
        if (file == null) return false;
        for (JsonElement value : file.getAsJsonArray("values"))
            if (new ResourceLocation(value.getAsString()).equals(id)) return true;
        return false;
    }

    /** A texture or sound of the mod that its assets lack is shown as missing. */
    public static String missing(String kind, ResourceLocation id) {
        if (id.m_135827_().equals("minecraft")) return "";
        final JsonObject sounds = json("assets/" + id.m_135827_() + "/sounds.json");
        boolean found = kind.equals("sound")
            ? sounds != null && sounds.has(id.m_135815_())
            : exists("assets/" + id.m_135827_() + "/" + id.m_135815_());
        return found ? "" : " (missing " + kind + ")";
    }

    private Res() {}
}
