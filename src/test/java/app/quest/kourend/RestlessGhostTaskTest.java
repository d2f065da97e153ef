/*
 * Tests the Restless Ghost task, which reads varp 107. With the varp unset it starts at the
 * priest; 2 needs the ghostspeak amulet worn; 3 is the skull at the altar; 5 gives no step. Each
 * test sets the varp, NPCs, inventory, equipment, objects and dialog flags before start() or
 * between passes. It checks that the pass reports "Completing Restless Ghost" and which steps it
 * recorded.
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

// The Restless Ghost, varp 107
class RestlessGhostTaskTest {
	private static final int VARP = 107;

	@Test
	void startWalksToThePriest() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RESTLESS_GHOST)) {
			// No varp is written and no priest is in the scene, so the task walks to (3244, 3206,
			// 0).
			quester.start();

			assertEquals("Completing Restless Ghost", quester.pass());
			assertEquals(List.of("walk to (3244, 3206, 0)"), quester.steps());
		}
	}

	@Test
	void finishedQuestTakesNoStep() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RESTLESS_GHOST)) {
			// At 5 the pass gives null, the finished case.
			quester.client.getVarps().put(VARP, 5);
			quester.start();

			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void startTalksToANearPriestOrAnswersTheDialog() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RESTLESS_GHOST)) {
			// the priest's hidden name reads "" at run time; an open dialog ends the wait for it
			quester.client.getNpcs().add(new NPC(921, "", new WorldPoint(3230, 3215, 0)));
			quester.client.setDialogOpen(true);
			quester.start();

			assertEquals("Completing Restless Ghost", quester.pass());
			// With priest NPC 921 present, the first pass talks to him instead of walking.
			assertEquals(List.of("interact npc 921 \"\""), quester.steps());

			quester.steps().clear();
			// With a continue dialog up, one pass records a single dialog step that carries the
			// whole answer sequence in order.
			quester.client.setDialogContinue(true);
			quester.pass();
			assertEquals(List.of("dialog [NPC_CONTINUE, CHAT_OPTION_THREE, PLAYER_CONTINUE, NPC_CONTINUE, PLAIN_CONTINUE, "
					+ "CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, "
					+ "PLAYER_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE]"), quester.steps());
		}
	}

	@Test
	void heldAmuletIsWornBeforeWalkingToTheGhost() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RESTLESS_GHOST)) {
			quester.client.getVarps().put(VARP, 2);
			// The amulet is held in the inventory, not worn.
			quester.client.getInventory().add(new Item(552, "Ghostspeak amulet", 1));
			quester.start();

			assertEquals("Completing Restless Ghost", quester.pass());
			// A single pass both equips the held amulet and walks to the ghost, in that order.
			assertEquals(List.of("interact item 552 null", "walk to (3249, 3193, 0)"), quester.steps());

			quester.steps().clear();
			quester.client.getInventory().clear();
			// Once the amulet sits in equipment, only the walk is recorded.
			quester.client.getEquipment().add(new Item(552, "Ghostspeak amulet", 1));
			quester.pass();
			assertEquals(List.of("walk to (3249, 3193, 0)"), quester.steps());
		}
	}

	@Test
	void skullStageWalksToTheAltarOrSearchesItInReach() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RESTLESS_GHOST)) {
			quester.client.getVarps().put(VARP, 3);
			quester.start();

			assertEquals("Completing Restless Ghost", quester.pass());
			// Away from the altar at stage 3, the task walks to (3119, 9566, 0).
			assertEquals(List.of("walk to (3119, 9566, 0)"), quester.steps());

			quester.steps().clear();
			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3119, 9566, 0)));
			// Object 2146 is one tile east of the new player position, so the pass searches it
			// instead of walking.
			quester.client.getTileObjects().add(new TileObject(2146, null, new WorldPoint(3120, 9566, 0)));
			quester.pass();
			assertEquals(List.of("interact object 2146 (3120, 9566, 0) \"\""), quester.steps());
		}
	}
}
