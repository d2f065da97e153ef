package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

// Imp Catcher, varp 160; the task picks its quest with Quest2.IMP_CATCHER
class ImpCatcherTaskTest {
	private static final int VARP = 160;
	/**
	 * The four bead IDs, always added together in these tests.
	 */
	private static final int[] BEADS = {1470, 1472, 1474, 1476};

	@Test
	void emptyHandedStartWalksToTheBank() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.IMP_CATCHER)) {
			quester.start();

			// No varp 160 is stored, and the first step is the walk to the bank.
			assertEquals("Completing Imp Catcher", quester.pass());
			assertEquals(List.of("walk to (3185, 3436, 0)"), quester.steps());
		}
	}

	@Test
	void finishedQuestTakesNoStepAndStageOneGathersTheBeadsFirst() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.IMP_CATCHER)) {
			quester.client.getVarps().put(VARP, 2);
			quester.start();

			// Varp 2 is finished: pass() returns null and adds no step.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());

			// stage 1 without the beads gathers them as at the start
			quester.client.getVarps().put(VARP, 1);
			assertEquals("Completing Imp Catcher", quester.pass());
			assertEquals(List.of("walk to (3185, 3436, 0)"), quester.steps());
			// with all four it walks them to the wizard, yet returns false: no current task
			quester.steps().clear();
			for (int bead : BEADS) {
				quester.client.getInventory().add(new Item(bead, "Bead", 1));
			}
			// The walk is still taken even though pass() returns null.
			assertNull(quester.pass());
			assertEquals(List.of("walk to (3104, 3163, 2)"), quester.steps());
		}
	}

	@Test
	void heldItemsChangeTheStartStep() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.IMP_CATCHER)) {
			quester.client.getInventory().add(new Item(12736, null, 1));
			quester.start();

			assertEquals("Completing Imp Catcher", quester.pass());
			quester.client.getInventory().clear();
			quester.client.getInventory().add(new Item(1381, "Staff of air", 1));
			quester.pass();
			// enough coins and no staff: to the staff shop
			quester.client.getInventory().set(0, new Item(995, "Coins", 5000));
			quester.pass();
			// staff worn, runes held and autocasting: to the imps
			quester.client.getEquipment().add(new Item(1381, "Staff of air", 1));
			quester.client.getInventory().add(new Item(558, "Mind rune", 100));
			quester.client.setAutoCasting(true);
			quester.pass();
			// all four beads, in a listed region: to the wizard
			for (int bead : BEADS) {
				quester.client.getInventory().add(new Item(bead, "Bead", 1));
			}
			quester.pass();
			// One step per pass, in the order the state was changed.
			assertEquals(List.of("interact item 12736 \"\"", "interact item 1381 \"\"", "walk to (3202, 3433, 0)",
					"walk to (2627, 3216, 0)", "walk to (3104, 3163, 2)"), quester.steps());
		}
	}
}
