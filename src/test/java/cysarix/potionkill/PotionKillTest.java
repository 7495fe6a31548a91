/*
 * Tests the plug-in end to end on the stub API. Each test deletes config.yml, builds and enables a
 * fresh Main, then fires death or damage events through the plugin manager that Main's server
 * returns. One test reads the saved YAML to check the default prefix and messages, and that an
 * edited message survives a second enable and disable. The other two run a thousand events each
 * and check which potion effects and messages reach killers, victims and bystanders, with kinds
 * checking each effect's range and its message.
 */
package cysarix.potionkill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in as a server does: creates Main, enables it and fires events through its plugin manager. */
class PotionKillTest {
	/**
	 * The path is relative to the working directory and matches the data folder plugins/<name>
	 * that JavaPlugin builds, so it assumes the plug-in is named PotionKill.
	 */
	static final Path CONFIG = Paths.get("plugins", "PotionKill", "config.yml");
	/**
	 * This many repeats gives the set assertions below enough events to see every effect kind.
	 */
	static final int ROUNDS = 1000;

	Main main;

	@BeforeEach
	void removeConfig() throws IOException {
		// Runs before each test, so enable() starts from the defaults and not from a file left by
		// an earlier test.
		Files.deleteIfExists(CONFIG);
	}

	void enable() {
		// A new instance on each call, so getConfig reads the file again instead of using a config
		// cached by an earlier instance.
		main = new Main();
		main.onEnable();
	}

	void fire(Event event) {
		// Goes through the same dispatch a server uses, so @EventHandler and ignoreCancelled are
		// honoured.
		main.getServer().getPluginManager().callEvent(event);
	}

	static Map<String, Object> savedConfig() throws IOException {
		try (InputStream in = Files.newInputStream(CONFIG)) {
			return new Yaml().load(in);
		}
	}

	@Test
	void enableSavesDefaultMessagesAndKeepsEditedOnes() throws IOException {
		enable();
		Map<String, Object> saved = savedConfig();
		assertEquals("&5[&6PotKill Rewards&5] &a", saved.get("Prefix"));
		assertEquals(18, saved.size(), "Prefix and the 17 messages");
		// Saved messages start with the prefix after its & codes are turned into colour codes,
		// while a message's own codes, such as &b, stay raw.
		String prefix = ChatColor.translateAlternateColorCodes('&', "&5[&6PotKill Rewards&5] &a");
		assertEquals(prefix + "You just got &bSpeed %level% &afor %time% &aseconds!", saved.get("Speed Message"));
		saved.forEach((key, message) -> assertTrue(key.equals("Prefix") || message.toString().startsWith(prefix), key));

		// Replaces the whole file with one edited key, so the next enable must fill in the other
		// 17 keys and keep this one.
		Files.write(CONFIG, "Speed Message: edited &bSpeed\n".getBytes(StandardCharsets.UTF_8));
		enable();
		// The file is read after onDisable, so whatever enable or disable saves last must keep the
		// edit.
		main.onDisable();
		saved = savedConfig();
		assertEquals("edited &bSpeed", saved.get("Speed Message"));
		assertEquals(18, saved.size());
	}

	/** Each effect came with one message with its placeholders filled in, and lasted 1 to maxSeconds seconds at amplifier 1 to 5. */
	static Set<PotionEffectType> kinds(Player player, int maxSeconds) {
		Set<PotionEffectType> kinds = EnumSet.noneOf(PotionEffectType.class);
		for (PotionEffect effect : player.getActivePotionEffects()) {
			kinds.add(effect.getType());
			// Durations are in ticks at 20 per second: with maxSeconds 20, any value from 20 to
			// 400 ticks passes.
			assertTrue(effect.getDuration() >= 20 && effect.getDuration() <= maxSeconds * 20, effect.toString());
			assertTrue(effect.getAmplifier() >= 1 && effect.getAmplifier() <= 5, effect.toString());
		}
		assertEquals(player.getActivePotionEffects().size(), player.getMessages().size());
		// A leftover % means a placeholder such as %level% or %time% was not filled in.
		player.getMessages().forEach(message -> assertFalse(message.contains("%"), message));
		return kinds;
	}

	@Test
	void playerKillingPlayerGetsBuffs() {
		enable();
		Player killer = new Player("killer");
		Player victim = new Player("victim");
		victim.setKiller(killer);
		for (int i = 0; i < ROUNDS; i++) {
			fire(new EntityDeathEvent(victim));
		}
		assertEquals(EnumSet.of(PotionEffectType.SPEED, PotionEffectType.DAMAGE_RESISTANCE, PotionEffectType.INCREASE_DAMAGE,
				PotionEffectType.REGENERATION, PotionEffectType.FIRE_RESISTANCE, PotionEffectType.JUMP,
				PotionEffectType.HEAL, PotionEffectType.NIGHT_VISION, PotionEffectType.ABSORPTION), kinds(killer, 20));
		// Fewer effects than kills shows that not every kill grants a buff.
		assertTrue(killer.getActivePotionEffects().size() < ROUNDS);
		assertTrue(victim.getActivePotionEffects().isEmpty() && victim.getMessages().isEmpty());

		Player mobKiller = new Player("fell");
		LivingEntity mob = new LivingEntity();
		mob.setKiller(mobKiller);
		// A player who died with no killer set and a mob killed by a player must both give
		// nothing.
		for (int i = 0; i < ROUNDS; i++) {
			fire(new EntityDeathEvent(new Player("fell")));
			fire(new EntityDeathEvent(mob));
		}
		assertTrue(mobKiller.getActivePotionEffects().isEmpty() && mobKiller.getMessages().isEmpty());
	}

	@Test
	void playerHittingPlayerDebuffsVictim() {
		enable();
		Player attacker = new Player("attacker");
		Player victim = new Player("victim");
		Player protectedPlayer = new Player("protected");
		for (int i = 0; i < ROUNDS; i++) {
			fire(new EntityDamageByEntityEvent(attacker, victim));
			// A non-player hitting the attacker must not debuff the attacker.
			fire(new EntityDamageByEntityEvent(new Entity(), attacker));
			EntityDamageByEntityEvent cancelledHit = new EntityDamageByEntityEvent(attacker, protectedPlayer);
			// Cancelled, as a protected area or PvP being off would do, so no effect and no
			// message may reach either side.
			cancelledHit.setCancelled(true);
			fire(cancelledHit);
		}
		// Debuffs last at most 11 seconds, which is 220 ticks.
		assertEquals(EnumSet.of(PotionEffectType.POISON, PotionEffectType.WITHER, PotionEffectType.WEAKNESS,
				PotionEffectType.CONFUSION), kinds(victim, 11));
		assertTrue(attacker.getActivePotionEffects().isEmpty());
		assertTrue(protectedPlayer.getActivePotionEffects().isEmpty() && protectedPlayer.getMessages().isEmpty());
		// Each message to the victim is matched by one message to the attacker.
		assertEquals(victim.getMessages().size(), attacker.getMessages().size());
	}
}
