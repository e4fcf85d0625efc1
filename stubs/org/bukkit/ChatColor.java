// Stand-in for Bukkit's ChatColor: only the translation of colour codes.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(code + "(?i)(?=[0-9a-fk-orx])", "\u00a7");
	}
}
