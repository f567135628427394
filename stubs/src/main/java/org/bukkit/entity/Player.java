// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit.entity;

public interface Player {

	String getDisplayName();
}
