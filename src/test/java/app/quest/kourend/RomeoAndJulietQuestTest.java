/*
 * Tests the Romeo and Juliet task, which reads varp 144. With the varp unset it walks to the berry
 * bushes; 120 gives no step; stages 10, 20, 30 and 70 each look for their own NPC or continue a
 * dialog. Location, objects, inventory, NPCs and dialog flags change between passes. Steps build
 * up and are compared as one ordered list at the end of each sequence.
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

// Romeo & Juliet, varp 144; the task picks its quest with Quest2.ROMEO_AND_JULIET
class RomeoAndJulietQuestTest {
	private static final int VARP = 144;

	@Test
	void startWalksToTheCadavaBushes() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.ROMEO_AND_JULIET)) {
			// With no varp set and no bush in view, the task walks to (3276, 3372, 0).
			quester.start();

			assertEquals("Completing Romeo And Juliet", quester.pass());
			assertEquals(List.of("walk to (3276, 3372, 0)"), quester.steps());
		}
	}

	@Test
	void finishedQuestTakesNoStep() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.ROMEO_AND_JULIET)) {
			// At 120 the pass gives null and records nothing.
			quester.client.getVarps().put(VARP, 120);
			quester.start();

			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void heldBerriesTurnTheStartFromTheBushToNpc5037() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.ROMEO_AND_JULIET)) {
			quester.client.setLocalPlayer(new Player("Player", new WorldPoint(3272, 3370, 0)));
			// Bush 23625 is a few tiles from the player at (3272, 3370, 0), so the first pass
			// picks from it.
			quester.client.getTileObjects().add(new TileObject(23625, null, new WorldPoint(3273, 3374, 0)));
			quester.start();

			quester.pass();
			// With the berries held, the next pass walks to (3213, 3423, 0) instead of going back
			// to the bush.
			quester.client.getInventory().add(new Item(753, "Cadava berries", 1));
			quester.pass();
			quester.client.setDialogOpen(true);
			// With the dialog open, the third pass adds the answer list that ends with
			// CHAT_OPTION_ONE.
			quester.pass();
			assertEquals(List.of("interact object 23625 (3273, 3374, 0) null", "walk to (3213, 3423, 0)",
					"dialog [NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, "
							+ "PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, "
							+ "PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE]"), quester.steps());
		}
	}

	@Test
	void laterStagesSeekTheirOwnNpc() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.ROMEO_AND_JULIET)) {
			// NPC 5038 is in the scene, and stage 30 talks to it.
			quester.client.getNpcs().add(new NPC(5038, null, new WorldPoint(3225, 3220, 0)));
			quester.client.getVarps().put(VARP, 30);
			quester.start();

			assertEquals("Completing Romeo And Juliet", quester.pass());
			assertEquals(List.of("interact npc 5038 null"), quester.steps());

			// stage 10 with a dialog open and Juliet out of sight: walk up to her floor, then answer
			quester.steps().clear();
			quester.client.setDialogOpen(true);
			quester.client.getVarps().put(VARP, 10);
			quester.pass();
			// stage 20 continues a dialog, then answers npc 5037 with the fourth option
			quester.client.setDialogContinue(true);
			quester.client.getVarps().put(VARP, 20);
			quester.pass();
			// Stages 10 and 20 answer with the same sequence except the final chat option, so only
			// that suffix differs.
			String answers = "dialog [NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, "
					+ "NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, "
					+ "NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_";
			// At stage 20 the "dialog continue" is recorded before the answers in the same pass.
			assertEquals(List.of("walk to (3157, 3425, 1)", answers + "ONE]", "dialog continue", answers + "FOUR]"),
					quester.steps());

			// stage 70 continues the last dialog
			quester.steps().clear();
			quester.client.getVarps().put(VARP, 70);
			// At stage 70 the continue flag is still set, so the pass only continues the dialog.
			assertEquals("Completing Romeo And Juliet", quester.pass());
			assertEquals(List.of("dialog continue"), quester.steps());
		}
	}
}
