package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Witch's Potion, varp 67; the task picks its quest with Quest2.WITCHS_POTION
class CompleteWitchsPotionTaskTest {
	private static final int VARP = 67;

	@Test
	void startWalksToTheOnionsThenTheWitch() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.WITCHS_POTION)) {
			quester.start();

			assertEquals("Completing Witchs Potion", quester.pass());
			assertEquals(List.of("walk to (3189, 3267, 0)", "walk to (2966, 3205, 0)"), quester.steps());
		}
	}

	@Test
	void finishedQuestTakesNoStep() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.WITCHS_POTION)) {
			quester.client.getVarps().put(VARP, 3);
			quester.start();

			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void heldIngredientsChangeTheStartSteps() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.WITCHS_POTION)) {
			quester.client.getInventory().add(new Item(1957, "Onion", 1));
			quester.start();

			quester.pass();
			assertEquals(List.of("walk to (3194, 3206, 0)", "walk to (3091, 3245, 0)", "walk to (2966, 3205, 0)"),
					quester.steps());

			quester.steps().clear();
			quester.client.getInventory().add(new Item(2146, "Burnt meat", 1));
			quester.client.getInventory().add(new Item(995, "Coins", 3));
			quester.pass();
			assertEquals(List.of("walk to (3014, 3258, 0)", "walk to (2966, 3205, 0)"), quester.steps());
		}
	}

	@Test
	void laterStagesTakeTheirOwnSteps() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.WITCHS_POTION)) {
			quester.client.getVarps().put(VARP, 1);
			quester.start();

			// stage 1: to the rats without a tail; with one, answer the witch
			assertEquals("Completing Witchs Potion", quester.pass());
			quester.client.getInventory().add(new Item(300, "Rat's tail", 1));
			quester.client.setDialogOpen(true);
			quester.pass();
			// stage 2: the nearest object (null name, as the hidden one reads) is interacted with; an open dialog is only continued
			quester.client.setDialogOpen(false);
			quester.client.getVarps().put(VARP, 2);
			quester.client.getTileObjects().add(new TileObject(2024, null, new WorldPoint(3220, 3220, 0)));
			quester.pass();
			quester.client.setDialogOpen(true);
			quester.client.setDialogContinue(true);
			quester.pass();
			assertEquals(List.of("walk to (2958, 3203, 0)",
					"dialog [PLAYER_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, PLAIN_CONTINUE, CHAT_OPTION_ONE]",
					"interact object 2024 (3220, 3220, 0) null", "dialog continue"), quester.steps());
		}
	}
}
