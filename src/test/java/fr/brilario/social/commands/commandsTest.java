/*
 * Drives the social command through the lines that PluginTest types: "join Name op perm…" brings a
 * player online, with op set by a third word of op and the remaining words as permissions; "Name
 * /social …" runs the command as that player; a line without that slash runs it as the console.
 * Each test checks the printed text, where each line starts with its receiver's name in brackets,
 * and the points saved in a player's file, which are 1 after a first join. PluginTest starts a new
 * server in a new temporary folder before each test, so no test sees another's files.
 */
package fr.brilario.social.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import fr.brilario.social.Main;
import fr.brilario.social.PluginTest;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class commandsTest extends PluginTest {

	/**
	 * Steve holds social.use and Alex holds nothing. The profile view has 9 slots with Steve's
	 * head in slot 4 and 8 panes, counted as the pieces between occurrences, so every other slot
	 * is filled; Alex gets only a usage line and no view.
	 */
	@Test
	void socialOpensTheProfileOnlyWithPermission() {
		type("join Steve social.use", "join Alex");
		String profile = type("Steve /social");
		assertTrue(profile.contains("[Steve] opens \"Social Life\", 9 slots"));
		assertTrue(profile.contains("slot 4: PLAYER_HEAD \"§r§6Steve\" lore [§fPoints: §f1 ☺]"));
		assertEquals(8, profile.split("BLACK_STAINED_GLASS_PANE").length - 1);
		String refused = type("Alex /social");
		assertFalse(refused.contains("opens"));
		assertTrue(refused.contains("[Alex] /social [help"));
	}

	/**
	 * Only a holder of social.admin sees the reload line; Alex, with no permission, still gets
	 * player lines such as info but not the Admin Help part.
	 */
	@Test
	void helpShowsTheAdminLinesToAdminsOnly() {
		type("join Steve social.admin", "join Alex");
		assertTrue(type("Steve /social help").contains("/social reload"));
		String help = type("Alex /social help");
		assertTrue(help.contains("/social info <player>"));
		assertFalse(help.contains("Admin Help"));
	}

	/**
	 * Alex starts at 1 point: thanks raises it to 2 and shows the sender's name and a level-up
	 * sound at Alex, while report lowers it back to 1 and shows neither.
	 */
	@Test
	void sendShowsEachSectionAndChangesThePoints() {
		type("join Steve op", "join Alex");
		String thanks = type("Steve /social send thanks Alex");
		assertTrue(thanks.contains("♥ §aAlex, a player thanks you! ♥"));
		assertTrue(thanks.contains("From §6Steve"));
		assertTrue(thanks.contains("sound ENTITY_PLAYER_LEVELUP at Alex"));
		assertTrue(thanks.contains("[Steve] §6[Social Life] §r§aYour message has been sent!"));
		assertEquals(2, points("Alex"));
		String report = type("Steve /social send report Alex");
		assertTrue(report.contains("☹ §cAlex, a player reports your behaviour. ☹"));
		assertFalse(report.contains("From"));
		assertFalse(report.contains("sound"));
		assertTrue(report.contains("Your message has been sent!"));
		assertEquals(1, points("Alex"));
	}

	/**
	 * With only social.info, Steve reads Alex's card at the starting 1 point; without a player
	 * name, the same sender gets the usage line.
	 */
	@Test
	void infoShowsTheCard() {
		type("join Steve social.info", "join Alex");
		String card = type("Steve /social info Alex");
		assertTrue(card.contains("Name: §6Alex"));
		assertTrue(card.contains("§fReputation points: §f1 ☺"));
		assertTrue(type("Steve /social info").contains("Usage: /social info <player>"));
	}

	/**
	 * Worked through: Alex starts at 1, Steve adds 5 and removes 2, giving 4; the console then
	 * adds 10 and removes 4, giving 10. Each result is read back from the saved file, not from the
	 * output.
	 */
	@Test
	void addAndRemoveSaveThePointsForAdminsAndTheConsole() {
		type("join Steve social.admin", "join Alex");
		assertTrue(type("Steve /social add Alex 5").contains("5§a points has been added for §fAlex"));
		type("Steve /social remove Alex 2");
		assertEquals(4, points("Alex"));
		type("social add Alex 10", "social remove Alex 4");
		assertEquals(10, points("Alex"));
	}

	/**
	 * Steve's first thanks starts the cooldown, so the second is refused; after the prefix in
	 * config.yml is changed and reloaded, the same thanks goes through and carries the new prefix.
	 * The last join must print exactly one console line for Bob, so reloading leaves a single join
	 * listener.
	 */
	@Test
	void reloadReadsTheConfigClearsTheCooldownAndKeepsOneListener() throws Exception {
		type("join Steve social.send.thanks", "join Alex", "Steve /social send thanks Alex");
		assertTrue(type("Steve /social send thanks Alex").contains("Please wait"));
		File config = new File(dataFolder(), "config.yml");
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("[Social Life]", "[Social]"));
		type("social reload");
		assertTrue(type("Steve /social send thanks Alex").contains("[Steve] §6[Social] §r§aYour message has been sent!"));
		assertEquals(1, type("join Bob").split("\\[CONSOLE\\] §6Bob").length - 1);
	}

	/**
	 * Lines whose second word does not start with a slash go to the console, here both the bare
	 * social and social send.
	 */
	@Test
	void theConsoleCanNotOpenAProfileOrSend() {
		assertTrue(type("social").contains("The console can't see her informations"));
		assertTrue(type("social send thanks Steve").contains("The console can't see send messages"));
	}

	/**
	 * Builds the plug-in by hand on the test's data folder. The first createFile writes the
	 * template at templates/.yml with 1 point; after the file is edited to 7, a second createFile
	 * leaves it as it is, so an existing template is kept.
	 */
	@Test
	void createFileWritesTheTemplateOnce() throws Exception {
		Main plugin = new Main();
		plugin.init(dataFolder());
		File template = new File(dataFolder(), "templates/.yml");
		new commands(plugin).createFile();
		assertEquals(1, YamlConfiguration.loadConfiguration(template).getInt("Social.points"));
		Files.writeString(template.toPath(), "Social:\n  points: 7\n");
		new commands(plugin).createFile();
		assertEquals(7, YamlConfiguration.loadConfiguration(template).getInt("Social.points"));
	}

	/**
	 * Steve, without social.bypass, is told to wait 59 or 60 seconds, since a second may pass
	 * between the two lines. Bob holds the bypass, so both his thanks count: 1, plus 1 from Steve,
	 * plus 2 from Bob gives 4.
	 */
	@Test
	void sendWaitsForTheCooldownButNotWithBypass() {
		type("join Steve social.send.thanks", "join Bob social.send.thanks social.bypass", "join Alex");
		type("Steve /social send thanks Alex");
		assertTrue(type("Steve /social send thanks Alex").matches("(?s).*Please wait §f(59|60) §cseconds.*"));
		type("Bob /social send thanks Alex");
		assertTrue(type("Bob /social send thanks Alex").contains("Your message has been sent!"));
		assertEquals(4, points("Alex"));
	}

	/**
	 * Alex holds social.bypass but no send permission; Steve is op. Each refusal, whether a
	 * missing target, an unknown player, a missing permission, a send to oneself or an unknown
	 * path, leaves both players at 1 point.
	 */
	@Test
	void sendRefusesWrongCalls() {
		type("join Steve op", "join Alex social.bypass");
		assertTrue(type("Alex /social send thanks").contains("Usage: /social send <path> <player>"));
		assertTrue(type("Alex /social send thanks Nobody").contains("The player doesn't exist..."));
		String refused = type("Alex /social send thanks Steve");
		assertTrue(refused.contains("Permission required for send: §fthanks"));
		assertTrue(refused.contains("[Alex] /social [help"));
		assertTrue(type("Steve /social send thanks Steve").contains("Is not possible!"));
		assertTrue(type("Steve /social send unknown Alex").contains("[Steve] /social [help"));
		assertEquals(1, points("Steve"));
		assertEquals(1, points("Alex"));
	}

	/**
	 * Covers a missing amount, an unknown player, an amount of 0, a sender without rights and an
	 * amount that is not a number, first as op Steve and then as the console; Alex keeps his
	 * starting 1 point throughout.
	 */
	@Test
	void addAndRemoveRefuseWrongCalls() {
		type("join Steve op", "join Alex");
		assertTrue(type("Steve /social add Alex").contains("Usage: /social add <player> <amount>"));
		assertTrue(type("Steve /social add Nobody 5").contains("The player doesn't exist..."));
		assertTrue(type("Steve /social add Alex 0").contains("Please add more than"));
		assertTrue(type("Alex /social add Alex 5").contains("You are not permitted to do this!"));
		assertTrue(type("Steve /social remove Alex").contains("Usage: /social remove <player> <amount>"));
		String notANumber = type("Steve /social remove Alex x");
		assertTrue(notANumber.contains("This is not a number?!"));
		assertTrue(notANumber.contains("Usage: /social remove <player> <amount>"));
		assertTrue(type("social add Alex").contains("Usage: /social add <player> <amount>"));
		assertTrue(type("social add Nobody 5").contains("The player doesn't exist..."));
		assertTrue(type("social remove Alex x").contains("Usage: /social remove <player> <amount>"));
		assertTrue(type("social remove Nobody 5").contains("The player doesn't exist..."));
		assertEquals(1, points("Alex"));
	}

	/**
	 * Worked through: 1 - 2 gives -1, shown in §4 with ☹; +1 gives 0 and +49 gives 49, both shown
	 * in §f with ☺; +1 more gives 50, shown in §2 with ♥. So the tiers change between -1 and 0 and
	 * between 49 and 50.
	 */
	@Test
	void pointsShowInTheirTier() {
		type("join Steve op", "join Alex social.use", "social remove Alex 2");
		assertTrue(type("Steve /social info Alex").contains("Reputation points: §4-1 ☹"));
		type("social add Alex 1");
		assertTrue(type("Steve /social info Alex").contains("Reputation points: §f0 ☺"));
		assertTrue(type("Alex /social").contains("lore [§fPoints: §f0 ☺]"));
		type("social add Alex 49");
		assertTrue(type("Steve /social info Alex").contains("Reputation points: §f49 ☺"));
		type("social add Alex 1");
		assertTrue(type("Steve /social info Alex").contains("Reputation points: §250 ♥"));
	}

	/**
	 * Steve types Alex's name in other cases. Counting 1 + 5 + 1 - 2 - 1 + 1 = 5, all five changes
	 * land in the one file of the joined name, which the card, the join line and a players folder
	 * of just 2 files confirm.
	 */
	@Test
	void aNameTypedInAnotherCaseChangesThePlayersOwnFile() {
		type("join Steve op", "join Alex");
		type("Steve /social add alex 5", "Steve /social send thanks ALEX", "social remove aLeX 2", "Steve /social remove alex 1",
				"social add ALEX 1");
		assertEquals(5, points("Alex"));
		assertTrue(type("Steve /social info Alex").contains("§f5 ☺"));
		assertTrue(type("join Alex").contains("§a5 §freputation points."));
		assertEquals(2, new File(dataFolder(), "players").list().length);
	}
}
