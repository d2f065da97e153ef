package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class HelpersTest {
	@Test
	void twoCornerAreaHoldsItsCornersAndPlanesInclusively() {
		// corners in any order
		WorldArea area = new WorldArea(new WorldPoint(3210, 3220, 1), new WorldPoint(3200, 3215, 0));

		// Both corners and every tile between them are inside, on planes 0 and 1 only. Tiles one
		// step out on x (3199), on y (3221) or on plane (2) are outside.
		assertTrue(area.contains(new WorldPoint(3200, 3215, 0)));
		assertTrue(area.contains(new WorldPoint(3210, 3220, 1)));
		assertTrue(area.contains(new WorldPoint(3205, 3218, 1)));
		assertFalse(area.contains(new WorldPoint(3199, 3218, 0)));
		assertFalse(area.contains(new WorldPoint(3205, 3221, 0)));
		assertFalse(area.contains(new WorldPoint(3205, 3218, 2)));
	}

	@Test
	void regionAreaStartsAtTheRegionsFirstTile() {
		// region 12850 = x 50, y 50 in 64-tile regions: tiles from (3200, 3200), planes 0 to 2
		WorldArea region = new WorldArea(12850);

		assertEquals(new WorldPoint(3200, 3200, 0), region.toWorldPoint());
		assertTrue(region.contains(new WorldPoint(3200, 3200, 0)));
		// The region's last tile is 3200 + 63 = 3263 on both axes, and plane 2 is still included.
		assertTrue(region.contains(new WorldPoint(3263, 3263, 2)));
		assertFalse(region.contains(new WorldPoint(3199, 3230, 0)));
		assertFalse(region.contains(new WorldPoint(3230, 3199, 0)));
		// the next regions' first tiles
		assertFalse(region.contains(new WorldPoint(3264, 3230, 0)));
		assertFalse(region.contains(new WorldPoint(3230, 3264, 0)));
		// Plane 3 is outside the default planes 0 to 2.
		assertFalse(region.contains(new WorldPoint(3230, 3230, 3)));
		// with a plane: that plane only
		assertFalse(new WorldArea(12850, 1).contains(new WorldPoint(3230, 3230, 0)));
		assertTrue(new WorldArea(12850, 1).contains(new WorldPoint(3230, 3230, 1)));
	}

	@Test
	void toTitleWordsCapitalisesEachWord() {
		// The double space is kept as it is, not collapsed.
		assertEquals("Hello  World", StringDecoder.toTitleWords("hELLO  wORLD"));
		// only space characters start a word; title case, not upper case
		assertEquals("A\tb", StringDecoder.toTitleWords("a\tB"));
		// U+01C6 becomes U+01C5, its title-case form, not the upper-case U+01C4.
		assertEquals("\u01C5a", StringDecoder.toTitleWords("\u01C6A"));
		assertEquals("", StringDecoder.toTitleWords(""));
		// Empty stays empty and null stays null.
		assertNull(StringDecoder.toTitleWords(null));
	}

	// A label as a caller writes one
	private static class Label extends BaseLabel {
		@Override
		public String getDescription() {
			// The description is just the text, so these tests read back exactly what appendText
			// built.
			return getText();
		}

		@Override
		public boolean isVisibleTo(Client client) {
			return true;
		}
	}

	@Test
	void appendTextJoinsWithTheHiddenSeparators() {
		Label label = new Label();
		label.appendText("a");
		assertEquals("a", label.getText());

		// after a non-empty text the separator is a hidden XOR string, "" at run time
		label.appendText("b");
		// Appending null leaves the text unchanged.
		label.appendText(null);
		assertEquals("ab", label.getText());

		// after an empty text it is a hidden cipher string, null at run time, which StringBuilder writes as "null"
		label.setText("");
		label.appendText("c");
		assertEquals("nullc", label.getText());
	}
}
