// Stand-in for the game client's API (not rebuilt, see README): the chat dialog. Continues, choices and typed amounts are
// recorded on the client; the dialog stays as the state holds it.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {
	private Dialog() {
	}

	private static Client client() {
		return Static.getClient();
	}

	public static boolean isOpen() {
		return client().isDialogOpen();
	}

	public static boolean canContinue() {
		return client().isDialogContinue();
	}

	public static boolean isViewingOptions() {
		return !client().getDialogOptions().isEmpty();
	}

	public static boolean hasOption(String option) {
		return client().getDialogOptions().stream().anyMatch(text -> Objects.equals(text, option));
	}

	public static boolean isEnterInputOpen() {
		return client().isEnterInputOpen();
	}

	public static void continueSpace() {
		client().record("dialog continue");
	}

	public static void chooseOption(int index) {
		client().record("dialog choose option " + index);
	}

	public static void chooseOption(String option) {
		client().record("dialog choose " + Client.quote(option));
	}

	public static void invokeDialog(DialogOption... options) {
		client().record("dialog " + Arrays.toString(options));
	}

	public static void enterAmount(int amount) {
		client().record("dialog enter amount " + amount);
	}
}
