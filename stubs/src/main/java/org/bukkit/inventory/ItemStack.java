// Stand-in for the Bukkit server API: an item, with the meta that its material takes.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + " " + meta;
	}
}
