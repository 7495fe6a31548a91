// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit.potion;

/**
 * An enum here; in Bukkit a class.
 */
public enum PotionEffectType {
	SPEED, DAMAGE_RESISTANCE, INCREASE_DAMAGE, REGENERATION, FIRE_RESISTANCE, JUMP, HEAL, NIGHT_VISION,
	ABSORPTION, POISON, WITHER, WEAKNESS, CONFUSION
}
