// Stand-in for Minecraft's ClientLevel: the client side of the shared world store; phantasms live here only.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import standin.Res;
import standin.Shown;
import standin.World;

public class ClientLevel extends Level {
    public ClientLevel(World world) {
        super(world, true);
    }

    public void m_104630_(int id, AbstractClientPlayer player) {
        m_104627_(id, player);
    }

    public void m_104627_(int id, Entity entity) {
        entity.id = id;
        add(entity);
        Shown.add("entity added " + id + " " + entity.name());
    }

    public void m_171642_(int id, Entity.RemovalReason reason) {
        entities.removeIf(e -> {
            if (e.id != id) return false;
            e.removed = true;
            Shown.add("entity removed " + id);
            return true;
        });
    }

    /**
     * Source and delayed are ignored, so a delayed sound is logged at once; the game delays it by
     * distance.
     */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        Shown.add(String.format("sound %s at %.2f %.2f %.2f vol %.2f pitch %.2f", sound.location, x, y, z, volume, pitch)
            + Res.missing("sound", sound.location));
    }
}
