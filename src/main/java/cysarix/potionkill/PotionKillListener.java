/*
 * Turns player-versus-player combat into random potion effects. When a player dies to another
 * player, the death handler rolls a number and may give the killer one of nine buffs. When one
 * player directly hits another, the damage handler rolls and may give the victim one of four
 * debuffs, then messages both players. Both handlers read their chat templates from the plugin
 * config on each event and fill %time% and %level% from the same random values used for the
 * effect.
 */
package cysarix.potionkill;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionKillListener implements Listener{
	
		/**
		 * The owning plugin, used only to read message templates from its config.
		 */
		Main plugin;
		
		public PotionKillListener(Main plugin) {
			// Registering here means constructing the listener is enough for both annotated
			// handlers to start receiving events.
			plugin.getServer().getPluginManager().registerEvents(this, plugin);
			this.plugin = plugin;
		}
		
		/**
		 * chance, level and time are drawn once per death and shared by whichever reward is
		 * picked. All nine templates are read and filled before the kill is checked, so they are
		 * built even when no reward follows.
		 */
		@EventHandler
		public void killPlayer(EntityDeathEvent e) {
			
			//All Kill Events
			int chance = (int) (Math.random() * 100);//generates a random number between 0 and 99
			// The amplifier is level+1, giving 1 to 5. The game shows amplifier 0 as level I, so
			// the displayed number is level+2. For example, level 0 gives amplifier 1, and the
			// message shows 2.
			int level = (int) (Math.random() * 5);//generates a random power level between 0-4
			// The duration is (time+1)*20 ticks at 20 ticks per second, which gives 1 to 20
			// seconds. For example, time 4 gives 100 ticks, and the message says 5.
			int time = (int) (Math.random() * 20);//generates a random time between 0 and 19
			// Unlike the hit handler, this seconds text carries its own green color code.
			String seconds = ChatColor.GREEN + String.valueOf(time + 1);//the effect's (time+1) seconds as a string
			String power = String.valueOf(level + 2);//amplifier level+1 is shown in game as level+2
			//Kill Messages (Death Messages)
			//Speed
			String speedMsg = plugin.getConfig().getString("Speed Message");
			// & codes are translated before the placeholders are replaced, and the inserted values
			// already hold section-sign codes. replaceAll treats %time% and %level% as regex
			// patterns, which match literally because they contain no special characters.
			speedMsg = ChatColor.translateAlternateColorCodes('&', speedMsg);
			speedMsg = speedMsg.replaceAll("%time%", seconds);
			speedMsg = speedMsg.replaceAll("%level%", ChatColor.AQUA + power);
			//Resistance
			String resistMsg = plugin.getConfig().getString("Damage Resistance Message");
			resistMsg = ChatColor.translateAlternateColorCodes('&', resistMsg);
			resistMsg = resistMsg.replaceAll("%time%", seconds);
			resistMsg = resistMsg.replaceAll("%level%", ChatColor.GRAY + power);
			//Strength
			String strengthMsg = plugin.getConfig().getString("Strength Message");
			strengthMsg = ChatColor.translateAlternateColorCodes('&', strengthMsg);
			strengthMsg = strengthMsg.replaceAll("%time%", seconds);
			strengthMsg = strengthMsg.replaceAll("%level%", ChatColor.RED + power);
			//Regen
			String regenMsg = plugin.getConfig().getString("Regen Message");
			regenMsg = ChatColor.translateAlternateColorCodes('&', regenMsg);
			regenMsg = regenMsg.replaceAll("%time%", seconds);
			regenMsg = regenMsg.replaceAll("%level%", ChatColor.LIGHT_PURPLE + power);
			//Fire Resistance
			String fireMsg = plugin.getConfig().getString("FireResist Message");
			fireMsg = ChatColor.translateAlternateColorCodes('&', fireMsg);
			fireMsg = fireMsg.replaceAll("%time%", seconds);
			fireMsg = fireMsg.replaceAll("%level%", ChatColor.GOLD + power);
			//Jump Boost
			String jumpMsg = plugin.getConfig().getString("Jump Message");
			jumpMsg = ChatColor.translateAlternateColorCodes('&', jumpMsg);
			jumpMsg = jumpMsg.replaceAll("%time%", seconds);
			jumpMsg = jumpMsg.replaceAll("%level%", ChatColor.AQUA + power);
			//Instant Health
			String healthMsg = plugin.getConfig().getString("Instant Health Message");
			healthMsg = ChatColor.translateAlternateColorCodes('&', healthMsg);
			healthMsg = healthMsg.replaceAll("%time%", seconds);
			healthMsg = healthMsg.replaceAll("%level%", ChatColor.LIGHT_PURPLE + power);
			//Night Vision
			String nightMsg = plugin.getConfig().getString("Night Vision Message");
			nightMsg = ChatColor.translateAlternateColorCodes('&', nightMsg);
			nightMsg = nightMsg.replaceAll("%time%", seconds);
			nightMsg = nightMsg.replaceAll("%level%", ChatColor.WHITE + power);
			//Absorbtion
			String asorbMsg = plugin.getConfig().getString("Asorbption Message");
			asorbMsg = ChatColor.translateAlternateColorCodes('&', asorbMsg);
			asorbMsg = asorbMsg.replaceAll("%time%", seconds);
			asorbMsg = asorbMsg.replaceAll("%level%", ChatColor.YELLOW + power);
			
			//Kill Mechanics
			LivingEntity entity = e.getEntity();
			// getKiller is null unless a player caused the death. The instanceof check below is
			// false for null, so such deaths give nothing.
			Player killer = e.getEntity().getKiller();
			
			// Only a player killed by a player earns a reward; mob kills and environmental deaths
			// are skipped.
			if((killer instanceof Player) && (entity instanceof Player))
			{
			  // The bands are exclusive at both ends: 1–9 gives speed, 12–19 resistance, 22–29
			  // strength, and so on up to 82–89 for absorption. They never overlap, so a kill
			  // gives at most one buff. The first band has 9 values and the other eight have 8
			  // each, so 73 of the 100 rolls reward. Rolls of 0, of 10 and 11, of 20 and 21, and
			  // so on, and of 90–99, give nothing.
			  Player k = killer;
			  //dish out rewards:
			  if(chance > 0 && chance < 10) {
				  //speed
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.SPEED,(time+1)*20, level+1);
				  // apply adds the effect to the killer, and the message that follows reports the
				  // same duration and level.
				  potionEffect.apply(k);
				  k.sendMessage(speedMsg);
			  }
			  if(chance > 11 && chance < 20) {
				  //damage resistance
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,(time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(resistMsg);
			  }
			  if(chance > 21 && chance < 30) {
				  //strength
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE,(time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(strengthMsg);
			  }
			  if(chance > 31 && chance < 40) {
				  //regeneration
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.REGENERATION,(time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(regenMsg);
			  }
			  if(chance > 41 && chance < 50) {
				  //fire resistance
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(fireMsg);
			  }
			  if(chance > 51 && chance < 60) {
				  //jumpboost
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.JUMP, (time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(jumpMsg);
			  }
			  if(chance > 61 && chance < 70) {
				  //instant health
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.HEAL, (time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(healthMsg);
			  }
			  if(chance > 71 && chance < 80) {
				  //night vision
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.NIGHT_VISION, (time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(nightMsg);
			  }
			  if(chance > 81 && chance < 90) {
				  //absorption
				  PotionEffect potionEffect = new PotionEffect(PotionEffectType.ABSORPTION, (time+1)*20, level+1);
				  potionEffect.apply(k);
				  k.sendMessage(asorbMsg);
			  }
			}
		}
		
		/**
		 * With ignoreCancelled set, hits already cancelled by another handler never reach this
		 * method, so no debuff lands on a blocked hit.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onEntityDamage(EntityDamageByEntityEvent a) {
			//All Damage Events
			int chance = (int) (Math.random() * 100);//generates a random number between 0 and 99
			int level = (int) (Math.random() * 5);//generates a random power level between 0-4
			// This range is shorter than the kill handler's: 0 to 10, so debuffs last 1 to 11
			// seconds.
			int time = (int) (Math.random() * 11);//generates a random time between 0 and 10
			// Without a color code, the number takes whatever color comes before %time% in the
			// template.
			String seconds = String.valueOf(time + 1);//the effect's (time+1) seconds as a string
			String power = String.valueOf(level + 2);//amplifier level+1 is shown in game as level+2
			//All Entities
			Entity victim = a.getEntity();
			Entity attacker = a.getDamager();
			// getDamager is the direct damager, so hits from arrows or other projectiles have a
			// non-player damager and are skipped.
			if((attacker instanceof Player) && (victim instanceof Player))
			{
				// These casts hold because of the instanceof checks just above.
				Player hitter = (Player) attacker;
				Player hitted = (Player) victim;
				//Poison Victim
				String poisonVMsg = plugin.getConfig().getString("Poison Victim Message");
				poisonVMsg = poisonVMsg.replaceAll("%time%", seconds);
				poisonVMsg = poisonVMsg.replaceAll("%level%", ChatColor.DARK_GREEN + power);
				// Here placeholders are replaced before & codes are translated. This works because
				// the inserted values hold only digits and section-sign codes.
				poisonVMsg = ChatColor.translateAlternateColorCodes('&', poisonVMsg);
				//Poison Attacker
				String poisonAMsg = plugin.getConfig().getString("Poison Attacker Message");
				poisonAMsg = poisonAMsg.replaceAll("%time%", seconds);
				poisonAMsg = poisonAMsg.replaceAll("%level%", ChatColor.DARK_GREEN + power);
				poisonAMsg = ChatColor.translateAlternateColorCodes('&', poisonAMsg);
				//Wither Victim
				String witherVMsg = plugin.getConfig().getString("Wither Victim Message");
				witherVMsg = witherVMsg.replaceAll("%time%", seconds);
				witherVMsg = witherVMsg.replaceAll("%level%", ChatColor.DARK_GRAY + power);
				witherVMsg = ChatColor.translateAlternateColorCodes('&', witherVMsg);
				//Wither Attacker
				String witherAMsg = plugin.getConfig().getString("Wither Attacker Message");
				witherAMsg = witherAMsg.replaceAll("%time%", seconds);
				witherAMsg = witherAMsg.replaceAll("%level%", power);
				// This template alone gets an uncolored level, and DARK_GRAY is prepended to the
				// whole message, ahead of the prefix.
				witherAMsg = ChatColor.translateAlternateColorCodes('&', ChatColor.DARK_GRAY + witherAMsg);
				//Weakness Victim
				String weakVMsg = plugin.getConfig().getString("Weak Victim Message");
				weakVMsg = weakVMsg.replaceAll("%time%", seconds);
				weakVMsg = weakVMsg.replaceAll("%level%", ChatColor.GRAY + power);
				weakVMsg = ChatColor.translateAlternateColorCodes('&', weakVMsg);
				//Weakness Attacker
				String weakAMsg = plugin.getConfig().getString("Weak Attacker Message");
				weakAMsg = weakAMsg.replaceAll("%time%", seconds);
				weakAMsg = weakAMsg.replaceAll("%level%", ChatColor.GRAY + power);
				weakAMsg = ChatColor.translateAlternateColorCodes('&', weakAMsg);
				//Naseua Victim
				String naseuaVMsg = plugin.getConfig().getString("Naseua Victim Message");
				naseuaVMsg = naseuaVMsg.replaceAll("%time%", seconds);
				naseuaVMsg = naseuaVMsg.replaceAll("%level%", ChatColor.GRAY + power);
				naseuaVMsg = ChatColor.translateAlternateColorCodes('&', naseuaVMsg);
				//Naseua Attacker
				String naseuaAMsg = plugin.getConfig().getString("Naseua Attacker Message");
				naseuaAMsg = naseuaAMsg.replaceAll("%time%", seconds);
				naseuaAMsg = naseuaAMsg.replaceAll("%level%", ChatColor.GRAY + power);
				naseuaAMsg = ChatColor.translateAlternateColorCodes('&', naseuaAMsg);
				// These are the same exclusive bands as on kills, but only four: 1–9 gives poison,
				// 12–19 wither, 22–29 weakness and 32–39 nausea. So 33 of the 100 rolls apply a
				// debuff.
				if(chance > 0 && chance < 10) {
					//poison
					PotionEffect potionEffect = new PotionEffect(PotionEffectType.POISON,(time+1)*20, level+1);
					// The effect goes on the victim. The victim gets the Victim template and the
					// attacker gets the Attacker one.
					potionEffect.apply(hitted);
					hitted.sendMessage(poisonVMsg);
					hitter.sendMessage(poisonAMsg);
				}
				if(chance > 11 && chance < 20) {
					//wither
					PotionEffect potionEffect = new PotionEffect(PotionEffectType.WITHER,(time+1)*20, level+1);
					potionEffect.apply(hitted);
					hitted.sendMessage(witherVMsg);
					hitter.sendMessage(witherAMsg);
				}
				if(chance > 21 && chance < 30) {
					//weakness
					PotionEffect potionEffect = new PotionEffect(PotionEffectType.WEAKNESS,(time+1)*20, level+1);
					potionEffect.apply(hitted);
					hitted.sendMessage(weakVMsg);
					hitter.sendMessage(weakAMsg);
				}
				if(chance > 31 && chance < 40) {
					//naseua
					PotionEffect potionEffect = new PotionEffect(PotionEffectType.CONFUSION,(time+1)*20, level+1);
					potionEffect.apply(hitted);
					hitted.sendMessage(naseuaVMsg);
					hitter.sendMessage(naseuaAMsg);
				}
			}
		}
}
