/*
 * Handles player joins. It overwrites the default join message, then broadcasts a configured
 * first-join or returning-player message with the name, display name, prefix and suffix filled in.
 * Finally it runs console tp commands to the configured coordinates.
 */
package net.valrivia.events;

import net.valrivia.cje.Main;
import net.valrivia.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

	private Main plugin;

	public Join(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// Done unconditionally, so the server's own join line is overwritten even when both
		// message options are disabled.
		e.setJoinMessage("");

		// hasPlayedBefore is false only on a player's first join, so it chooses between
		// FirstJoinMessage and JoinMessage.
		if (!p.hasPlayedBefore()) {
			if (plugin.getConfig().getBoolean("EnableFirstJoinMessage")) {
				// Placeholders are replaced in the order %displayname%, %name%, %prefix%,
				// %suffix%. Prefix and suffix come from Main.chat, and the result is passed
				// through Utils.chat before it is broadcast.
				Bukkit.broadcastMessage(Utils.chat(plugin.getConfig().getString("FirstJoinMessage")
						.replace("%displayname%", p.getDisplayName()).replace("%name%", p.getName())
						.replace("%prefix%", Main.chat.getPlayerPrefix(p))
						.replace("%suffix%", Main.chat.getPlayerSuffix(p))));
			}
		} else {
			if (plugin.getConfig().getBoolean("EnableJoinMessage")) {
				Bukkit.broadcastMessage(Utils.chat(plugin.getConfig().getString("JoinMessage")
						.replace("%displayname%", p.getDisplayName()).replace("%name%", p.getName())
						.replace("%prefix%", Main.chat.getPlayerPrefix(p)).replace("%suffix%", Main.chat.getPlayerSuffix(p))));
			}
		}
		// Coordinates stay as raw strings and are joined into a tp command that runs as the
		// console. For example, X 100, Y 64 and Z -20 for player Steve give "tp Steve 100 64 -20".
		String JoinTPX = plugin.getConfig().getString("JoinTP-X");
		String JoinTPY = plugin.getConfig().getString("JoinTP-Y");
		String JoinTPZ = plugin.getConfig().getString("JoinTP-Z");
		String FirstJoinTPX = plugin.getConfig().getString("FirstJoinTP-X");
		String FirstJoinTPY = plugin.getConfig().getString("FirstJoinTP-Y");
		String FirstJoinTPZ = plugin.getConfig().getString("FirstJoinTP-Z");
		// Applies to every join, first joins included.
		if (plugin.getConfig().getBoolean("EnableJoinTP")) {
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), ("tp %player% " + JoinTPX + " " + JoinTPY + " " + JoinTPZ)
					.replace("%player%", p.getName()));
		}

		// Only on the first join. If both teleports are enabled, both commands run, and this one
		// runs last.
		if (!p.hasPlayedBefore() && plugin.getConfig().getBoolean("EnableFirstJoinTP")) {
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), ("tp %player% " + FirstJoinTPX + " " + FirstJoinTPY + " " + FirstJoinTPZ)
					.replace("%player%", p.getName()));
		}

	}
}
