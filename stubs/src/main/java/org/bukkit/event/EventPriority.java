// Stand-in for the Bukkit server API: the priorities of an event handler.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH
}
