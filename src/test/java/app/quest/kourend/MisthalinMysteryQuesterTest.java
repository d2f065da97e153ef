package app.quest.kourend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class MisthalinMysteryQuesterTest {
	private static final String TASK = "Completing Misthalin Mystery";

	/**
	 * Every stage starts with the player at (1630, 4840, 0) and objects 2266 and 30145 loaded.
	 * Tests that need other state change it after start().
	 */
	private static QuesterHarness quester(int stage) throws Exception {
		QuesterHarness quester = new QuesterHarness(Quest2.MISTHALIN_MYSTERY);
		quester.client.getVarbits().put(3468, stage);
		quester.client.getLocalPlayer().setWorldLocation(new WorldPoint(1630, 4840, 0));
		quester.client.getTileObjects().add(new TileObject(2266, null, new WorldPoint(1632, 4841, 0)));
		quester.client.getTileObjects().add(new TileObject(30145, null, new WorldPoint(1628, 4838, 0)));
		return quester.start();
	}

	@Test
	void stage35InteractsWithObject2266() throws Exception {
		try (QuesterHarness quester = quester(35)) {
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact object 2266 (1632, 4841, 0) null"), quester.steps());
		}
	}

	@Test
	void finishedStageHeldItemAndOtherStage() throws Exception {
		try (QuesterHarness quester = quester(135)) {
			assertNull(quester.pass());
			assertEquals(List.of(), quester.steps());

			quester.client.getVarbits().put(3468, 40);
			// Stage 40 interacts with object 30145. Back at stage 35, holding item 21056 turns the
			// step from object 2266 to the item.
			quester.pass();
			quester.client.getVarbits().put(3468, 35);
			quester.client.getInventory().add(new Item(21056, null, 1));
			assertEquals(TASK, quester.pass());
			assertEquals(List.of("interact object 30145 (1628, 4838, 0) null", "interact item 21056 null"), quester.steps());
		}
	}

	// Stage 111: graphics object 483 on one of four tiles sets the direction, projectile 214 clears it
	@Test
	void stage111WalksByTheDirectionTheEventsSet() throws Exception {
		try (QuesterHarness quester = quester(111)) {
			// LocalPoint.fromWorld maps the event tiles against this base, so it must be set
			// before local() is called.
			quester.client.setBaseX(1576);
			quester.client.setBaseY(4776);
			NPC npc = new NPC(7620, null, new WorldPoint(1624, 4829, 0));
			npc.setOrientation(512);
			quester.client.getNpcs().add(npc);

			quester.post(new GraphicsObjectCreated(new GraphicsObject(483, local(quester, 1627, 4831))));
			assertEquals(TASK, quester.pass());
			quester.post(new GraphicsObjectCreated(new GraphicsObject(483, local(quester, 1624, 4825))));
			// Three passes give only two walks, so one of them adds no step.
			quester.pass();
			quester.post(new ProjectileSpawned(new Projectile(214)));
			assertEquals(TASK, quester.pass());

			assertEquals(List.of("walk to (1624, 4828, 0)", "walk to (1624, 4830, 0)"), quester.steps());
		}
	}

	// Objects not loaded: each stage waits, or takes its fallback walk, instead of throwing
	@Test
	void missingObjectsLeaveAWaitOrTheFallbackWalk() throws Exception {
		WorldPoint away = new WorldPoint(1630, 4840, 0);
		// Stages 30 and 60 wait with no step, yet pass() still returns the task name.
		passWithoutObjects(30, away, List.of());
		passWithoutObjects(60, away, List.of());
		// At stage 80 with item 21054, standing at (1650, 4830, 0) takes no step, while from
		// farther away the walk to (1649, 4830, 0) is taken.
		passWithoutObjects(80, new WorldPoint(1650, 4830, 0), List.of(), 21054);
		passWithoutObjects(80, away, List.of("walk to (1649, 4830, 0)"), 21054);
		passWithoutObjects(95, away, List.of("walk to (1639, 4828, 0)"));
		passWithoutObjects(100, away, List.of("walk to (1639, 4828, 0)"));
	}

	private static void passWithoutObjects(int stage, WorldPoint at, List<String> steps, int... items) throws Exception {
		try (QuesterHarness quester = quester(stage)) {
			quester.client.getTileObjects().clear();
			quester.client.getLocalPlayer().setWorldLocation(at);
			for (int id : items) {
				quester.client.getInventory().add(new Item(id, null, 1));
			}
			// The stage in the message tells which call failed.
			assertEquals(TASK, quester.pass(), "stage " + stage);
			assertEquals(steps, quester.steps(), "stage " + stage);
		}
	}

	private static LocalPoint local(QuesterHarness quester, int x, int y) {
		return LocalPoint.fromWorld(quester.client, new WorldPoint(x, y, 0));
	}
}
