// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit.event;

/** An event that a plug-in or the server can cancel before it takes effect. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
