/*
 * Plug-in entry point: onEnable writes the default config and loads Vault's Chat into the shared
 * static field. It then registers the join listeners and the /cje handlers and starts an update
 * check.
 */
package net.valrivia.cje;

import net.milkbowl.vault.chat.Chat;
import net.valrivia.events.Join;
import net.valrivia.events.PrivateJoin;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Chat chat;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		chat = getServer().getServicesManager().load(Chat.class);
		new Join(this);
		new PrivateJoin(this);
		getCommand("cje").setExecutor(new Commands(this));
		getCommand("cje").setTabCompleter(new Tabcomplete(this));
		new UpdateChecker(this).checkForUpdate();
	}
}
