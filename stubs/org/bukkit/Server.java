// Stand-in for a Minecraft server: enables the plug-in of plugin.yml and reads console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.milkbowl.vault.chat.Chat;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
	final CommandSender console = message -> System.out.println(message);
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();
	JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.console(in.nextLine());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.main.shutdownNow();
	}

	public Server() throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.yml = yml;
		plugin.folder = new File("plugins", (String) yml.get("name"));
		main.submit(plugin::onEnable).get();
	}

	public void console(String line) throws Exception {
		main.submit(() -> run(line)).get();
	}

	Object run(String line) throws Exception {
		String[] word = line.split(" ", 3);
		switch (word[0]) {
		case "join":
			Player player = player(word[1]);
			player.online = true;
			PlayerJoinEvent event = new PlayerJoinEvent(player);
			// Handlers run in registration order and their priority is ignored, whereas Bukkit
			// orders them by EventPriority.
			for (Method method : handlers.keySet()) {
				method.invoke(handlers.get(method), event);
			}
			if (!"".equals(event.joinMessage)) {
				broadcastMessage(event.joinMessage);
			}
			player.played = true;
			break;
		case "quit":
			player(word[1]).online = false;
			break;
		case "op":
			player(word[1]).op = true;
			break;
		case "prefix":
			player(word[1]).prefix = word[2];
			break;
		case "suffix":
			player(word[1]).suffix = word[2];
			break;
		case "tab":
			String[] typed = line.substring(4).split(" ", 2);
			Command command = plugin.getCommand(typed[0]);
			System.out.println(typed.length < 2 ? "[]"
					: command.completer.onTabComplete(console, command, typed[0], typed[1].split(" ", -1)));
			break;
		default:
			dispatchCommand(console, line);
		}
		return null;
	}

	Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] word = line.split(" ");
		Command command = plugin.getCommand(word[0]);
		if (command == null) {
			// A command the plug-in does not own is only printed here, where Bukkit would run it.
			System.out.println("run: " + line);
		} else {
			command.executor.onCommand(sender, command, word[0], Arrays.copyOfRange(word, 1, word.length));
		}
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players.values()) {
			if (player.online) {
				player.sendMessage(message);
			}
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.put(method, listener);
			}
		}
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		// The plugin argument is ignored, so tasks are not tied to the plug-in as in Bukkit.
		main.execute(task);
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		new Thread(task).start();
	}

	public Server getServicesManager() {
		return this;
	}

	public <T> T load(Class<T> service) {
		// Always a new Chat, whereas Bukkit's services manager returns the registered provider, or
		// null when there is none.
		return service.cast(new Chat());
	}
}
