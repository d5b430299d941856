// Stand-in for the Bukkit server API: the console or a player; what it is sent is printed with its name.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}
}
