// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}

	public void setJoinMessage(String joinMessage) {
		message = joinMessage;
	}
}
