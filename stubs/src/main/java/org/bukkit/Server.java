// Stands in for the Bukkit server, which cannot be had here.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	// Loads each jar in plugins/ under the folder as its plugin.yml describes it, and enables it.
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		File pluginsFolder = new File(folder, "plugins");
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
					.getDeclaredConstructor().newInstance();
			plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
			((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
					.forEach(name -> commands.put(name, plugin));
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Runs one console line and prints what comes of it; returns false once stopped.
	public boolean dispatch(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugins.forEach(JavaPlugin::onDisable);
			return false;
		} else if (words[0].equals("join") || words[0].equals("quit")) {
			Player player = () -> words[1];
			PlayerEvent event = words[0].equals("join") ? new PlayerJoinEvent(player) : new PlayerQuitEvent(player);
			pluginManager.callEvent(event);
			// The message is printed even when it is null, where Bukkit broadcasts nothing for a
			// null join or quit message.
			System.out.println(event.getMessage());
		} else if (commands.containsKey(words[0])) {
			// The result of onCommand is ignored here, unlike Bukkit, which sends the command's
			// usage message to the sender when onCommand returns false.
			commands.get(words[0]).onCommand(System.out::println, () -> words[0], words[0],
					Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println("Unknown command: " + words[0]);
		}
		return true;
	}

	// Runs the plugins in the working folder until stop or the end of input.
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in, "UTF-8");
		while (server.dispatch(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}
}
