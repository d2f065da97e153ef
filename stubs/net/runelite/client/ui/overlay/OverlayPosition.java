// Stand-in for the game client's API (not rebuilt, see README): where an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
	TOP_LEFT
}
