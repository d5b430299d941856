// Stand-in for the Bukkit server: loads the plug-ins in plugins/, takes typed lines and prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE");

	/**
	 * Each new server replaces the one that Bukkit returns, so every test gets a fresh one; in
	 * Bukkit, setting the server a second time throws instead.
	 */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Starts in the current folder, loads each jar in plugins/ and reads lines until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.type(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			server.pluginManager.disablePlugin(plugin);
		}
	}

	/** Reads plugin.yml through the loader, creates the main class, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only each command's usage is read from plugin.yml below; Bukkit also reads aliases and
		// permission, so in this stub an alias is unknown and a declared permission is never
		// checked.
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, command) ->
				commands.put(name, new PluginCommand(String.valueOf(command.getOrDefault("usage", "/<command>")), plugin)));
		plugins.add(plugin);
		out.println("Enabling " + description.get("name"));
		pluginManager.enablePlugin(plugin);
	}

	/** Takes one typed line: join, click, a player's /command, or else a console command. */
	public void type(String line) {
		String[] words = line.split(" +");
		if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			Player player = new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
			players.put(words[1].toLowerCase(), player);
			out.println(words[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		boolean click = words[0].equals("click");
		if (!click && (words.length < 2 || !words[1].startsWith("/"))) {
			dispatch(console, line);
			return;
		}
		String name = words[click ? 1 : 0];
		Player player = getPlayer(name);
		if (player == null) {
			out.println("No player online named " + name);
		} else if (click) {
			Inventory inventory = player.getOpenInventory();
			InventoryClickEvent event = new InventoryClickEvent(new InventoryView(inventory == null ? "Crafting" : inventory.getTitle()));
			pluginManager.callEvent(event);
			player.sendMessage("click on slot " + words[2] + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		} else {
			dispatch(player, line.substring(line.indexOf('/') + 1));
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void print(String text) {
		out.println(text);
	}

	/**
	 * Only an exact name, in any case, is found; Bukkit's getPlayer also accepts the start of a
	 * name and gives the closest online match.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
