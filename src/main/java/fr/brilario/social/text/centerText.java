package fr.brilario.social.text;

import org.bukkit.entity.Player;

/**
 * Centres chat lines, measured in the game's default chat font.
 */
public class centerText {

	/** The middle of the chat box, in pixels from its left edge. */
	private final static int CENTER_PX = 154;

	/**
	 * Sends the message with as many leading spaces as bring its middle to the middle of the chat
	 * box. Codes (§ and the character after it) have no width, and after §l each glyph is 1 px
	 * wider until §r or a colour code. A message as wide as the line or wider is sent as it is.
	 */
	public static void sendCenteredMessage(Player player, String message) {
		int messagePxSize = 0;
		boolean previousCode = false;
		boolean isBold = false;
		for (char c : message.toCharArray()) {
			if (c == '§') {
				previousCode = true;
			} else if (previousCode) {
				previousCode = false;
				if (c == 'l' || c == 'L') {
					isBold = true;
				} else if (c == 'r' || c == 'R' || Character.digit(c, 16) >= 0) {
					isBold = false;
				}
			} else {
				// Every glyph is followed by 1 px of spacing.
				messagePxSize += getWidth(c) + (isBold ? 1 : 0) + 1;
			}
		}
		int toCompensate = CENTER_PX - messagePxSize / 2;
		int spaceLength = getWidth(' ') + 1;
		StringBuilder spaces = new StringBuilder();
		for (int compensated = 0; compensated < toCompensate; compensated += spaceLength) {
			spaces.append(' ');
		}
		player.sendMessage(spaces + message);
	}

	/**
	 * The width of a glyph in pixels, without its spacing.
	 */
	private static int getWidth(char c) {
		if ("!,.:;i|'".indexOf(c) >= 0) {
			return 1;
		}
		if ("l`".indexOf(c) >= 0) {
			return 2;
		}
		if ("It[] ".indexOf(c) >= 0) {
			return 3;
		}
		if ("fk<>(){}".indexOf(c) >= 0) {
			return 4;
		}
		return c == '@' ? 6 : 5;
	}
}
