package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Varbit 5619; the task runs only when Quest2.CLIENT_OF_KOUREND is stored in the settings
class CompletingClientOfKourendTest {
	private static final String TASK = "Completing Client Of Kourend";
	private static final int VARBIT = 5619;
	private static final int FEATHER = 314;

	/**
	 * Builds a started harness with the quest varbit at the given stage and one of each listed
	 * item held; start() runs after this setup, so the first pass already sees that state.
	 */
	private static QuesterHarness quester(int stage, int... items) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.CLIENT_OF_KOUREND);
		quester.client.getVarbits().put(VARBIT, stage);
		for (int id : items) {
			quester.client.getInventory().add(new Item(id, null, 1));
		}
		return quester.start();
	}

	@Test
	void stageZeroWithoutAFeatherWalksToGetOne() throws Exception {
		try (QuesterHarness quester = quester(0)) {
			assertEquals(TASK, quester.pass());
			// No feather is held and no NPC 10727 is in the scene, so the only step is the walk.
			assertEquals(List.of("walk to (3232, 3296, 0)"), quester.steps());
		}
	}

	@Test
	void stageZeroWithAFeatherTalksToNpc10727() throws Exception {
		try (QuesterHarness quester = quester(0, FEATHER)) {
			quester.client.getNpcs().add(new NPC(10727, null, new WorldPoint(3224, 3218, 0)));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 10727 \"\""), quester.steps());
		}
	}

	@Test
	void stageOneUsesTheFeatherOnItem21259ThenVarbitsPickTheNextNpc() throws Exception {
		try (QuesterHarness quester = quester(1, FEATHER, 21259)) {
			quester.client.getNpcs().add(new NPC(305, null, new WorldPoint(3224, 3218, 0)));
			quester.client.getNpcs().add(new NPC(6943, null, new WorldPoint(3225, 3218, 0)));
			assertEquals(TASK, quester.pass());
			// Both steps come from one pass, so the feather use does not end it. With varbit 5623
			// unset, NPC 305 is chosen over NPC 6943.
			assertEquals(List.of("use item 314 on item 21259", "interact npc 305 \"\""), quester.steps());

			// Item 21260 held and the first npc's varbit set: on to the second npc
			quester.steps().clear();
			quester.client.getInventory().add(new Item(21260, null, 1));
			quester.client.getVarbits().put(5623, 1);
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 6943 \"\""), quester.steps());
		}
	}

	@Test
	void stageOneWithoutTheFeatherStillTalksToTheNpc() throws Exception {
		try (QuesterHarness quester = quester(1, 21259)) {
			quester.client.getNpcs().add(new NPC(305, null, new WorldPoint(3224, 3218, 0)));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 305 \"\""), quester.steps());
		}
	}

	@Test
	void stageFourUsesItem21261OnItsTile() throws Exception {
		try (QuesterHarness quester = quester(4, 21261)) {
			quester.client.getLocalPlayer().setWorldLocation(new WorldPoint(1709, 3882, 0));
			assertEquals(TASK, quester.pass());
			// The player is placed on the tile the test names, and the item interaction comes with
			// no walk before it.
			assertEquals(List.of("interact item 21261 null"), quester.steps());
		}
	}

	@Test
	void finishedTakesNoStep() throws Exception {
		// Both 30 and 7 count as finished. Each stage gets a fresh harness, so the two runs share
		// no state.
		for (int stage : new int[]{30, 7}) {
			try (QuesterHarness quester = quester(stage, 21261)) {
				assertNull(quester.pass());
				assertEquals(List.of(), quester.steps());
			}
		}
	}
}
