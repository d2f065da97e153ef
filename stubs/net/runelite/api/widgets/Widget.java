// Stand-in for the game client's API (not rebuilt, see README): a widget of the game's interface: its packed id (group << 16 | child),
// its text and its children. Actions on it are recorded on the client; they change no state.
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Interactable;
import net.unethicalite.client.Static;

@Getter
public class Widget implements Interactable {
	private final int id;
	private final String text;
	private final String[] actions;
	private final List<Widget> children = new ArrayList<>();

	public Widget(int id, String text, String... actions) {
		this.id = id;
		this.text = text;
		this.actions = actions;
	}

	public Widget getChild(int index) {
		return index < children.size() ? children.get(index) : null;
	}

	@Override
	public void interact(String action) {
		Static.getClient().record("interact " + this + " " + Client.quote(action));
	}

	// A menu action sent by its numbers: identifier, opcode, param0, param1
	public void interact(int... menu) {
		Static.getClient().record("interact " + this + " " + Arrays.toString(menu));
	}

	@Override
	public String toString() {
		return "widget " + (id >>> 16) + ":" + (id & 0xFFFF);
	}
}
