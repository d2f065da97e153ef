// Stand-in for the game client's API (not rebuilt, see README): widget actions sent to the game. An action is recorded on the client.
package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets {
	private WidgetPackets() {
	}

	public static void widgetAction(Widget widget, String action) {
		Static.getClient().record("widget action " + widget + " " + Client.quote(action));
	}
}
