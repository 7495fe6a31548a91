/*
 * Runs the plugin's setup and shutdown. On enable it creates the listener that turns player kills
 * and hits into random potion effects. It then seeds the config with default chat templates that
 * the listener reads on every event. Each template starts with the color-translated prefix and
 * holds %level% and %time% placeholders. Copying defaults and saving writes any missing keys to
 * the config file, so server owners can edit the texts there.
 */
package cysarix.potionkill;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

		public class Main extends JavaPlugin{
			
			/**
			 * This field initializer runs when the plugin object is constructed, before onEnable
			 * is called.
			 */
			FileConfiguration config = this.getConfig();
			
			public void onEnable()  {
				getLogger().info("PotionKill has been enabled!");
				// The listener registers itself in its own constructor, so the new object needs no
				// reference here.
				new PotionKillListener(this);
				//add default configs
				config.addDefault("Prefix", "&5[&6PotKill Rewards&5] &a");//The prefix
				// The prefix is read back after its default is set, so an edited prefix in the
				// file takes effect. Its & codes are translated before it is joined onto each
				// template, which means the stored templates hold translated prefix codes and
				// untranslated & codes after it.
				String prefix = config.getString("Prefix");
				prefix = ChatColor.translateAlternateColorCodes('&', prefix);
				
				// These keys must match the listener's lookups exactly, misspellings included, or
				// getString finds no value for that message.
				config.addDefault("Jump Message", prefix +"You just got &bJump Boost %level% &afor %time% &aseconds!");//jump message
				config.addDefault("Asorbption Message", prefix +"You just got &eAsorbption %level% &afor %time% &aseconds!");//absorption message
				config.addDefault("Night Vision Message", prefix +"You just got &fNight Vision %level% &afor %time% &aseconds!");//nightvision message
				config.addDefault("Instant Health Message", prefix +"You just got &dInstant Health %level% &afor %time% &aseconds!");//instant health message
				config.addDefault("FireResist Message", prefix +"You just got &6Fire Resistance %level% &afor %time% &aseconds!");//fire resistance message
				config.addDefault("Speed Message", prefix +"You just got &bSpeed %level% &afor %time% &aseconds!");//speed message
				config.addDefault("Regen Message", prefix +"You just got &dRegen %level% &afor %time% &aseconds!");//regeneration message
				config.addDefault("Strength Message", prefix +"You just got &cStrength %level% &afor %time% &aseconds!");//strength message
				config.addDefault("Damage Resistance Message", prefix +"You just got &7Resistance %level% &afor %time% &aseconds!");//damage resistance message
				
				config.addDefault("Poison Victim Message", prefix +"You just got &2Poison %level% &afor %time% &aseconds!");//poison message
				config.addDefault("Poison Attacker Message", prefix +"You just &2Poisoned %level% &afor %time% &aseconds!");//poison message
				
				config.addDefault("Wither Victim Message", prefix +"You just got &8Wither %level% &afor %time% &aseconds!");//wither message
				config.addDefault("Wither Attacker Message", prefix +"You just &8Withered %level% &afor %time% &aseconds!");//wither message
				
				config.addDefault("Weak Victim Message", prefix +"You just got &7Weakness %level% &afor %time% &aseconds!");//weakness message
				// Unlike the victim templates, the weakness and nausea attacker templates have no
				// %level%, so only the duration is shown.
				config.addDefault("Weak Attacker Message", prefix +"You just &7Weakened &ayour victim for %time% &aseconds!");//weakness message
				
				config.addDefault("Naseua Victim Message", prefix +"You just got &7Naseua %level% &afor %time% &aseconds!");//naseua message
				config.addDefault("Naseua Attacker Message", prefix +"You just &7Naseuated &ayour victim for %time% &aseconds!");//naseua message
				
				// copyDefaults(true) copies only the missing keys into the loaded config, so
				// values a server owner has edited are kept when saveConfig writes the file.
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			
			public void onDisable() {
				getLogger().info("PotionKill has been disabled!");
				// Writes the in-memory config back to disk at shutdown.
				saveConfig();
			}
		}
