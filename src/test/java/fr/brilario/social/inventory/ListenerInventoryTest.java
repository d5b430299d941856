/*
 * Checks the join broadcast and the click handling through the join and click lines that
 * PluginTest types.
 */
package fr.brilario.social.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import fr.brilario.social.PluginTest;

import org.junit.jupiter.api.Test;

class ListenerInventoryTest extends PluginTest {

	/**
	 * The first join writes 1 point, and a rejoin after +5 keeps the saved 6. At 0 points nothing
	 * is broadcast, and once the setting is off in config.yml and reloaded, 5 points give nothing
	 * either.
	 */
	@Test
	void joinMakesTheFileOnceAndBroadcastsFromTheThreshold() throws Exception {
		assertTrue(type("join Steve").contains("[CONSOLE] §6Steve §fjoined with §a1 §freputation points."));
		assertEquals(1, points("Steve"));
		type("social add Steve 5");
		assertTrue(type("join Steve").contains("[CONSOLE] §6Steve §fjoined with §a6 §freputation points."));
		assertEquals(6, points("Steve"));
		type("social remove Steve 6");
		assertFalse(type("join Steve").contains("joined with"));

		File config = new File(dataFolder(), "config.yml");
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("enabled: true", "enabled: false"));
		type("social reload", "social add Steve 5");
		assertFalse(type("join Steve").contains("joined with"));
	}

	/**
	 * Steve's click in the open profile view is cancelled; Alex has no view open, so the server
	 * uses one titled Crafting and the click stands.
	 */
	@Test
	void clickIsCancelledInTheSocialLifeViewOnly() {
		type("join Steve op", "Steve /social");
		assertTrue(type("click Steve 4").contains("[Steve] click on slot 4: cancelled"));
		type("join Alex");
		assertTrue(type("click Alex 4").contains("[Alex] click on slot 4: not cancelled"));
	}
}
