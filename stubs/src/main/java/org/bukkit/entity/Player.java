// Stand-in for the Bukkit server API: an online player, with the permissions that it joined with.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final boolean op;
	private final List<String> permissions;
	private Inventory openInventory;

	public Player(String name, boolean op, List<String> permissions) {
		super(name);
		this.op = op;
		this.permissions = permissions;
	}

	/** As on an offline-mode server, the UUID comes from the name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("opens " + inventory);
	}

	/** The inventory that the player has open, or null for its own. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location(getName());
	}
}
