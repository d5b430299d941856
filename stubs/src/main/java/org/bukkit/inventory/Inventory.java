// Stand-in for the Bukkit server API: a titled row of slots; printed as its title and filled slots.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\", " + items.length + " slots");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
