/*
 * Checks the spaces that centre a chat line, both through commands and by calling the centring
 * directly.
 */
package fr.brilario.social.text;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brilario.social.PluginTest;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class centerTextTest extends PluginTest {

	@Test
	void shortLinesGetMoreSpacesAndCodesHaveNoWidth() {
		type("join Steve op");
		assertTrue(type("Steve /social help").contains("[Steve] " + " ".repeat(8) + "================== Help"));
		// "Name: Steve" is 58 px wide: (154 - 29) / 4 spaces, rounded up.
		assertTrue(type("Steve /social info Steve").contains("[Steve] " + " ".repeat(32) + "Name: §6Steve"));
	}

	@Test
	void boldGlyphsAreWiderUntilAColourAndWideLinesStayAsTheyAre() {
		type("join Steve");
		// Bold adds 1 px to each of the 11 glyphs: 58 + 11 = 69, half is 34, 154 - 34 = 120, so 30
		// spaces of 4 px.
		centerText.sendCenteredMessage(Bukkit.getPlayer("Steve"), "§lName: Steve");
		assertTrue(output().contains("[Steve] " + " ".repeat(30) + "§lName"));
		// §6 after §l ends the bold, so the width is back to 58 and the 32 spaces of the plain
		// line return.
		centerText.sendCenteredMessage(Bukkit.getPlayer("Steve"), "§l§6Name: Steve");
		assertTrue(output().contains("[Steve] " + " ".repeat(32) + "§l§6Name"));
		// Sixty = signs are 360 px; 154 - 180 is negative, so no space is added.
		centerText.sendCenteredMessage(Bukkit.getPlayer("Steve"), "=".repeat(60));
		assertTrue(output().contains("[Steve] ="));
	}
}
