// Example that does a game server's part, on the stand-in of the server's plug-in API in stubs/:
// loads the plug-in named by plugin.yml, enables it, plays kills and hits, prints what each player got.
package example;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

/** Arguments: killer's name, victim's name, number of rounds. */
public class ExampleServer {
	public static void main(String[] args) throws Exception {
		Map<String, Object> description;
		try (InputStream in = ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Player killer = new Player(args[0]);
		Player victim = new Player(args[1]);
		victim.setKiller(killer);
		PluginManager events = plugin.getServer().getPluginManager();
		for (int round = Integer.parseInt(args[2]); round > 0; round--) {
			events.callEvent(new EntityDeathEvent(victim));
			events.callEvent(new EntityDamageByEntityEvent(killer, victim));
		}
		for (Player player : new Player[] {killer, victim}) {
			System.out.println(player.getName() + ":");
			for (String message : player.getMessages()) {
				System.out.println("  message: " + message);
			}
			for (PotionEffect effect : player.getActivePotionEffects()) {
				System.out.println("  effect: " + effect);
			}
		}
		plugin.onDisable();
	}
}
