// Stand-in for Bukkit's Command: a command of plugin.yml.
package org.bukkit.command;

public class Command {
	public TabCompleter completer;

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
