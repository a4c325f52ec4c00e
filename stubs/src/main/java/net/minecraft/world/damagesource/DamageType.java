// Stand-in for Minecraft's DamageType: a damage type as read from data/<ns>/damage_type.
package net.minecraft.world.damagesource;

public record DamageType(String messageId) {
}
