// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

/** Keeps the potion effects applied to it; its killer is null unless a player killed it. */
public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();
	private Player killer;

	public void addPotionEffect(PotionEffect effect) {
		// Appends duplicates; Bukkit keeps one effect per type.
		effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
