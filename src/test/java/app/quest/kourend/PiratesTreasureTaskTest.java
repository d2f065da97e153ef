/*
 * Tests the Pirates Treasure task one stage at a time. Varp 71 picks the stage, and any item ids
 * given are placed in the inventory before the harness starts. Each test then adds ground items,
 * NPCs, an open dialog, a new location or a chat message, and checks the step strings recorded per
 * pass. Stage 4 gives null with no step.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

// Varp 71; stage 0 fetches the spade, stage 1 goes to npc 13655, stage 3 digs on a tile
class PiratesTreasureTaskTest {
	private static final String TASK = "Completing Pirates Treasure";
	private static final int VARP = 71;
	private static final int SPADE = 952;

	/**
	 * Each id becomes its own Item of quantity 1, so the same id listed twice gives two separate
	 * entries.
	 */
	private static QuesterHarness quester(int stage, int... items) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.PIRATES_TREASURE);
		quester.client.getVarps().put(VARP, stage);
		for (int id : items) {
			quester.client.getInventory().add(new Item(id, null, 1));
		}
		return quester.start();
	}

	@Test
	void stageZeroPicksUpTheSpade() throws Exception {
		try (QuesterHarness quester = quester(0)) {
			// A spade lying on the ground at stage 0 with none held is picked up, and the pass
			// keeps the turn.
			quester.client.getTileItems().add(new TileItem(SPADE, null, new WorldPoint(3220, 3218, 0)));

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact ground item 952 (3220, 3218, 0) null"), quester.steps());
		}
	}

	@Test
	void stageZeroWithTheSpadeHeldTalksToNpc3643() throws Exception {
		try (QuesterHarness quester = quester(0, SPADE)) {
			assertEquals(TASK, quester.pass());
			// With the spade held and NPC 3643 nowhere in the scene, the task walks to (3053,
			// 3253, 0).
			assertEquals(List.of("walk to (3053, 3253, 0)"), quester.steps());

			quester.steps().clear();
			// Once NPC 3643 is in the scene, the walk is replaced by talking to it.
			quester.client.getNpcs().add(new NPC(3643, null, new WorldPoint(3223, 3218, 0)));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 3643 \"\""), quester.steps());

			// the dialog open: only its answers, no new talk
			quester.steps().clear();
			quester.client.setDialogOpen(true);
			assertEquals(TASK, quester.pass());
			assertEquals(1, quester.steps().size());
			// Only the "dialog [" prefix is checked, so the exact answer order for this dialog is
			// not fixed by the test.
			assertTrue(quester.steps().get(0).startsWith("dialog ["));
		}
	}

	@Test
	void stageThreeDigsOnTheTileUnlessNpc3651InteractsWithThePlayer() throws Exception {
		try (QuesterHarness quester = quester(3, SPADE)) {
			assertEquals(TASK, quester.pass());
			// At stage 3 the player is first off the dig tile and walks to (2999, 3383, 0).
			// Standing on it, the spade is used.
			assertEquals(List.of("walk to (2999, 3383, 0)"), quester.steps());

			quester.steps().clear();
			quester.client.getLocalPlayer().setWorldLocation(new WorldPoint(2999, 3383, 0));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact item 952 \"\""), quester.steps());

			quester.steps().clear();
			NPC npc = new NPC(3651, null, new WorldPoint(3000, 3383, 0));
			// NPC 3651 is one tile east and interacting with the local player, so the pass walks
			// away to (2994, 3370, 0) instead of digging.
			npc.setInteracting(quester.client.getLocalPlayer());
			quester.client.getNpcs().add(npc);
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (2994, 3370, 0)"), quester.steps());
		}
	}

	@Test
	void finishedTakesNoStep() throws Exception {
		try (QuesterHarness quester = quester(4, SPADE)) {
			// At stage 4 the pass returns null and no step is recorded.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	// onChatMessage first checks message.contains(null) (a hidden string) and throws; the EventBus logs it,
	// no flag is set, and the next pass takes the same step as before
	@Test
	void aChatMessageLeavesStageOneUnchanged() throws Exception {
		try (QuesterHarness quester = quester(1)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (2928, 3144, 0)"), quester.steps());

			quester.steps().clear();
			quester.post(new ChatMessage("You dig a hole."));
			// Posting the message records no step by itself.
			assertEquals(List.of(), quester.steps());
			assertEquals(TASK, quester.pass());
			// The stage 1 walk is the same before and after the message, showing it changed
			// nothing the task reads.
			assertEquals(List.of("walk to (2928, 3144, 0)"), quester.steps());
		}
	}
}
