// Stand-in for a player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final String name;
	public String prefix = "", suffix = "";
	public boolean op, played, online;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return played;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Only op decides here; Bukkit checks each permission's own grant.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
