// Stand-in for the game client's API (not rebuilt, see README): one line of a panel, drawn from its top-left corner.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
	Dimension render(Graphics2D graphics, int width);
}
