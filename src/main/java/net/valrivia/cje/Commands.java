/*
 * Handles /cje: onCommand lowercases the first argument to pick a branch, builds one colour-coded
 * reply and sends it through Utils.chat on every path. The set, enable and disable branches go
 * through change, which finds the config entry, writes it and saves config.yml at once.
 */
package net.valrivia.cje;

import java.util.Arrays;

import net.valrivia.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** Runs the subcommands that Tabcomplete offers; a key matches its entry in any case. */
public class Commands implements CommandExecutor {

	private static final String[] HELP = { "&a/cje help [page]", "&a/cje set <key> <value>",
			"&a/cje set joincoords <x> <y> <z>", "&a/cje enable|disable <key>", "&a/cje reload|version|placeholders" };

	private Main plugin;

	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String sub = args.length > 0 ? args[0].toLowerCase() : "";
		String arg = args.length > 1 ? args[1] : "1";
		String msg = "&cUnknown command, see /cje help";
		if (sub.equals("help")) {
			// Page n shows HELP[n - 1], one line per page; a bare "help" uses arg's default "1".
			msg = arg.matches("[1-5]") ? HELP[arg.charAt(0) - '1'] : "&cThe pages are 1 to 5.";
		} else if (sub.matches("set|enable|disable")) {
			msg = change(sub, arg, args);
		} else if (sub.equals("reload")) {
			plugin.reloadConfig();
			msg = "&aReloaded.";
		} else if (sub.equals("version")) {
			msg = "&aVersion " + plugin.getDescription().getVersion();
		} else if (sub.equals("placeholders")) {
			msg = "&a%displayname% %name% %prefix% %suffix%";
		}
		sender.sendMessage(Utils.chat(msg));
		return true;
	}

	private String change(String sub, String key, String[] args) {
		boolean set = sub.equals("set"), coords = key.equalsIgnoreCase("joincoords");
		// For example, enable joincoords looks up EnableJoinTP, while set joinmessage looks up
		// joinmessage in any case.
		String name = (set ? "" : "Enable") + (coords ? "JoinTP" : key);
		String entry = plugin.getConfig().getKeys(false).stream().filter(name::equalsIgnoreCase).findFirst().orElse(null);
		// The three coordinates go to JoinTP-X, JoinTP-Y and JoinTP-Z as typed strings and need no
		// existing entry.
		if (set && coords && args.length == 5) {
			for (int i = 0; i < 3; i++) {
				plugin.getConfig().set("JoinTP-" + "XYZ".charAt(i), args[i + 2]);
			}
		} else if (entry == null || set && args.length < 3) {
			return "&cNo such key, or no value.";
		} else {
			// A set value rejoins the words after the key with single spaces, so "set JoinMessage
			// Hi there" stores "Hi there"; enable stores true and disable stores false.
			plugin.getConfig().set(entry, set ? String.join(" ", Arrays.copyOfRange(args, 2, args.length)) : sub.equals("enable"));
		}
		plugin.saveConfig();
		return "&aSaved.";
	}
}
