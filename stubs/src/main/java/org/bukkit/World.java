// Stand-in for the Bukkit server API: a world, where a sound played is printed.
package org.bukkit;

public class World {

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " at " + location);
	}
}
