// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
