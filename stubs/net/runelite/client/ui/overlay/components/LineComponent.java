// Stand-in for the game client's API (not rebuilt, see README): a line with a left text and a right-aligned text; null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics, int width) {
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(Color.WHITE);
		if (left != null) {
			graphics.drawString(left, 0, metrics.getAscent());
		}
		if (right != null) {
			graphics.drawString(right, width - metrics.stringWidth(right), metrics.getAscent());
		}
		return new Dimension(width, metrics.getHeight());
	}
}
