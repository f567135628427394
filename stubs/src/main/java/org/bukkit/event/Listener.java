// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit.event;

public interface Listener {
}
