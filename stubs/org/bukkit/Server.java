// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
