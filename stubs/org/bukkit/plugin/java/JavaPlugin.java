// Stand-in for Bukkit's JavaPlugin: plugin.yml, config.yml through SnakeYAML, and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public Map<String, Object> yml;
	public File folder;
	final Map<String, Command> commands = new HashMap<>();
	FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Returns the plugin itself rather than a separate description object, as Bukkit does.
	 */
	public JavaPlugin getDescription() {
		return this;
	}

	public String getVersion() {
		return "" + yml.get("version");
	}

	public Command getCommand(String name) {
		return ((Map<?, ?>) yml.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, n -> new Command()) : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	File file() {
		return new File(folder, "config.yml");
	}

	public void saveDefaultConfig() {
		if (!file().exists()) {
			folder.mkdirs();
			io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()));
		}
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		// A missing config.yml throws here, and unlike in Bukkit the jar's config.yml is not set
		// as defaults.
		Map<String, Object> map = new Yaml().load(io(() -> new String(Files.readAllBytes(file().toPath()))));
		if (map != null) {
			config.map = map;
		}
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		io(() -> Files.write(file().toPath(), new Yaml(options).dump(config.map).getBytes()));
	}

	static <T> T io(Callable<T> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
