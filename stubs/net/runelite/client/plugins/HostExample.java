// Stand-in for the game client (not rebuilt, see README): the host's part and no more. It loads a plug-in
// the way the client does, and its main method runs SquireQuester on a small in-memory game.
package net.runelite.client.plugins;

import app.quest.kourend.Quest2;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Getter
public class HostExample {
	private final Client client;
	private final Injector injector;

	public HostExample(Client client) {
		this.client = client;
		this.injector = Guice.createInjector(binder -> {
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager(client));
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.requestStaticInjection(Static.class);
		});
	}

	// A child injector with the plug-in as a module, bound to its own instance (which injects its members),
	// and the plug-in registered on the EventBus
	public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException {
		T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(plugin, binder -> binder.bind(type).toInstance(plugin));
		// Registered at load, before startUp; RuneLite registers a plug-in on the EventBus only
		// after its startUp.
		injector.getInstance(EventBus.class).register(plugin);
		return plugin;
	}

	public void start(Plugin plugin) throws Exception {
		plugin.startUp();
	}

	public void stop(Plugin plugin) throws Exception {
		plugin.shutDown();
		injector.getInstance(EventBus.class).unregister(plugin);
	}

	// Runs SquireQuester for a few passes of its task loop with the quest of the first argument
	public static void main(String[] args) throws Exception {
		Client client = new Client();
		client.setLocalPlayer(new net.runelite.api.Player("Squire", new WorldPoint(3222, 3218, 0)));
		client.getInventory().add(new Item(995, "Coins", 25));
		client.getInventory().add(new Item(1925, "Bucket", 1));
		HostExample host = new HostExample(client);
		String quest = args.length > 0 ? args[0] : Quest2.SHEEP_SHEARER.name();
		host.getInjector().getInstance(ConfigManager.class).setConfiguration(
				SquireQuesterConfig.class.getAnnotation(ConfigGroup.class).value(), "quest", Quest2.valueOf(quest));
		client.getSteps().clear();

		SquireQuester plugin = host.load(SquireQuester.class);
		host.start(plugin);
		Thread.sleep(4 * Task.TICK_MILLIS + Task.TICK_MILLIS / 2);
		Overlay overlay = host.getInjector().getInstance(OverlayManager.class).getOverlays().get(0);
		host.stop(plugin);

		System.out.println("Quest: " + quest);
		client.getSteps().forEach(step -> System.out.println("Step: " + step));
		System.out.println("Current task: " + plugin.getManager().getCurrentTask());
		BufferedImage image = new BufferedImage(258, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(30, 30, 30));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		overlay.render(graphics);
		graphics.dispose();
		File file = new File("target", "quester-overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("Overlay drawn to " + file.getPath());
	}
}
