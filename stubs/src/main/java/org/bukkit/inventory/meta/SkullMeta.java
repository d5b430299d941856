// Stand-in for the Bukkit server API: the meta of a player head, which shows its owner's skin.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
