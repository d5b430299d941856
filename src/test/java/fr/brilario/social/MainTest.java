/*
 * Checks that the start in PluginTest leaves config.yml and a players folder in the data folder,
 * and that the console can run social.
 */
package fr.brilario.social;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class MainTest extends PluginTest {

	@Test
	void enableCopiesTheConfigMakesPlayersAndRegistersTheCommand() {
		assertTrue(new File(dataFolder(), "config.yml").isFile());
		assertTrue(new File(dataFolder(), "players").isDirectory());
		assertTrue(type("social").contains("[CONSOLE] §6[Social Life] §r"));
	}
}
