// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	final Player player;
	public String joinMessage;

	public PlayerJoinEvent(Player player) {
		this.player = player;
		// Plain text here; Bukkit's default is coloured yellow.
		joinMessage = player.name + " joined the game";
	}

	public Player getPlayer() {
		return player;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
