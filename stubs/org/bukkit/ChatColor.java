// Stand-in for Bukkit's ChatColor: only the translation of colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(Pattern.quote("" + code) + "(?=[0-9a-fk-orxA-FK-ORX])", "\u00a7");
	}
}
