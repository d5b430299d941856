package fr.brilario.social;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder with the plug-in of the test class path, as
 * the server loads it from a jar, and types lines as players and the console do.
 */
public abstract class PluginTest {

	@TempDir
	protected File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		new Server(folder, new PrintStream(output, true, StandardCharsets.UTF_8)).load(getClass().getClassLoader());
	}

	/** Types the lines and gives what they printed. */
	protected String type(String... lines) {
		output.reset();
		for (String line : lines) {
			Bukkit.getServer().type(line);
		}
		return output();
	}

	/** What was printed since the last call. */
	protected String output() {
		String text = output.toString(StandardCharsets.UTF_8);
		output.reset();
		return text;
	}

	protected File dataFolder() {
		return new File(folder, "plugins/SocialLife");
	}

	/** The points saved in the online player's file. */
	protected int points(String name) {
		File file = new File(dataFolder(), "players/" + name + "_" + Bukkit.getPlayer(name).getUniqueId() + ".yml");
		return YamlConfiguration.loadConfiguration(file).getInt("Social.points");
	}
}
