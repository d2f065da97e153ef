/*
 * Tests drive the Natural History quiz task through a QuesterHarness, calling pass() and checking
 * the returned task name and the recorded step strings. Each test sets quiz varbit 3671, places
 * the player at (1745, 4975, 0) and starts the harness. Between passes it changes display varbits,
 * objects, the moving flag and quiz widgets. pass() returns the task name when the task took its
 * turn and null when it gave the pass on. steps() keeps growing across passes, since no test here
 * clears it.
 */
package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class NaturalHistoryQuizTaskTest {
	private static final String TASK = "Completing Natural History Quiz";
	// The varbit of each display, in the order the task visits them; 3 is done
	private static final int[] DISPLAYS = {3675, 3680, 3672, 3681, 3674, 3677, 3676, 3682, 3684, 3683, 3673, 3678, 3679, 3685};

	/**
	 * The quiz value goes into varbit 3671 before start(); at 0 the task heads for NPC 6001's tile
	 * instead of a display.
	 */
	private static QuesterHarness quester(int quiz) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.NATURAL_HISTORY_QUIZ);
		quester.client.getVarbits().put(3671, quiz);
		quester.client.getLocalPlayer().setWorldLocation(new WorldPoint(1745, 4975, 0));
		return quester.start();
	}

	@Test
	void firstDisplayIsUsedThenTheTaskWaits() throws Exception {
		try (QuesterHarness quester = quester(1)) {
			// Display object 24605 lies three tiles west and three north of the player, so the
			// first pass uses it directly.
			quester.client.getTileObjects().add(new TileObject(24605, null, new WorldPoint(1743, 4978, 0)));

			assertEquals(TASK, quester.pass());
			// After using the display, the next pass records nothing, so the list holds that
			// single interaction.
			assertNull(quester.pass());
			assertEquals(List.of("interact object 24605 (1743, 4978, 0) \"\""), quester.steps());
		}
	}

	@Test
	void doneDisplaysQuizVarbitAndMovingTurnTheStep() throws Exception {
		try (QuesterHarness quester = quester(1)) {
			// With the first display done, the pass walks toward the next one, which gives the
			// walk to (1753, 4978, 0).
			quester.client.getVarbits().put(DISPLAYS[0], 3);
			quester.pass();

			// While the player is moving, the pass gives null and records no step.
			quester.client.setMoving(true);
			assertNull(quester.pass());
			quester.client.setMoving(false);

			quester.client.getVarbits().put(3671, 0); // quiz not started: to NPC 6001's tile
			quester.pass();

			quester.client.getVarbits().put(3671, 1);
			// Every display is marked 3, so nothing is left to visit.
			for (int display : DISPLAYS) {
				quester.client.getVarbits().put(display, 3);
			}
			assertEquals(TASK, quester.pass()); // all done: no step, the NPC's dialog is due
			assertEquals(TASK, quester.pass());

			// The first walk comes from the pass after the first display was done. The two walks
			// to (1759, 4955, 0) come from the quiz-not-started pass and from the last pass, since
			// the pass before it records nothing.
			assertEquals(List.of("walk to (1753, 4978, 0)", "walk to (1759, 4955, 0)", "walk to (1759, 4955, 0)"),
					quester.steps());
		}
	}

	@Test
	void quizWidgetGetsTheAnswerToItsQuestion() throws Exception {
		try (QuesterHarness quester = quester(1)) {
			quiz(quester, "How many eyes does a lizard have?");
			quester.post(new WidgetLoaded(533));
			// For the eyes question the task clicks child 30, the widget holding "Three.".
			assertEquals(List.of("widget action widget 533:30 null"), quester.steps());

			quiz(quester, "How many legs does a lizard have?");
			quester.post(new WidgetLoaded(533));
			// The legs question adds no step, so the list still holds only the earlier click.
			assertEquals(1, quester.steps().size());
		}
	}

	/**
	 * Group 533 is packed into the upper 16 bits and the child into the lower, so child 28 is 533
	 * * 65536 + 28 = 34930716. Child 28 gets the question and children 29 to 31 get "Two.",
	 * "Three." and "Four.".
	 */
	private static void quiz(QuesterHarness quester, String question) {
		String[] texts = {question, "Two.", "Three.", "Four."};
		for (int child = 28; child <= 31; child++) {
			int id = 533 << 16 | child;
			quester.client.getWidgets().put(id, new Widget(id, texts[child - 28]));
		}
	}
}
