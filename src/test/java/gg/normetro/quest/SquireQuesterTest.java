package gg.normetro.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quest.kourend.Quest2;

import gg.normetro.client.plugins.QuesterHarness;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.HostExample;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;

import org.junit.jupiter.api.Test;

class SquireQuesterTest {
	/**
	 * Taken from the settings interface's annotation, so values written here land under the group
	 * the plug-in reads.
	 */
	private static final String GROUP = SquireQuesterConfig.class.getAnnotation(ConfigGroup.class).value();

	@Test
	void sheepShearerWithCoinsWalksToTheShop() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.SHEEP_SHEARER)) {
			// Coins go in before start(), so the first pass already sees them.
			quester.client.getInventory().add(new Item(995, "Coins", 1));
			quester.start();

			assertEquals("Completing Sheep Shearer", quester.pass());
			assertEquals(List.of("walk to (3211, 3245, 0)"), quester.steps());
		}
	}

	@Test
	void startUpAddsTheOverlayRunsEveryTaskAndRegistersTheHandlersShutDownUndoesIt() throws Exception {
		// QuesterHarness is not used here because it interrupts the loop thread, and this test
		// needs the loop to run the tasks by itself.
		Client client = new Client();
		HostExample host = new HostExample(client);
		host.getInjector().getInstance(ConfigManager.class).setConfiguration(GROUP, "quest", Quest2.BELOW_ICE_MOUNTAIN);
		// The museum question and its first answer are stored before start, so they are present
		// when the widget group 533 event is posted.
		client.getWidgets().put(WidgetInfo.VARROCK_MUSEUM_QUESTION.getId(), new Widget(WidgetInfo.VARROCK_MUSEUM_QUESTION.getId(), "How many legs does a wyvern have?"));
		client.getWidgets().put(WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(), new Widget(WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(), "Two."));
		OverlayManager overlays = host.getInjector().getInstance(OverlayManager.class);
		EventBus eventBus = host.getInjector().getInstance(EventBus.class);
		SquireQuester plugin = host.load(SquireQuester.class);

		host.start(plugin);
		assertTrue(overlays.getOverlays().stream().anyMatch(QuesterInfoBox.class::isInstance));
		// The manager holds one instance per class returned by tasks(), in the same order.
		assertEquals(Arrays.asList(plugin.tasks()), plugin.getManager().getTasks().stream().map(Object::getClass).collect(Collectors.toList()));
		// The last task of tasks() ends the pass: the loop ran every task before it
		for (int wait = 0; wait < 100 && plugin.getManager().getCurrentTask() == null; wait++) {
			Thread.sleep(50);
		}
		assertEquals("Starting Quest", plugin.getManager().getCurrentTask());
		eventBus.post(new WidgetLoaded(533));
		// The recorded action targets child 29, the first-answer widget, whose text is "Two.".
		assertTrue(client.getSteps().contains("widget action widget 533:29 null"));

		host.stop(plugin);
		assertTrue(overlays.getOverlays().isEmpty());
		client.getSteps().clear();
		// After stop the plug-in's handlers are unregistered, so the same event records nothing.
		eventBus.post(new WidgetLoaded(533));
		assertEquals(List.of(), client.getSteps());
	}

	@Test
	void theOverlayDrawsTheCurrentTasksName() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.SHEEP_SHEARER)) {
			quester.client.getInventory().add(new Item(995, "Coins", 1));
			quester.start();
			// The info box is taken to be the first registered overlay; the cast fails if it is
			// not.
			QuesterInfoBox overlay = (QuesterInfoBox) quester.host.getInjector().getInstance(OverlayManager.class).getOverlays().get(0);

			quester.pass();
			assertTrue(drawnPixels(overlay) > 0);
			// With varp 179 set to 21, the next pass leaves no current task.
			quester.client.getVarps().put(179, 21);
			assertNull(quester.pass());
			// Title and labels are hidden strings: with no current task nothing is drawn
			assertEquals(0, drawnPixels(overlay));
		}
	}

	private static int drawnPixels(QuesterInfoBox overlay) {
		// A TYPE_INT_ARGB image starts with every pixel 0, so any pixel the overlay draws counts
		// as non-zero.
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		overlay.render(graphics);
		graphics.dispose();
		return (int) Arrays.stream(image.getRGB(0, 0, 300, 100, null, 0, 300)).filter(pixel -> pixel != 0).count();
	}

	@Test
	void theSettingsComeFromTheConfigManagerStoredValuesOverDefaults() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.COOKS_ASSISTANT)) {
			ConfigManager configManager = quester.host.getInjector().getInstance(ConfigManager.class);
			// The config is a proxy that asks the ConfigManager on each call, so later set calls
			// change what this same object returns.
			SquireQuesterConfig config = new SquireQuester().provideConfig(configManager);
			assertEquals(Quest2.COOKS_ASSISTANT, config.quest());
			// Neither key is stored yet, so the interface defaults answer.
			assertFalse(config.ironman());
			assertFalse(config.bond());

			quester.set("bond", true).set("quest", Quest2.SHEEP_SHEARER);
			assertTrue(config.bond());
			quester.client.getInventory().add(new Item(995, "Coins", 1));
			quester.start();
			assertEquals("Completing Sheep Shearer", quester.pass());
		}
		// A fresh ConfigManager on a new client has nothing stored, so quest() falls back to its
		// default.
		assertEquals(Quest2.TUTORIAL_ISLAND, new ConfigManager(new Client()).getConfig(SquireQuesterConfig.class).quest());
	}

	@Test
	void thePluginsOwnEventHandlers() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.SHEEP_SHEARER)) {
			quester.start();
			MenuActionProcessed action = new MenuActionProcessed("Walk here", "", 0);
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// The MenuActionProcessed handler's output is captured by swapping stdout. The finally
			// block restores it even if posting throws.
			System.setOut(new PrintStream(printed, true));
			try {
				quester.post(action);
			} finally {
				System.setOut(out);
			}
			assertTrue(printed.toString().contains(action.toString()));

			// The plug-in's own group is a hidden string: every click is for another group
			quester.post(new ConfigButtonClicked(GROUP, "equipment"));
			assertEquals(List.of(), quester.steps());
			// onChatMessage compares with a hidden string and throws; the EventBus logs it
			quester.post(new ChatMessage("hello"));
			assertFalse(quester.plugin.isQuesting());
		}
	}
}
