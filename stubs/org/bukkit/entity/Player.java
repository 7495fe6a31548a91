// Stand-in of the game server's plug-in API (org.bukkit), with only the members this plug-in and its example call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

/** A living entity that keeps the messages sent to it. */
public class Player extends LivingEntity {
	private final String name;
	private final List<String> messages = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		// Only stored; Bukkit sends it.
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
