// Stand-in for the game client's API (not rebuilt, see README): a panel that draws its lines one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent {
	private static final int BORDER = 4;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	/**
	 * No background is drawn here, unlike RuneLite's panel.
	 */
	public Dimension render(Graphics2D graphics) {
		int width = preferredSize.width - 2 * BORDER;
		int y = BORDER;
		for (LayoutableRenderableEntity child : children) {
			graphics.translate(BORDER, y);
			int height = child.render(graphics, width).height;
			graphics.translate(-BORDER, -y);
			y += height;
		}
		return new Dimension(preferredSize.width, y + BORDER);
	}
}
