// Stand-in for the Bukkit server API: the item types that Social Life uses.
package org.bukkit;

public enum Material {
	PLAYER_HEAD, BLACK_STAINED_GLASS_PANE
}
