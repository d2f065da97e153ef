/*
 * Describes an inclusive box of world tiles over a range of planes, built from fixed default
 * bounds, a packed region id, one point or two corner points. contains tests whether a WorldPoint
 * falls inside the box.
 */
package app.quest.kourend;

import net.runelite.api.coords.WorldPoint;

public class WorldArea {
	private static int[] intConstants;

	static {
		initializeIntegerConstants();
	}

	private final int minX;
	private final int maxX;
	private final int minY;
	private final int maxY;
	/**
	 * Planes default to 0 through 2 unless a constructor overrides them.
	 */
	private int minPlane = intConstants[0];
	private int maxPlane = intConstants[1];

	public WorldArea() {
		// Covers x 1152..3903 and y 2496..4159 on plane 0 only, because maxPlane is reset to 0
		// below.
		minX = intConstants[2];
		maxX = intConstants[3];
		minY = intConstants[4];
		maxY = intConstants[5];
		maxPlane = intConstants[0];
	}

	// Area of the map region with the given packed region id.
	public WorldArea(final int regionId) {
		// Bits 8 to 15 of regionId give the region x and the low 8 bits give its y, each shifted
		// left by 6 to a tile coordinate spanning 64 tiles. For example, 12850 gives x and y of
		// 3200..3263.
		minX = (regionId >> intConstants[6] & intConstants[7])
				<< intConstants[8];
		maxX = minX + intConstants[9];
		minY = (regionId & intConstants[7])
				<< intConstants[8];
		maxY = minY + intConstants[9]
				;
	}

	public WorldArea(final int regionId, final int plane) {
		this(regionId);
		minPlane = plane;
		maxPlane = plane;
	}

	public WorldArea(final WorldPoint point) {
		minX = point.getX();
		maxX = point.getX();
		minY = point.getY();
		maxY = point.getY();
		minPlane = point.getPlane();
		maxPlane = point.getPlane();
	}

	public WorldArea(final WorldPoint point1, final WorldPoint point2) {
		// The corners may be given in any order, since min and max sort each axis.
		minX = Math.min(point1.getX(), point2.getX());
		maxX = Math.max(point1.getX(), point2.getX());
		minY = Math.min(point1.getY(), point2.getY());
		maxY = Math.max(point1.getY(), point2.getY());
		minPlane = Math.min(point1.getPlane(), point2.getPlane());
		maxPlane = Math.max(point1.getPlane(), point2.getPlane());
	}

	public int getMinX() {
		return minX;
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMinY() {
		return minY;
	}

	public int getMaxY() {
		return maxY;
	}

	private static boolean lessOrEqual(final int a, final int b) {
		return a <= b;
	}

	private static void initializeIntegerConstants() {
		intConstants = new int[10];
		intConstants[0] = 0;
		intConstants[1] = 2;
		intConstants[2] = 1152;
		intConstants[3] = 3903;
		intConstants[4] = 2496;
		intConstants[5] = 4159;
		intConstants[6] = 8;
		intConstants[7] = 255;
		intConstants[8] = 6;
		intConstants[9] = 63;
	}
	/**
	 * All six bounds are inclusive.
	 */
	public boolean contains(final WorldPoint point) {
		return lessOrEqual(minX, point.getX()) && lessOrEqual(point.getX(), maxX)
				&& lessOrEqual(minY, point.getY()) && lessOrEqual(point.getY(), maxY)
				&& lessOrEqual(minPlane, point.getPlane())
				&& lessOrEqual(point.getPlane(), maxPlane);
	}

	/**
	 * Returns the minimum corner on the lowest plane.
	 */
	public WorldPoint toWorldPoint() {
		return new WorldPoint(minX, minY, minPlane);
	}
}
