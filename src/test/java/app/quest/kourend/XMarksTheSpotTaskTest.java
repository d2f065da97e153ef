package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Varbit 8063; stages 2 to 5 each walk to a dig tile and dig there with the spade
class XMarksTheSpotTaskTest {
	private static final String TASK = "Completing X Marks The Spot";
	private static final int VARBIT = 8063;
	private static final int SPADE = 952;

	/**
	 * Varbit and inventory are filled before start(), because start() stops the loop thread and
	 * clears the recorded steps. Each id becomes one item of quantity 1.
	 */
	private static QuesterHarness quester(int stage, int... items) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.X_MARKS_THE_SPOT);
		quester.client.getVarbits().put(VARBIT, stage);
		for (int id : items) {
			quester.client.getInventory().add(new Item(id, null, 1));
		}
		return quester.start();
	}

	@Test
	void stageTwoWalksToItsDigTile() throws Exception {
		try (QuesterHarness quester = quester(2, SPADE)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3230, 3209, 0)"), quester.steps());
		}
	}

	@Test
	void onTheTileTheSpadeIsUsedThereUntilTheStageMovesOn() throws Exception {
		try (QuesterHarness quester = quester(2, SPADE)) {
			quester.client.getLocalPlayer().setWorldLocation(new WorldPoint(3230, 3209, 0));
			assertEquals(TASK, quester.pass());
			// The spade is recorded through its toString, "item 952", with a null action.
			assertEquals(List.of("interact item 952 null"), quester.steps());

			// Stage 3 digs elsewhere: the same tile now means walking on
			quester.steps().clear();
			quester.client.getVarbits().put(VARBIT, 3);
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3203, 3212, 0)"), quester.steps());
		}
	}

	@Test
	void stageZeroFetchesTheSpadeBeforeGoingToTheNpc() throws Exception {
		try (QuesterHarness quester = quester(0)) {
			assertEquals(TASK, quester.pass());
			// With no spade in the inventory the first walk is not to a dig tile. Once a spade is
			// added, the next pass walks on elsewhere.
			assertEquals(List.of("walk to (3216, 3411, 1)"), quester.steps());

			quester.steps().clear();
			quester.client.getInventory().add(new Item(SPADE, null, 1));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3229, 3241, 0)"), quester.steps());
		}
	}

	@Test
	void finishedTakesNoStep() throws Exception {
		try (QuesterHarness quester = quester(8, SPADE)) {
			// At stage 8 no task takes a step, so the pass names no current task.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}
}
