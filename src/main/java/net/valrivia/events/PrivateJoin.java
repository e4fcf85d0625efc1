/*
 * Sends a configured message only to the joining player. It uses PrivateFirstJoinMessage on a
 * first join and PrivateJoinMessage otherwise, and each sits behind its own enable flag.
 */
package net.valrivia.events;

import net.valrivia.cje.Main;
import net.valrivia.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PrivateJoin implements Listener {

	private Main plugin;

	public PrivateJoin(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (!p.hasPlayedBefore()) {
			if (plugin.getConfig().getBoolean("EnablePrivateFirstJoinMessage")) {
				// Uses the same placeholder replacements as the public join broadcast, but
				// sendMessage delivers the text to this player alone. The server's join message is
				// left untouched here.
				p.sendMessage(Utils.chat(plugin.getConfig().getString("PrivateFirstJoinMessage").replace("%displayname%", p.getDisplayName())
						.replace("%name%", p.getName()).replace("%prefix%", Main.chat.getPlayerPrefix(p))
						.replace("%suffix%", Main.chat.getPlayerSuffix(p))));
			}
		} else {
			if (plugin.getConfig().getBoolean("EnablePrivateJoinMessage")) {
				p.sendMessage(Utils.chat(plugin.getConfig().getString("PrivateJoinMessage").replace("%displayname%", p.getDisplayName())
						.replace("%name%", p.getName()).replace("%prefix%", Main.chat.getPlayerPrefix(p))
						.replace("%suffix%", Main.chat.getPlayerSuffix(p))));
			}
		}

	}
}
