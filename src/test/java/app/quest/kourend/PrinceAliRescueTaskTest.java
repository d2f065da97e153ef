package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// Varp 273; stage 0 gathers items one after the other, stage 40 uses the rope on npc 11578
class PrinceAliRescueTaskTest {
	private static final String TASK = "Completing Prince Ali Rescue";
	private static final int VARP = 273;
	private static final int SOFT_CLAY = 1761;
	private static final int SHEARS = 1735;
	private static final int BALL_OF_WOOL = 1759;
	private static final int ROPE = 954;
	private static final int ROPE_TARGET = 11578;

	private static QuesterHarness quester(int stage, int... items) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.PRINCE_ALI_RESCUE);
		quester.client.getVarps().put(VARP, stage);
		for (int id : items) {
			quester.client.getInventory().add(new Item(id, null, 1));
		}
		return quester.start();
	}

	@Test
	void stageZeroWithClayAndShearsInteractsWithTheNpcNearby() throws Exception {
		try (QuesterHarness quester = quester(0, SOFT_CLAY, SHEARS)) {
			// The npc is found by its hidden name ("" at run time) and action (null at run time)
			quester.client.getNpcs().add(new NPC(2693, "", new WorldPoint(3224, 3220, 0), (String) null));

			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact npc 2693 null"), quester.steps());
		}
	}

	@Test
	void stageZeroHeldItemsChooseTheNextGatheringStep() throws Exception {
		// No shears yet: off to the bank for them
		try (QuesterHarness quester = quester(0, SOFT_CLAY)) {
			assertEquals(TASK, quester.pass());
			// Plane 2: the walk for the shears goes to an upper floor.
			assertEquals(List.of("walk to (3208, 3218, 2)"), quester.steps());
		}
		// Three balls of wool: on to the tile of object 23628
		try (QuesterHarness quester = quester(0, SOFT_CLAY, SHEARS, BALL_OF_WOOL, BALL_OF_WOOL, BALL_OF_WOOL)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3276, 3372, 0)"), quester.steps());
		}
	}

	@Test
	void stageFortyUsesTheRopeOnTheNpcOnceNearIt() throws Exception {
		try (QuesterHarness quester = quester(40, ROPE)) {
			assertEquals(TASK, quester.pass());
			// The rope is held but NPC 11578 is not in the scene, so the step is a walk.
			assertEquals(List.of("walk to (3126, 3244, 0)"), quester.steps());

			quester.steps().clear();
			quester.client.getNpcs().add(new NPC(ROPE_TARGET, null, new WorldPoint(3225, 3218, 0)));
			assertEquals(TASK, quester.pass());
			// Once the NPC is in the scene, the rope is used on it directly.
			assertEquals(List.of("use item 954 on npc 11578"), quester.steps());
		}
	}

	// Stage 50 with the key: to the prince's tile while object 77 is not in sight
	@Test
	void stageFiftyWalksToThePrinceWhileTheObjectIsMissing() throws Exception {
		try (QuesterHarness quester = quester(50, 2418)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("walk to (3123, 3241, 0)"), quester.steps());
		}
	}

	@Test
	void finishedOrAnimatingTakesNoStep() throws Exception {
		try (QuesterHarness quester = quester(110, ROPE)) {
			// Stage 110 is finished.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
		// Stage 40 would act, but the player is busy with animation 625
		try (QuesterHarness quester = quester(40, ROPE)) {
			quester.client.getLocalPlayer().setAnimation(625);
			// Animating gives the same null and empty steps as a finished quest.
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());
		}
	}
}
