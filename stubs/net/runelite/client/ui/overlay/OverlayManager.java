// Stand-in for the game client's API (not rebuilt, see README): the overlays the client draws.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;

public class OverlayManager {
	@Getter
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

	public boolean add(Overlay overlay) {
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay) {
		return overlays.remove(overlay);
	}
}
