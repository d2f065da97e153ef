/*
 * Tests the bond task that acts once the quest work is done. The harness stores Dwarf Cannon with
 * varp 0 at 30, sets varp 281 to 10 and holds bond item 13192. The "bond" setting, varp 281, varp
 * 1780, an open first trade screen and the held items decide whether the bond is used, the setting
 * is written back, or no step is taken.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;
import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

class UpgradeMembersTaskTest {
	private static final String TASK = "Upgrading to members";
	/**
	 * One Item instance is shared across tests and added to each new harness's inventory.
	 */
	private static final Item BOND = new Item(13192, null, 1);

	// The stored quest is finished, so only the bond task acts
	private static QuesterHarness quester(boolean bond) throws Exception {
		// The "bond" setting goes in before start(), so the task reads it from the first pass.
		QuesterHarness quester = new QuesterHarness(Quest2.DWARF_CANNON).set("bond", bond);
		quester.client.getVarps().put(0, 30);
		quester.client.getVarps().put(281, 10);
		quester.client.getInventory().add(BOND);
		return quester.start();
	}

	@Test
	void heldBondIsUsed() throws Exception {
		try (QuesterHarness quester = quester(true)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact item 13192 \"\""), quester.steps());
		}
	}

	@Test
	void varp1780WritesTheSettingBackAndStops() throws Exception {
		try (QuesterHarness quester = quester(true)) {
			// Varp 1780 at 1 makes the pass write the setting as false and give null instead of
			// using the bond.
			quester.client.getVarps().put(1780, 1);
			assertNull(quester.pass());
			assertEquals(List.of("config set null.null = false"), quester.steps());
		}
	}

	@Test
	void settingOffEarlyVarp281OrNoBondTakeNoStep() throws Exception {
		try (QuesterHarness quester = quester(false)) {
			assertNull(quester.pass());
		}
		try (QuesterHarness quester = quester(true)) {
			// Varp 281 at 4 gives no step; after it goes back to 10, the emptied inventory gives
			// no step either.
			quester.client.getVarps().put(281, 4);
			assertNull(quester.pass());
			quester.client.getVarps().put(281, 10);
			quester.client.getInventory().clear();
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void openTradeIsAcceptedBeforeTheBondIsUsed() throws Exception {
		try (QuesterHarness quester = quester(true)) {
			quester.client.setTradeFirstScreenOpen(true);
			assertEquals(TASK, quester.pass());
			// One pass accepts the first trade screen and then uses the bond, in that order.
			assertEquals(List.of("accept trade first screen", "interact item 13192 \"\""), quester.steps());
		}
	}

	// A trade partner (as the chat handler stores it) who is not around is not interacted with
	@Test
	void absentTradePartnerIsLeftAlone() throws Exception {
		try (QuesterHarness quester = quester(true)) {
			quester.client.getInventory().clear();
			// The current task is set to a partner name, and run() is called on the bond task
			// directly, skipping pass().
			quester.plugin.setCurrentTask("Partner");
			Task task = quester.plugin.getManager().getTasks().stream()
					.filter(UpgradeMembersTask.class::isInstance).findFirst().orElseThrow();
			// No such player is in the scene and the inventory is empty, so run() returns false
			// and records nothing.
			assertFalse(task.run());
			assertEquals(List.of(), quester.steps());
		}
	}

	// The handler compares with hidden strings and throws; the EventBus logs it and nothing changes
	@Test
	void chatMessageSetsNoTradePartner() throws Exception {
		try (QuesterHarness quester = quester(true)) {
			quester.post(new ChatMessage("a chat message"));
			// The current task stays null after the message, and no step is recorded.
			assertNull(quester.plugin.getCurrentTask());
			assertEquals(List.of(), quester.steps());
		}
	}
}
