// Stand-in for Minecraft's SoundManager: records each sound played in the listener's head.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import standin.Res;
import standin.Shown;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
        ResourceLocation id = sound.sound.location;
        Shown.add(String.format("sound %s in head vol %.2f pitch %.2f", id, sound.volume, sound.pitch) + Res.missing("sound", id));
    }
}
