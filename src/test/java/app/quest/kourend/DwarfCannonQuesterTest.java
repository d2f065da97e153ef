package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class DwarfCannonQuesterTest {
	private static final String TASK = "Completing Dwarf Cannon";

	/**
	 * Sets varp 0 to the stage and places the player before start(), so the first pass sees both.
	 */
	private static QuesterHarness quester(int stage, WorldPoint at) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.DWARF_CANNON);
		quester.client.getVarps().put(0, stage);
		quester.client.getLocalPlayer().setWorldLocation(at);
		return quester.start();
	}

	@Test
	void startTalksToNpc5191ThenAnswersTheDialog() throws Exception {
		try (QuesterHarness quester = quester(0, new WorldPoint(2567, 3455, 0))) {
			quester.client.getNpcs().add(new NPC(5191, null, new WorldPoint(2567, 3458, 0)));

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 5191 null"), quester.steps());

			quester.client.setDialogOpen(true);
			// The result is not checked. Step 0 is still the talk from the first pass, so the
			// answers are read at index 1.
			quester.pass();
			// All answers form one step, in the order they are given.
			assertEquals("dialog [PLAYER_CONTINUE, NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE]",
					quester.steps().get(1));
		}
	}

	@Test
	void finishedQuestTakesNoStep() throws Exception {
		try (QuesterHarness quester = quester(30, new WorldPoint(2567, 3455, 0))) {
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	// Stage 3: object 15596 until item 0 is held, then NPC 5191
	@Test
	void heldItemTurnsFromTheObjectToTheNpc() throws Exception {
		try (QuesterHarness quester = quester(3, new WorldPoint(2567, 3445, 2))) {
			// First pass: object 15596 is not loaded yet, so the step is the walk to its tile.
			assertEquals(TASK, quester.pass());
			quester.client.getTileObjects().add(new TileObject(15596, null, new WorldPoint(2567, 3443, 2)));
			quester.pass();
			quester.client.getInventory().add(new Item(0, null, 1));
			quester.client.getNpcs().add(new NPC(5191, null, new WorldPoint(2566, 3446, 2)));
			// Third pass: with item 0 held, the NPC is chosen even though the object is still in
			// the scene.
			quester.pass();

			assertEquals(List.of("walk to (2567, 3443, 2)", "interact object 15596 (2567, 3443, 2) null",
					"interact npc 5191 null"), quester.steps());
		}
	}

	// Stage 10 with no coins, away from the bank chest: to the chest only, not to the paid dialog
	@Test
	void stageTenWithoutCoinsGoesToTheBankFirst() throws Exception {
		try (QuesterHarness quester = quester(10, new WorldPoint(3013, 3340, 0))) {
			quester.pass();
			// Only the walk to the chest is expected; the pass result is not checked.
			assertEquals(List.of("walk to (3013, 3354, 0)"), quester.steps());
		}
	}

	// Stage 4: the object at (2571, 9850, 0), left alone while NPC 5190 is there
	@Test
	void stageFourWalksToTheSiteThenInteractsUnlessNpc5190IsThere() throws Exception {
		WorldPoint site = new WorldPoint(2571, 9850, 0);
		try (QuesterHarness quester = quester(4, new WorldPoint(2571, 9845, 0))) {
			quester.pass();
			quester.client.getTileObjects().add(new TileObject(15601, null, site));
			// Second pass: the object is now loaded and NPC 5190 is absent, so the interaction is
			// taken.
			quester.pass();
			quester.client.getNpcs().add(new NPC(5190, null, new WorldPoint(2573, 9848, 0)));

			// NPC 5190 now stands nearby, so this pass adds no step and the list still ends with
			// the interaction.
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (2571, 9850, 0)", "interact object 15601 (2571, 9850, 0) \"\""), quester.steps());
		}
	}
}
