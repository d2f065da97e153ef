/*
 * Tests the Rune Mysteries task, which reads varp 63 and reports under the Restless Ghost name.
 * Varp values 6 and 4 give null with no step. One test steps through stages 1, 5 and 3 with wizard
 * NPC 5034 first beside the player and then out of reach, and checks a single combined step list.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Rune Mysteries, varp 63 (the task is named "Completing Restless Ghost")
class RuneMysteriesTaskTest {
	private static final int VARP = 63;

	@Test
	void startWalksUpToTheDuke() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RUNE_MYSTERIES)) {
			// With no varp set, the first step climbs to the upper floor at (3209, 3223, 1).
			quester.start();

			assertEquals("Completing Restless Ghost", quester.pass());
			assertEquals(List.of("walk to (3209, 3223, 1)"), quester.steps());
		}
	}

	@Test
	void finishedQuestAndStageFourTakeNoStep() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RUNE_MYSTERIES)) {
			quester.client.getVarps().put(VARP, 6);
			quester.start();

			assertNull(quester.pass());
			// Stage 4 also gives null with no step, like the finished value 6.
			quester.client.getVarps().put(VARP, 4);
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void stageChangesWhomItSeeksAndHowItAnswers() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.RUNE_MYSTERIES)) {
			// beside the wizard in the basement; his hidden name reads null in stage 1 and "" in stage 5
			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3104, 9571, 0)));
			quester.client.getNpcs().add(new NPC(5034, null, new WorldPoint(3104, 9570, 0)));
			quester.client.setDialogOpen(true);
			quester.client.getVarps().put(VARP, 1);
			quester.start();

			// Stage 1 with the wizard beside the player gives the first entry, talking to NPC
			// 5034.
			assertEquals("Completing Restless Ghost", quester.pass());
			quester.client.getVarps().put(VARP, 5);
			// Stage 5 records the second entry, a walk to the wizard's own tile (3104, 9570, 0).
			quester.pass();
			// out of the wizard's reach, stage 3 heads for the rune shop
			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3222, 3218, 0)));
			quester.client.getVarps().put(VARP, 3);
			// Stage 3 away from the wizard walks to (3252, 3401, 0).
			quester.pass();
			quester.client.getDialogOptions().add("");
			// With a dialog option now listed, the pass answers with the sequence that ends in
			// QUEST.
			quester.pass();
			assertEquals(List.of("interact npc 5034 \"\"", "walk to (3104, 9570, 0)", "walk to (3252, 3401, 0)",
					"dialog [NPC_CONTINUE, CHAT_OPTION_TWO, PLAYER_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, "
							+ "QUEST, NPC_CONTINUE, QUEST, NPC_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, "
							+ "NPC_CONTINUE, NPC_CONTINUE, QUEST]"), quester.steps());
		}
	}
}
