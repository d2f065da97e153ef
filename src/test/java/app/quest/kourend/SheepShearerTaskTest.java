/*
 * Tests the Sheep Shearer task, which chooses its step from what the inventory holds. It banks for
 * coins, buys shears, walks to the sheep, spins wool at the wheel, or hands balls to NPC 732.
 * Player position, bank, shop, NPCs, objects and dialog flags change between passes. Steps are
 * cleared before each check so it sees only that pass. Varp 179 at 21 gives no step.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Sheep Shearer, varp 179; the player stands at (3222, 3218, 0). Most steps return false (the pass goes on,
// current task null); only the open-bank, shop-walk and sheep-walk turns return true.
class SheepShearerTaskTest {
	private static final String TASK = "Completing Sheep Shearer";

	/**
	 * Returns the harness unstarted so callers can add NPCs and objects first. List.of rejects
	 * null elements, so a null item throws here.
	 */
	private static QuesterHarness holding(Item... items) {
		QuesterHarness quester = new QuesterHarness(Quest2.SHEEP_SHEARER);
		quester.client.getInventory().addAll(List.of(items));
		return quester;
	}

	/**
	 * Makes one quantity-1 Item per slot; items(1737, 20) gives twenty separate wool entries.
	 */
	private static Item[] items(int id, int slots) {
		Item[] items = new Item[slots];
		for (int i = 0; i < slots; i++) {
			items[i] = new Item(id, null, 1);
		}
		return items;
	}

	@Test
	void withShearsWalksToTheSheep() throws Exception {
		// the sheep are found by a hidden name (null never equals a name), so the task walks to their field
		try (QuesterHarness quester = holding(new Item(1735, "Shears", 1))) {
			quester.start();

			// This walk toward the sheep is one of the turns that keeps the pass, so the task name
			// comes back.
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3200, 3264, 0)"), quester.steps());
		}
	}

	@Test
	void withoutCoinsOrShearsBanks() throws Exception {
		try (QuesterHarness quester = holding()) {
			quester.start();
			// The walk to the bank is recorded, yet the pass gives null, so the turn is passed on.
			assertNull(quester.pass());
			assertEquals(List.of("walk to (3208, 3218, 2)"), quester.steps());

			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3208, 3218, 2)));
			// Object 10355 is three tiles north of the player's new spot at (3208, 3218, 2), so
			// the pass uses it rather than walking.
			quester.client.getTileObjects().add(new TileObject(10355, null, new WorldPoint(3208, 3221, 2)));
			quester.steps().clear();
			assertNull(quester.pass());
			assertEquals(List.of("interact object 10355 (3208, 3221, 2) null"), quester.steps());

			// open bank: the coin is withdrawn twice in one pass (the stand-in adds none to the inventory)
			quester.client.setBankOpen(true);
			quester.client.getBank().add(new Item(995, "Coins", 100));
			// Nine items of id 1511 fill the inventory before the bank pass, and the recorded
			// steps start with depositing the inventory.
			quester.client.getInventory().addAll(List.of(items(1511, 9)));
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("deposit inventory", "withdraw 1 of item 995 as ITEM",
					"withdraw 1 of item 995 as ITEM"), quester.steps());
		}
	}

	@Test
	void withCoinsBuysShearsInTheShop() throws Exception {
		try (QuesterHarness quester = holding(new Item(995, "Coins", 1))) {
			// With coins held and NPC 506 in the scene, the task talks to it.
			quester.client.getNpcs().add(new NPC(506, "", new WorldPoint(3212, 3246, 0)));
			quester.start();
			assertNull(quester.pass());
			assertEquals(List.of("interact npc 506 \"\""), quester.steps());

			quester.client.setShopOpen(true);
			// With the shop open and shears in stock, the pass buys exactly one.
			quester.client.getShop().add(new Item(1735, "Shears", 1));
			quester.steps().clear();
			assertNull(quester.pass());
			assertEquals(List.of("buy 1 of item 1735"), quester.steps());
		}
	}

	@Test
	void spinsTwentyWoolAtTheWheel() throws Exception {
		try (QuesterHarness quester = holding(items(1737, 20))) {
			quester.client.getInventory().add(new Item(1735, "Shears", 1));
			quester.client.getTileObjects().add(new TileObject(14889, "", new WorldPoint(3209, 3213, 1)));
			quester.start();
			assertNull(quester.pass());
			// Twenty wool and shears send the player toward the wheel, to the tile (3210, 3214, 1)
			// next to object 14889.
			assertEquals(List.of("walk to (3210, 3214, 1)"), quester.steps());

			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3210, 3214, 1)));
			quester.steps().clear();
			assertNull(quester.pass());
			// On that tile a single pass uses the wheel and picks the production option.
			assertEquals(List.of("interact object 14889 (3209, 3213, 1) null", "production choose null"),
					quester.steps());
		}
	}

	@Test
	void handsTwentyBallsToFredAndStopsWhenFinished() throws Exception {
		try (QuesterHarness quester = holding(items(1759, 20))) {
			quester.client.getInventory().add(new Item(1735, "Shears", 1));
			// Twenty balls held and NPC 732 nearby lead to talking to it.
			quester.client.getNpcs().add(new NPC(732, null, new WorldPoint(3216, 3218, 0)));
			quester.start();
			assertNull(quester.pass());
			assertEquals(List.of("interact npc 732 null"), quester.steps());

			quester.client.setDialogOpen(true);
			quester.steps().clear();
			assertNull(quester.pass());
			assertEquals(List.of("dialog [NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE, "
					+ "NPC_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, "
					+ "CHAT_OPTION_ONE, PLAYER_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, "
					+ "NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, PLAIN_CONTINUE, PLAYER_CONTINUE, "
					+ "NPC_CONTINUE]"), quester.steps());

			// At 21 nothing is recorded even with the dialog still open.
			quester.client.getVarps().put(179, 21);
			quester.steps().clear();
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}
}
