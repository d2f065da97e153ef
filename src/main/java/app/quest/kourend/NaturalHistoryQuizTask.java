package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class NaturalHistoryQuizTask extends Task
{
	// Lookup tables for the numeric and string constants used below
	private static int[] constants;
	private static String[] strings;

	private int waitTicks;

	private boolean dialogPending;
	private final Client client;
	private final SquireQuesterConfig config;
	private final SquireQuester quester;
	private final TaskManager taskManager;

	@Inject
	public NaturalHistoryQuizTask(final Client client, final SquireQuesterConfig config, final SquireQuester quester, final TaskManager taskManager)
	{
		this.client = client;
		this.config = config;
		this.quester = quester;
		this.taskManager = taskManager;
	}

	@Override
	public boolean run()
	{
		if (isZero(this.config.quest().equals(Quest2.NATURAL_HISTORY_QUIZ) ? 1 : 0))
		{
			return constants[0] != 0;
		}
		if (isZero(Movement.shouldWalk() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		if (isAtLeast(this.getWaitTicks(), constants[1]))
		{
			this.waitTicks -= constants[1];
			return constants[0] != 0;
		}
		if (isZero(Vars.getBit(constants[2])))
		{
			this.handleQuizDialog();
			return constants[1] != 0;
		}
		if (isNonZero(this.dialogPending ? 1 : 0))
		{
			this.handleNpcDialog();
		}
		this.processQuizObjects();
		return constants[1] != 0;
	}

	private void handleNpcDialog()
	{
		System.out.println(strings[constants[0]]);
		if (
			isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			final NPC npc = NPCs.getNearest(constants[3]);
			if (isNotNull(npc))
			{
				npc.interact(strings[constants[1]]);
				System.out.println(strings[constants[4]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
			}
		}
		else
		{
			System.out.println(strings[constants[7]]);
			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
		}
	}

	private void handleQuizDialog()
	{
		if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			final NPC npc = NPCs.getNearest(constants[3]);
			if (isNotNull(npc))
			{
				npc.interact(strings[constants[11]]);
				sleepWhile(constants[61], () -> isZero(Dialog.isOpen() ? 1 : 0));
			}
			else
			{
				Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
			}
		}
		else
		{
			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
		}
	}

	private void processQuizObjects()
	{
		this.setDialogPending(constants[0] != 0);
		WorldPoint coords;
		if (isNotEqual(Vars.getBit(constants[14]), constants[7]))
		{
			coords = new WorldPoint(constants[15], constants[16], constants[0]);
			this.interactWithObject(coords, constants[17]);
		}
		else if (isNotEqual(Vars.getBit(constants[18]), constants[7]))
		{
			coords = new WorldPoint(constants[19], constants[16], constants[0]);
			this.interactWithObject(coords, constants[20]);
		}
		else if (isNotEqual(Vars.getBit(constants[21]), constants[7]))
		{
			coords = new WorldPoint(constants[22], constants[16], constants[0]);
			this.interactWithObject(coords, constants[23]);
		}
		else if (isNotEqual(Vars.getBit(constants[24]), constants[7]))
		{
			coords = new WorldPoint(constants[25], constants[16], constants[0]);
			this.interactWithObject(coords, constants[26]);
		}
		else if (isNotEqual(Vars.getBit(constants[27]), constants[7]))
		{
			coords = new WorldPoint(constants[28], constants[29], constants[0]);
			this.interactWithObject(coords, constants[30]);
		}
		else if (isNotEqual(Vars.getBit(constants[31]), constants[7]))
		{
			coords = new WorldPoint(constants[32], constants[29], constants[0]);
			this.interactWithObject(coords, constants[33]);
		}
		else if (isNotEqual(Vars.getBit(constants[34]), constants[7]))
		{
			coords = new WorldPoint(constants[35], constants[36], constants[0]);
			this.interactWithObject(coords, constants[37]);
		}
		else if (isNotEqual(Vars.getBit(constants[38]), constants[7]))
		{
			coords = new WorldPoint(constants[39], constants[36], constants[0]);
			this.interactWithObject(coords, constants[40]);
		}
		else if (isNotEqual(Vars.getBit(constants[41]), constants[7]))
		{
			coords = new WorldPoint(constants[42], constants[43], constants[0]);
			this.interactWithObject(coords, constants[44]);
		}
		else if (isNotEqual(Vars.getBit(constants[45]), constants[7]))
		{
			coords = new WorldPoint(constants[46], constants[47], constants[0]);
			this.interactWithObject(coords, constants[48]);
		}
		else if (isNotEqual(Vars.getBit(constants[49]), constants[7]))
		{
			coords = new WorldPoint(constants[50], constants[36], constants[0]);
			this.interactWithObject(coords, constants[51]);
		}
		else if (isNotEqual(Vars.getBit(constants[52]), constants[7]))
		{
			coords = new WorldPoint(constants[53], constants[36], constants[0]);
			this.interactWithObject(coords, constants[54]);
		}
		else if (isNotEqual(Vars.getBit(constants[55]), constants[7]))
		{
			coords = new WorldPoint(constants[56], constants[29], constants[0]);
			this.interactWithObject(coords, constants[57]);
		}
		else if (isNotEqual(Vars.getBit(constants[58]), constants[7]))
		{
			coords = new WorldPoint(constants[59], constants[29], constants[0]);
			this.interactWithObject(coords, constants[60]);
		}
		else
		{
			this.setDialogPending(constants[1] != 0);
		}
	}

	private void interactWithObject(final WorldPoint coords, final int objectId)
	{
		final List<TileObject> objects = TileObjects.getAt(coords, new int[]
		{
			objectId
		});
		final TileObject object = objects.isEmpty() ? null : objects.get(constants[0]);
		if (isNotNull(object))
		{
			System.out.println(strings[constants[9]]);
			object.interact(strings[constants[10]]);
			this.setWaitTicks(constants[10]);
		}
		else
		{
			Walker.walkTo(coords);
		}
	}

	@Subscribe
	public void onWidgetLoaded(final WidgetLoaded event)
	{
		if (isNotEqual(event.getGroupId(), constants[64]))
		{
			return;
		}

		final Widget questionWidget = this.client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
		if (isNull(questionWidget))
		{
			return;
		}

		final Widget answerWidget = QuizAnswerFinder.findAnswer(this.client, questionWidget.getText(), new int[]
		{
			WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(),
			WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(),
			WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()
		});
		if (isNull(answerWidget))
		{
			return;
		}

		final String answerText = answerWidget.getText();
		if (isNonZero(answerText.equals(Text.removeTags(answerText)) ? 1 : 0))
		{
			WidgetPackets.widgetAction(answerWidget, strings[constants[12]]);
		}
	}

	public int getWaitTicks()
	{
		return waitTicks;
	}

	public void setWaitTicks(final int waitTicks)
	{
		this.waitTicks = waitTicks;
	}

	public boolean getDialogPending()
	{
		return dialogPending;
	}

	public void setDialogPending(final boolean dialogPending)
	{
		this.dialogPending = dialogPending;
	}

	private static void initConstants()
	{
		constants = new int[65];
		constants[0] = "".length();
		constants[1] = " ".length();
		constants[2] = 3671;
		constants[3] = 6001;
		constants[4] = "  ".length();
		constants[5] = 1759;
		constants[6] = 4955;
		constants[7] = "   ".length();
		constants[8] = 9;
		constants[9] = 4;
		constants[10] = 5;
		constants[11] = 6;
		constants[12] = 7;
		constants[13] = 8;
		constants[14] = 3675;
		constants[15] = 1743;
		constants[16] = 4978;
		constants[17] = 24605;
		constants[18] = 3680;
		constants[19] = 1753;
		constants[20] = 24606;
		constants[21] = 3672;
		constants[22] = 1768;
		constants[23] = 24607;
		constants[24] = 3681;
		constants[25] = 1778;
		constants[26] = 24608;
		constants[27] = 3674;
		constants[28] = 1776;
		constants[29] = 4963;
		constants[30] = 24613;
		constants[31] = 3677;
		constants[32] = 1783;
		constants[33] = 24614;
		constants[34] = 3676;
		constants[35] = 1774;
		constants[36] = 4957;
		constants[37] = 24615;
		constants[38] = 3682;
		constants[39] = 1781;
		constants[40] = 24616;
		constants[41] = 3684;
		constants[42] = 1762;
		constants[43] = 4938;
		constants[44] = 24618;
		constants[45] = 3683;
		constants[46] = 1755;
		constants[47] = 4940;
		constants[48] = 24617;
		constants[49] = 3673;
		constants[50] = 1742;
		constants[51] = 24612;
		constants[52] = 3678;
		constants[53] = 1735;
		constants[54] = 24611;
		constants[55] = 3679;
		constants[56] = 1737;
		constants[57] = 24609;
		constants[58] = 3685;
		constants[59] = 1744;
		constants[60] = 24610;
		constants[61] = 10;
		constants[62] = 12;
		constants[63] = 11;
		constants[64] = 533;
	}

	private static void initStrings()
	{
		(strings = new String[constants[13]])[constants[0]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[1]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[4]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[7]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[9]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[10]] = decryptXor("", "");
		NaturalHistoryQuizTask.strings[constants[11]] = decrypt("", "");
		NaturalHistoryQuizTask.strings[constants[12]] = decryptDes("", "");
	}

	private static String decrypt(final String encrypted, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(final String encrypted, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decryptXor(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		for (int i = constants[0]; isLessThan(i, length); i++)
		{
			sb.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isAtLeast(final int n, final int n2)
	{
		return n >= n2;
	}

	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	private static boolean isNotEqual(final int n, final int n2)
	{
		return n != n2;
	}

	static
	{
		initConstants();
		initStrings();
	}
}
