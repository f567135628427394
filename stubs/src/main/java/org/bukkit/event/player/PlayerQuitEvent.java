// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player) {
		super(player);
	}

	public void setQuitMessage(String quitMessage) {
		message = quitMessage;
	}
}
