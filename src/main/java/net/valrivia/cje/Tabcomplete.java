/*
 * Supplies tab-completion suggestions for the plugin's command. The first argument offers seven
 * subcommand words. The second argument offers page numbers after help, or a shared set of nine
 * setting keys after set, enable or disable. Any other argument position or first word yields an
 * empty list.
 */
package net.valrivia.cje;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.Listener;

public class Tabcomplete implements TabCompleter, Listener {

	private Main plugin;

	public Tabcomplete(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// Stays empty unless one of the cases below matches, so a third or later argument gets no
		// suggestions.
		List<String> list = new ArrayList<String>();
		if (args.length == 1) {
			list.add("help");
			list.add("set");
			list.add("enable");
			list.add("disable");
			list.add("reload");
			list.add("version");
			list.add("placeholders");
		}
		// The first word is matched case-insensitively, so HELP or Help also works. Typing help
		// then a space offers pages 1 to 5.
		if (args[0].equalsIgnoreCase("help") && args.length == 2) {
			list.clear();
			list.add("1");
			list.add("2");
			list.add("3");
			list.add("4");
			list.add("5");
		}
		// The set, enable and disable branches each offer the same nine keys. A key added to one
		// of these lists must also be added to the other two to keep them in step.
		if (args[0].equalsIgnoreCase("set") && args.length == 2) {
			list.clear();
			list.add("firstjoinmessage");
			list.add("joinmessage");
			list.add("quitmessage");
			list.add("privatefirstjoinmessage");
			list.add("privatejoinmessage");
			list.add("firstjoincommand");
			list.add("joincommand");
			list.add("joincoords");
			list.add("joingamemode");
		}
		if (args[0].equalsIgnoreCase("enable") && args.length == 2) {
			list.clear();
			list.add("firstjoinmessage");
			list.add("joinmessage");
			list.add("quitmessage");
			list.add("privatefirstjoinmessage");
			list.add("privatejoinmessage");
			list.add("firstjoincommand");
			list.add("joincommand");
			list.add("joincoords");
			list.add("joingamemode");
		}
		if (args[0].equalsIgnoreCase("disable") && args.length == 2) {
			list.clear();
			list.add("firstjoinmessage");
			list.add("joinmessage");
			list.add("quitmessage");
			list.add("privatefirstjoinmessage");
			list.add("privatejoinmessage");
			list.add("firstjoincommand");
			list.add("joincommand");
			list.add("joincoords");
			list.add("joingamemode");
		}
		return list;
	}
}
