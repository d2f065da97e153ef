package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.QuesterHarness;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// CollectingItemsTask (always gives the pass on) then StartingQuestTask (prints the progress, returns true);
// the progress is what client script 4024 answers. The player stands at (3222, 3218, 0).
class BelowIceMountainTest {
	private static final String TASK = "Starting Quest";

	private static QuesterHarness atProgress(int progress) {
		QuesterHarness quester = new QuesterHarness(Quest2.BELOW_ICE_MOUNTAIN);
		quester.client.getQuestProgress().put(Quest.BELOW_ICE_MOUNTAIN.getId(), progress);
		return quester;
	}

	// One pass, with what it prints
	private static String passPrinting(QuesterHarness quester) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals(TASK, quester.pass());
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void atProgressZeroGathersFromNothing() throws Exception {
		try (QuesterHarness quester = atProgress(0)) {
			quester.start();

			assertTrue(passPrinting(quester).contains("Progress: 0"));
			// to the knife's tile, and no further step in the same pass
			assertEquals(List.of("walk to (3206, 3212, 0)"), quester.steps());

			// knife and cooked meat held, no coins: once to the NPCs that drop them
			quester.client.getInventory().add(new Item(946, "Knife", 1));
			quester.client.getInventory().add(new Item(2142, "Cooked meat", 1));
			quester.steps().clear();
			passPrinting(quester);
			assertEquals(List.of("walk to (3222, 3219, 0)"), quester.steps());
		}
	}

	@Test
	void whatIsHeldOrLyingAroundChangesTheSteps() throws Exception {
		try (QuesterHarness quester = atProgress(0)) {
			List<Item> inventory = quester.client.getInventory();
			quester.client.getTileItems().add(new TileItem(946, null, new WorldPoint(3205, 3212, 0)));
			quester.client.getTileItems().add(new TileItem(2134, null, new WorldPoint(3210, 3214, 0)));
			quester.client.getNpcs().add(new NPC(3106, "", new WorldPoint(3224, 3219, 0)));
			inventory.add(new Item(995, "Coins", 5));
			inventory.add(new Item(22521, "Coin pouch", 1));
			quester.start();

			passPrinting(quester);
			assertEquals(List.of("interact ground item 946 (3205, 3212, 0) \"\""), quester.steps());
			inventory.add(new Item(946, "Knife", 1));
			quester.steps().clear();
			passPrinting(quester);
			assertEquals(List.of("interact ground item 2134 (3210, 3214, 0) \"\""), quester.steps());
			// cooked meat held, fewer than 15 coins: open the pouch and attack
			inventory.add(new Item(2142, "Cooked meat", 1));
			quester.steps().clear();
			passPrinting(quester);
			assertEquals(List.of("interact item 22521 null", "interact npc 3106 \"\""), quester.steps());

			// knife, raw meat and 15 coins held, a range near and the shop open: cook, then buy the bread
			inventory.clear();
			inventory.add(new Item(946, "Knife", 1));
			inventory.add(new Item(2134, "Raw rat meat", 1));
			inventory.add(new Item(995, "Coins", 15));
			quester.client.getTileObjects().add(new TileObject(114, null, new WorldPoint(3211, 3215, 0)));
			quester.client.setShopOpen(true);
			quester.client.getShop().add(new Item(2309, "Bread", 10));
			quester.steps().clear();
			passPrinting(quester);
			assertEquals(List.of("use item 2134 on object 114 (3211, 3215, 0)"), quester.steps());
			inventory.set(1, new Item(2142, "Cooked meat", 1));
			quester.steps().clear();
			passPrinting(quester);
			assertEquals(List.of("buy 1 of item 2309"), quester.steps());
		}
	}

	@Test
	void aboveProgressZeroCollectsNothing() throws Exception {
		try (QuesterHarness quester = atProgress(1)) {
			quester.start();

			assertTrue(passPrinting(quester).contains("Progress: 1"));
			assertEquals(List.of(), quester.steps());
		}
	}
}
