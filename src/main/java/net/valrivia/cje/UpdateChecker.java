/*
 * Fetches the latest published version string over HTTP and, if it differs from this plugin's
 * version, reports it to the console. It also registers a join listener that repeats the notice to
 * operators and to holders of cje.update or cje.admin. A repeating timer starts each check on an
 * async task, which cancels the timer after a failure or a found difference, so checks recur only
 * while the versions match.
 */
package net.valrivia.cje;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateChecker {

	private final JavaPlugin javaPlugin;
	private final String localPluginVersion;
	private String spigotPluginVersion;

	private static final int ID = 73999;
	private static final String ERR_MSG = "&7[&2Custom Join Events&7] &cUnable to check for updates!";
	private static final String UPDATE_MSG = "&7[&2Custom Join Events&7] &aA new update is available at:&b https://www.spigotmc.org/resources/73999/updates";
	/**
	 * Timer period in server ticks. At the nominal 20 ticks per second, 12000 ticks is ten minutes
	 * between checks.
	 */
	private static final long CHECK_INTERVAL = 12000L;

	public UpdateChecker(JavaPlugin javaPlugin) {
		this.javaPlugin = javaPlugin;
		this.localPluginVersion = javaPlugin.getDescription().getVersion();
	}

	public void checkForUpdate() {

		new BukkitRunnable() {

			@Override
			public void run() {
				Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> {

					try {
						// The base address can be overridden with the cje.updates system property.
						// ID is appended as the query value, and the first line of the response is
						// taken as the remote version.
						HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("cje.updates",
								"https://api.spigotmc.org/legacy/update.php?resource=") + ID).openConnection();
						con.setRequestMethod("GET");
						try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
							spigotPluginVersion = in.readLine();
						}
					} catch (IOException e) {
						Bukkit.getServer().getConsoleSender()
								.sendMessage(ChatColor.translateAlternateColorCodes('&', ERR_MSG));
						e.printStackTrace();
						cancel();
						return;
					}

					if (localPluginVersion.equals(spigotPluginVersion)) {
						return;
					}

					Bukkit.getServer().getConsoleSender()
							.sendMessage(ChatColor.translateAlternateColorCodes('&', UPDATE_MSG));

					// runTask moves the listener registration back onto the main server thread
					// instead of doing it from the async worker.
					Bukkit.getScheduler().runTask(javaPlugin, () -> Bukkit.getPluginManager().registerEvents(new Listener() {

						@EventHandler(priority = EventPriority.MONITOR)
						public void onPlayerJoin(PlayerJoinEvent event) {
							Player player = event.getPlayer();
							if (player.isOp() || player.hasPermission("cje.update") || player.hasPermission("cje.admin")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', UPDATE_MSG));
							}
						}

					}, javaPlugin));
					cancel();
				});
			}

		}.runTaskTimer(javaPlugin, 0, CHECK_INTERVAL);
	}
}
