// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit.event;

/**
 * Needs no HandlerList, unlike Bukkit's events.
 */
public abstract class Event {
}
