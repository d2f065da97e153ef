package gg.normetro.client.plugins;

import app.quest.kourend.Quest2;

import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.HostExample;

// SquireQuester loaded and started on the stand-in as the host does, its loop thread stopped so that a test
// runs the task loop pass by pass
public class QuesterHarness implements AutoCloseable {
	public final Client client = new Client();
	public final HostExample host = new HostExample(client);
	public SquireQuester plugin;

	public QuesterHarness(Quest2 quest) {
		set("quest", quest);
	}

	public QuesterHarness set(String key, Object value) {
		host.getInjector().getInstance(ConfigManager.class)
				.setConfiguration(SquireQuesterConfig.class.getAnnotation(ConfigGroup.class).value(), key, value);
		return this;
	}

	public QuesterHarness start() throws Exception {
		plugin = host.load(SquireQuester.class);
		host.start(plugin);
		Thread loop = ((SquirePlugin) plugin).loop;
		loop.interrupt();
		loop.join();
		client.getSteps().clear();
		return this;
	}

	// One pass of the task loop; the current task after it
	public String pass() {
		plugin.getManager().runTasks();
		return plugin.getManager().getCurrentTask();
	}

	public List<String> steps() {
		return client.getSteps();
	}

	public void post(Object event) {
		host.getInjector().getInstance(EventBus.class).post(event);
	}

	@Override
	public void close() throws Exception {
		if (plugin != null) {
			host.stop(plugin);
		}
	}
}
