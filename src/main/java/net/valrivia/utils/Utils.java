/*
 * Turns & colour codes into Minecraft's section-sign codes.
 */
package net.valrivia.utils;

import org.bukkit.ChatColor;

public class Utils {

	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
