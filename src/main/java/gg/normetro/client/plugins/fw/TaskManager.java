package gg.normetro.client.plugins.fw;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager {
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	@Getter
	private final List<Task> tasks = new CopyOnWriteArrayList<>();

	// Name of the task that ended the last pass, null when none did
	@Getter
	private volatile String currentTask;

	// One pass: runs the tasks in order until one returns true
	public void runTasks() {
		for (Task task : tasks) {
			try {
				if (task.run()) {
					currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
					return;
				}
			} catch (Exception e) {
				log.warn("Task {} failed", task.getClass().getSimpleName(), e);
			}
		}
		currentTask = null;
	}
}
