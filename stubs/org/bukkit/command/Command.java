// Stand-in for Bukkit's Command: a command of plugin.yml.
package org.bukkit.command;

public class Command {
	public TabCompleter completer;
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
