package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Cook's Assistant, varp 29; the player stands at (3222, 3218, 0)
class CooksAssistantTaskTest {
	private static final String TASK = "Completing Cooks Assistant";

	/**
	 * Unlike the other helpers, this one leaves start() to each test, so NPCs and dialog state can
	 * be set first.
	 */
	private static QuesterHarness atStage(int stage) {
		QuesterHarness quester = new QuesterHarness(Quest2.COOKS_ASSISTANT);
		quester.client.getVarps().put(29, stage);
		return quester;
	}

	@Test
	void talksToTheCookToStart() throws Exception {
		try (QuesterHarness quester = atStage(0)) {
			// the cook's name is a hidden cipher string (null), so the null-named NPC is the cook
			quester.client.getNpcs().add(new NPC(4626, null, new WorldPoint(3209, 3215, 0)));
			quester.client.setDialogOpen(true); // the talk opens the dialog: no wait
			quester.start();

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 4626 \"\""), quester.steps());
		}
	}

	@Test
	void startWalksToTheKitchenWithoutACookAndStopsWhenFinished() throws Exception {
		try (QuesterHarness quester = atStage(0)) {
			quester.start();

			assertEquals(TASK, quester.pass());
			// With no cook in the scene, the step is a walk to the kitchen instead of the talk.
			assertEquals(List.of("walk to (3206, 3215, 0)"), quester.steps());

			quester.client.getVarps().put(29, 2);
			quester.steps().clear();
			// Varp 29 at 2 ends the task without a restart: pass() returns null and adds no steps.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void gatheringFollowsWhatIsHeld() throws Exception {
		try (QuesterHarness quester = atStage(1)) {
			List<Item> inventory = quester.client.getInventory();
			inventory.add(new Item(1931, "Pot", 1));
			quester.start();

			// a pot, no bucket: to the general store (its shopkeeper not in sight yet), then to the wheat field
			assertEquals(TASK, quester.pass());
			// Both walks come from one pass: the store walk is followed by the field walk, not
			// replaced by it.
			assertEquals(List.of("walk to (3212, 3245, 0)", "walk to (3161, 3292, 0)"), quester.steps());

			// a pot and a bucket, no grain: to the wheat field only
			inventory.add(new Item(1925, "Bucket", 1));
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3161, 3292, 0)"), quester.steps());

			// grain held too: up to the hopper on the mill's top floor (plane 2)
			inventory.add(new Item(1947, "Grain", 1));
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3164, 3306, 2)"), quester.steps());

			// flour, egg and bucket held: to the dairy cow for the milk
			inventory.clear();
			inventory.add(new Item(1933, "Pot of flour", 1));
			inventory.add(new Item(1944, "Egg", 1));
			inventory.add(new Item(1925, "Bucket", 1));
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3176, 3312, 0)"), quester.steps());

			// flour and egg, no bucket, one lying in the kitchen: the store walk, then the bucket picked up
			inventory.remove(2);
			quester.client.getTileItems().add(new TileItem(1925, "Bucket", new WorldPoint(3208, 3214, 0)));
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			// With a bucket lying in the scene, the pickup follows the store walk in the same
			// pass.
			assertEquals(List.of("walk to (3212, 3245, 0)", "interact ground item 1925 (3208, 3214, 0) null"),
					quester.steps());
		}
	}
}
