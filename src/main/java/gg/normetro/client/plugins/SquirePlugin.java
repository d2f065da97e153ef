package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

// Base of the quest plug-ins: creates the tasks of tasks() and runs them in a loop on its own thread
public abstract class SquirePlugin extends Plugin {
	@Getter
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	Thread loop;

	protected abstract Class<?>[] tasks();

	protected void onStart() {
	}

	protected void onStop() {
	}

	@Override
	public void configure(Binder binder) {
		binder.bind(TaskManager.class).toInstance(manager);
	}

	@Override
	protected void startUp() {
		for (Class<?> type : tasks()) {
			Task task = (Task) injector.getInstance(type);
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
			}
			manager.getTasks().add(task);
		}
		onStart();
		loop = new Thread(this::loop, getClass().getSimpleName() + " task loop");
		loop.setDaemon(true);
		loop.start();
	}

	@Override
	protected void shutDown() throws InterruptedException {
		loop.interrupt();
		loop.join();
		manager.getTasks().forEach(eventBus::unregister);
		manager.getTasks().clear();
		onStop();
	}

	private void loop() {
		while (!Thread.currentThread().isInterrupted()) {
			Task.sleep(1);
			if (!Thread.currentThread().isInterrupted()) {
				manager.runTasks();
			}
		}
	}
}
