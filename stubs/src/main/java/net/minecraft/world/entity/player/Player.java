// Stand-in for Minecraft's Player: profile, food, game mode, sleep timer, messages and sounds for this player alone.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import standin.Res;
import standin.Shown;

public abstract class Player extends LivingEntity {
    public final GameProfile profile;
    public final FoodData food = new FoodData();
    public boolean creative, spectator;
    public int sleepTimer;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override
    public String name() {
        return profile.getName();
    }

    @Override
    public float eyeHeight() {
        // This stub fixes eye height at 1.62 for every pose, while Minecraft lowers it when
        // crouching, swimming or sleeping.
        return 1.62F;
    }

    public boolean m_5833_() { return spectator; }
    public boolean m_7500_() { return creative; }
    public boolean m_36317_() { return sleeping && sleepTimer >= 100; }
    public FoodData m_36324_() { return food; }

    public void m_5661_(Component message, boolean actionBar) {
        Shown.add((actionBar ? "actionbar: " : "chat: ") + message.shown());
    }

    /**
     * This stub records the sound in Shown, whereas Minecraft's base Player method is empty.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Shown.add(String.format("sound %s to %s vol %.2f pitch %.2f", sound.location, name(), volume, pitch)
            + Res.missing("sound", sound.location));
    }
}
