// Stand-in for the Bukkit server API: a place, known by the player who stands there.
package org.bukkit;

public class Location {

	private final String playerName;

	public Location(String playerName) {
		this.playerName = playerName;
	}

	@Override
	public String toString() {
		return playerName;
	}
}
