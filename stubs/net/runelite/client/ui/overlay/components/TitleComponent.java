// Stand-in for the game client's API (not rebuilt, see README): a centred title line; null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	@Override
	public Dimension render(Graphics2D graphics, int width) {
		FontMetrics metrics = graphics.getFontMetrics();
		if (text != null) {
			graphics.setColor(color);
			graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, metrics.getAscent());
		}
		return new Dimension(width, metrics.getHeight());
	}
}
