// Stand-in for the game client's API (not rebuilt, see README): an item in the inventory, the bank, a shop or the equipment.
// Taking an action or using it on something is recorded on the client; it changes no state.
package net.runelite.api;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item implements Interactable {
	private final int id;
	private final String name;
	private final int quantity;

	public Item(int id, String name, int quantity) {
		this.id = id;
		this.name = name;
		this.quantity = quantity;
	}

	@Override
	public void interact(String action) {
		Static.getClient().record("interact " + this + " " + Client.quote(action));
	}

	public void useOn(Interactable target) {
		Static.getClient().record("use " + this + " on " + target);
	}

	@Override
	public String toString() {
		return "item " + id;
	}
}
