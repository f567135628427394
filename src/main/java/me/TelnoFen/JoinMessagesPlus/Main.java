/*
 * Replaces the server's join and quit broadcasts with templates from the plugin config, putting
 * each player's display name in place of %player%. On enable it registers itself as the listener,
 * fills the config with default templates and command replies, and writes the config to disk. The
 * setjoinmessage and setleavemessage commands overwrite a template with up to five space-joined
 * arguments and save it. The next join or quit event reads the new text from the config held in
 * memory.
 */
package me.TelnoFen.JoinMessagesPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		// Registering this instance as both listener and owning plugin is what makes onJoin and
		// onLeave receive events; without it neither handler would run.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		System.out.println("(!) Enabled JoinMessagesPlus");

		// CONFIG AUTO GENERATE
		getConfig().addDefault(
				"Messages.Join.Information",
				ChatColor
						.translateAlternateColorCodes('&',
								"Here you can change the Join message for your server. (This line does nothing!)"));
		// Defaults go through translateAlternateColorCodes, so '&' codes are stored as real color
		// codes. The join default shows a gray bracket around a bold green plus, followed by the
		// name.
		getConfig().addDefault(
				"Messages.Join.Message",
				ChatColor.translateAlternateColorCodes('&',
						"&7[&a&l+&7] %player%"));
		getConfig()
				.addDefault(
						"Messages.Leave.Information",
						ChatColor
								.translateAlternateColorCodes('&',
										"Here you can change the Leave message for your server. (This line does nothing!)"));
		getConfig().addDefault(
				"Messages.Leave.Message",
				ChatColor.translateAlternateColorCodes('&',
						"&7[&c&l-&7] %player%"));
		getConfig()
				.addDefault(
						"Messages.Command.SetJoinMessage.Error.Information",
						ChatColor
								.translateAlternateColorCodes('&',
										"Here you can change the SetJoinMessageError message for your server. (This line does nothing!)"));
		// The reply's five-word limit matches the args.length bound checked in onCommand.
		getConfig().addDefault(
				"Messages.Command.SetJoinMessage.Error.Message",
				ChatColor
						.translateAlternateColorCodes('&',
								"&c&l(!) &fSorry, but you can only use 5 words in an command. Do you want an longer line? Use the config file to change the text."));
		getConfig()
				.addDefault(
						"Messages.Command.SetJoinMessage.Succes.Information",
						ChatColor
								.translateAlternateColorCodes('&',
										"Here you can change the SetJoinMessageSucces message for your server. (This line does nothing!)"));
		getConfig().addDefault(
				"Messages.Command.SetJoinMessage.Succes.Message",
				ChatColor.translateAlternateColorCodes('&',
						"&a&l(!) &fSuccesfuly Changed JoinMessage!"));
		getConfig()
				.addDefault(
						"Messages.Command.SetLeaveMessage.Error.Information",
						ChatColor
								.translateAlternateColorCodes('&',
										"Here you can change the SetLeaveMessageError message for your server. (This line does nothing!)"));
		getConfig().addDefault(
				"Messages.Command.SetLeaveMessage.Error.Message",
				ChatColor
						.translateAlternateColorCodes('&',
								"&c&l(!) &fSorry, but you can only use 5 words in an command. Do you want an longer line? Use the config file to change the text."));
		getConfig()
				.addDefault(
						"Messages.Command.SetLeaveMessage.Succes.Information",
						ChatColor
								.translateAlternateColorCodes('&',
										"Here you can change the SetLeaveMessageSucces message for your server. (This line does nothing!)"));
		getConfig().addDefault(
				"Messages.Command.SetLeaveMessage.Succes.Message",
				ChatColor.translateAlternateColorCodes('&',
						"&a&l(!) &fSuccesfuly Changed LeaveMessage!"));

		// With copyDefaults on, defaults fill only paths missing from the loaded file, so values
		// edited by hand or set by a command survive a restart. saveConfig then writes the merged
		// result, so the file holds every key.
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	@Override
	public void onDisable() {
		System.out.println("(!) Disabled JoinMessagesPlus");

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// getString reads the live in-memory config, so a template set by the command applies at
		// the very next join without a reload. With the default template and display name Steve,
		// the broadcast is the colored prefix followed by "Steve".
		String message = this.getConfig().getString("Messages.Join.Message")
				.replace("%player%", p.getDisplayName());
		e.setJoinMessage(message);
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();

		// Same lookup and substitution as onJoin, applied to the leave template and the quit
		// broadcast.
		String messageLeave = this.getConfig().getString("Messages.Leave.Message")
				.replace("%player%", p.getDisplayName());
		e.setQuitMessage(messageLeave);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String CommandLabel, String[] args) {



		// Command names are matched case-insensitively and each branch is checked on its own. The
		// method returns true in every case, so Bukkit never shows the usage text for these
		// commands.
		if (cmd.getName().equalsIgnoreCase("setjoinmessage")) {

			// Only 1 to 5 arguments are accepted; zero or six and more fall to the error reply.
			// For example, "/setjoinmessage Welcome back %player%" gives three arguments, stored
			// as "Welcome back %player%".
			if (args.length <= 5 && args.length != 0) {

				String SetJoinMessageSucces = this.getConfig().getString(
						"Messages.Command.SetJoinMessage.Succes.Message");

				if (args.length == 1) {
					// Command text is stored as typed and is not color-translated, so any '&'
					// codes in it reach the broadcast unchanged.
					this.getConfig().set("Messages.Join.Message", args[0]);
					sender.sendMessage(SetJoinMessageSucces);
				} else if (args.length == 2) {
					this.getConfig().set("Messages.Join.Message",
							args[0] + " " + args[1]);
					sender.sendMessage(SetJoinMessageSucces);
				} else if (args.length == 3) {
					this.getConfig().set("Messages.Join.Message",
							args[0] + " " + args[1] + " " + args[2]);
					sender.sendMessage(SetJoinMessageSucces);
				} else if (args.length == 4) {
					this.getConfig().set("Messages.Join.Message",
							args[0] + " " + args[1] + " " + args[2] + " "
									+ args[3]);
					sender.sendMessage(SetJoinMessageSucces);
				} else if (args.length == 5) {
					this.getConfig().set(
							"Messages.Join.Message",
							args[0] + " " + args[1] + " " + args[2] + " "
									+ args[3] + " " + args[4]);
					sender.sendMessage(SetJoinMessageSucces);
				}

				// Runs once after whichever length branch set the value, writing it to disk so it
				// survives a restart.
				this.saveConfig();
			} else {

				String SetJoinMessageError = this.getConfig().getString(
						"Messages.Command.SetJoinMessage.Error.Message");

				sender.sendMessage(SetJoinMessageError);
			}
		}
		if (cmd.getName().equalsIgnoreCase("jmp")) {
		}

		// Works like setjoinmessage but writes the leave template and uses its own reply keys.
		if (cmd.getName().equalsIgnoreCase("setleavemessage")) {

			if (args.length <= 5 && args.length != 0) {

				String SetLeaveMessageSucces = this.getConfig().getString(
						"Messages.Command.SetLeaveMessage.Succes.Message");

				if (args.length == 1) {
					this.getConfig().set("Messages.Leave.Message", args[0]);
					sender.sendMessage(SetLeaveMessageSucces);
				} else if (args.length == 2) {
					this.getConfig().set("Messages.Leave.Message",
							args[0] + " " + args[1]);
					sender.sendMessage(SetLeaveMessageSucces);
				} else if (args.length == 3) {
					this.getConfig().set("Messages.Leave.Message",
							args[0] + " " + args[1] + " " + args[2]);
					sender.sendMessage(SetLeaveMessageSucces);
				} else if (args.length == 4) {
					this.getConfig().set("Messages.Leave.Message",
							args[0] + " " + args[1] + " " + args[2] + " "
									+ args[3]);
					sender.sendMessage(SetLeaveMessageSucces);
				} else if (args.length == 5) {
					this.getConfig().set(
							"Messages.Leave.Message",
							args[0] + " " + args[1] + " " + args[2] + " "
									+ args[3] + " " + args[4]);
					sender.sendMessage(SetLeaveMessageSucces);
				}

				this.saveConfig();
			} else {

				String SetLeaveMessageError = this.getConfig().getString(
						"Messages.Command.SetLeaveMessage.Error.Message");

				sender.sendMessage(SetLeaveMessageError);
			}
		}

		return true;
	}
}
