// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit.command;

public interface Command {

	String getName();
}
