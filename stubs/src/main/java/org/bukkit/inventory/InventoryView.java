// Stand-in for the Bukkit server API: the inventory that a player sees, known by its title.
package org.bukkit.inventory;

public class InventoryView {

	private final String title;

	public InventoryView(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
