package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

public abstract class Task {
	// Length of one game tick
	public static final int TICK_MILLIS = 600;
	private static final int POLL_MILLIS = 50;

	// Takes this task's step; true ends the pass and makes this the current task
	public abstract boolean run();

	public static void sleep(int ticks) {
		try {
			Thread.sleep((long) ticks * TICK_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// Waits while the condition holds, for at most the given number of ticks
	public static void sleepWhile(int ticks, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + (long) ticks * TICK_MILLIS;
		while (condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
