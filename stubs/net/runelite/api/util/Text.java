// Stand-in for the game client's API (not rebuilt, see README): text helpers.
package net.runelite.api.util;

public class Text {
	private Text() {
	}

	// The text without its tags, non-breaking spaces made plain
	public static String sanitize(String text) {
		return net.runelite.client.util.Text.removeTags(text).replace('\u00A0', ' ');
	}
}
