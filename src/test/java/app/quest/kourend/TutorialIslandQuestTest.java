/*
 * Tests the Tutorial Island task, which reads varp 281 and follows the hint-arrow NPC. A hinted
 * NPC within reach is talked to and one farther away is walked to. Stage 3 clicks widget 164:40,
 * stage 670 gives no step on an ironman setting, and 1000 gives no step at all. A dialog waiting
 * to continue is continued first at any stage, and the pass goes on.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

// Tutorial Island, varp 281; the player stands at (3222, 3218, 0)
class TutorialIslandQuestTest {
	private static final String TASK = "Completing Tutorial Island";

	/**
	 * Returns the harness unstarted, so tests set the hint arrow and widgets before calling
	 * start().
	 */
	private static QuesterHarness atStage(int stage) {
		QuesterHarness quester = new QuesterHarness(Quest2.TUTORIAL_ISLAND);
		quester.client.getVarps().put(281, stage);
		return quester;
	}

	@Test
	void talksToTheHintedNpc() throws Exception {
		try (QuesterHarness quester = atStage(20)) {
			// The hinted NPC is three tiles east of the player at (3222, 3218, 0), close enough to
			// talk to directly.
			quester.client.setHintArrowNpc(new NPC(3308, null, new WorldPoint(3225, 3218, 0)));
			quester.start();

			assertEquals(TASK, quester.pass());
			// the talk action is a hidden XOR string: "" at run time
			assertEquals(List.of("interact npc 3308 \"\""), quester.steps());
		}
	}

	@Test
	void walksToAHintedNpcOutOfReachAndClicksTheStageWidget() throws Exception {
		try (QuesterHarness quester = atStage(20)) {
			// At (3240, 3218, 0), eighteen tiles away, the task walks to the NPC's tile instead.
			quester.client.setHintArrowNpc(new NPC(3308, null, new WorldPoint(3240, 3218, 0)));
			// The id packs group 164 and child 40 as 164 * 65536 + 40 = 10747944, so stage 3 can
			// find the widget.
			quester.client.getWidgets().put(164 << 16 | 40, new Widget(164 << 16 | 40, null));
			quester.start();

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3240, 3218, 0)"), quester.steps());

			// stage 3 opens a tab through widget 164:40 (its action a hidden cipher string: null)
			quester.client.getVarps().put(281, 3);
			quester.steps().clear();
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact widget 164:40 null"), quester.steps());
		}
	}

	@Test
	void stage670TalksOnUnlessIronman() throws Exception {
		NPC guide = new NPC(3310, null, new WorldPoint(3223, 3218, 0));
		try (QuesterHarness quester = atStage(670)) {
			quester.client.setHintArrowNpc(guide);
			quester.start();

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 3310 \"\""), quester.steps());
		}
		// The ironman setting is set before start(), and stage 670 then gives null with no step.
		try (QuesterHarness quester = atStage(670).set("ironman", true)) {
			quester.client.setHintArrowNpc(guide);
			quester.start();

			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}

	@Test
	void stopsWhenFinishedAndOnlyContinuesAnOpenDialog() throws Exception {
		try (QuesterHarness quester = atStage(1000)) {
			quester.client.setHintArrowNpc(new NPC(3308, null, new WorldPoint(3225, 3218, 0)));
			quester.start();

			// At 1000 a hinted NPC in reach still gets no step.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());

			// a dialog to continue is continued first, at any stage, and the task gives the pass on
			quester.client.getVarps().put(281, 20);
			quester.client.setDialogContinue(true);
			assertNull(quester.pass());
			assertEquals(List.of("dialog continue"), quester.steps());
		}
	}
}
