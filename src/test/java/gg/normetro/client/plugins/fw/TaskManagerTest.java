/*
 * Checks that one pass of TaskManager runs its tasks in list order and stops at the first whose
 * run() returns true. That task's @TaskDesc name becomes the current task.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest {
	/**
	 * Shared by the inner task classes, which are non-static so they can append to it.
	 */
	private final List<String> ran = new ArrayList<>();

	@TaskDesc(name = "First")
	private class First extends Task {
		boolean result;

		@Override
		public boolean run() {
			ran.add("First");
			return result;
		}
	}

	@TaskDesc(name = "Failing")
	private class Failing extends Task {
		@Override
		public boolean run() {
			ran.add("Failing");
			throw new IllegalStateException("broken task");
		}
	}

	@TaskDesc(name = "Last")
	private class Last extends Task {
		@Override
		public boolean run() {
			ran.add("Last");
			return true;
		}
	}

	@Test
	void aPassRunsTheTasksInOrderUntilOneReturnsTrue() {
		TaskManager manager = new TaskManager();
		First first = new First();
		Last last = new Last();
		// Failing throws on every pass, yet the first pass still reaches Last, so a task's
		// exception does not end the pass.
		manager.getTasks().addAll(List.of(first, new Failing(), last));

		manager.runTasks();
		assertEquals(List.of("First", "Failing", "Last"), ran);
		assertEquals("Last", manager.getCurrentTask());

		ran.clear();
		first.result = true;
		manager.runTasks();
		assertEquals(List.of("First"), ran);
		assertEquals("First", manager.getCurrentTask());

		manager.getTasks().remove(last);
		first.result = false;
		manager.runTasks();
		// When no task returns true, the current task becomes null rather than staying "First".
		assertNull(manager.getCurrentTask());
	}
}
