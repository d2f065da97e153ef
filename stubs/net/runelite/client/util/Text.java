// Stand-in for the game client's API (not rebuilt, see README): text helpers.
package net.runelite.client.util;

public class Text {
	private Text() {
	}

	// The text without its <tags>
	public static String removeTags(String text) {
		return text.replaceAll("<[^>]*>", "");
	}
}
