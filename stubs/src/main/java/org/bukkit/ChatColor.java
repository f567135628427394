// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	// The given char before a colour or format code becomes § and that code in lower case.
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
	}
}
