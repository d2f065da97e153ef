// Stand-in for the game client's API (not rebuilt, see README): the game's widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
	private Widgets() {
	}

	public static Widget fromId(int packedId) {
		return Static.getClient().getWidget(packedId);
	}

	public static Widget get(int groupId, int childId) {
		return fromId(groupId << 16 | childId);
	}

	public static Widget get(int groupId, int childId, int index) {
		Widget parent = get(groupId, childId);
		return parent == null ? null : parent.getChild(index);
	}
}
