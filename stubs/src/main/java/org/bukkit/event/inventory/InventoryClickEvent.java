// Stand-in for the Bukkit server API: a click in an inventory view; a cancelled click moves nothing.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {

	private final InventoryView view;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view) {
		this.view = view;
	}

	public InventoryView getView() {
		return view;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
