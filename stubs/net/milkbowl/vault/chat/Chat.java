// Stand-in for Vault's Chat: the prefix and suffix set on the stand-in server's console.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public class Chat {
	public String getPlayerPrefix(Player player) {
		return player.prefix;
	}

	public String getPlayerSuffix(Player player) {
		return player.suffix;
	}
}
