/*
 * Automates one quest by reading its progress varbit on each call to run and doing the next step
 * for that stage. Each stage either picks up or combines items, talks to an NPC through a fixed
 * list of dialog choices, walks to a waypoint, or clicks through dialog. A shared helper does one
 * of three things per call: answer an open dialog, start talking to a reachable NPC, or walk
 * towards a fixed point, so a stage takes several calls to finish. Lookup tables of numbers and
 * strings are filled once in the static initializer; the strings are decoded there and used as NPC
 * names and menu actions.
 */
package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Completing Client Of Kourend"
)
public class CompletingClientOfKourend extends Task {
    /**
     * Six entries, filled by initStrings at indexes 0 to 5; they are used as a log line, the item
     * action, the NPC name and the interaction actions.
     */
    private static String[] strings;
    /**
     * 49-entry lookup table built by initInts; indexes 0, 1 and 2 hold 0, 30 and 1, which serve as
     * false, the progress cap and true, and other slots hold NPC ids, coordinates and stage varbit
     * ids.
     */
    private static int[] ints;

    /**
     * Read on every run to check which quest is selected.
     */
    private final SquireQuesterConfig config;
    /**
     * Guice supplies the config when the task is created.
     */
    @Inject
    public CompletingClientOfKourend(SquireQuesterConfig config) {
        this.config = config;
    }

    /**
     * Returns false when this quest is not selected, when progress is 30 or more, or for stages 6
     * and up; it returns true after handling stages 0 to 5.
     */
    @Override
    public boolean run() {
        // With this quest selected the ternary gives 30, which differs from 0, so execution
        // continues; any other selection gives 0 and returns false.
        if((config.quest().equals(Quest2.CLIENT_OF_KOUREND) ? ints[1] : ints[0]) == ints[0]) return (ints[0] != 0); // SHOULDNT RUN IF NOT SELECTED
        int progress = getQuestVarbit();
        if (progress >= ints[1]) return (ints[0] != 0);
        // Logs the raw progress value on every call.
        System.out.println("" + progress);
        switch (progress) {
            case 0:
                interactNearest();
                continueDialog();
                runDialogSequenceOne();
                break;
            // The dialog steps below each test the stage flags, and they move forward one flag at
            // a time, so when the flags turn on in order only one of them acts in a call, starting
            // with the first conversation until stage one's flag reads 1.
            case 1:
                useItemOnItem();
                runDialogSequenceThree();
                runDialogSequenceTwo();
                runDialogSequenceFour();
                runDialogSequenceFive();
                runDialogSequenceSix();
                continueDialog();
                break;
            case 2:
                runDialogSequenceEight();
                continueDialog();
                break;
            case 3:
                runDialogSequenceEight();
                break;
            case 4:
                walkToSpot();
                break;
            case 5:
                runDialogSequenceSeven();
                continueDialog();
                break;
            // After clicking through the last dialog, control drops into default and returns
            // false, unlike the earlier stages.
            case 6:
                continueDialog();
                // falls through
            default:
                return (ints[0] != 0);
        }
        return (ints[2] != 0);
    }

    /**
     * Stage 0 entry point; it only hands off to fetchNearbyTarget.
     */
    private void interactNearest() {
        fetchNearbyTarget();
    }
    /**
     * Each stage check compares its own varbit with 1: stage one reads 5623, two reads 5624, three
     * reads 5621, four reads 5622 and five reads 5620.
     */
    private boolean isStageOneDone() {
        return Static.getClient().getVarbitValue(ints[43]) == ints[2];
    }

    private boolean isStageTwoDone() {
        return Static.getClient().getVarbitValue(ints[42]) == ints[2];
    }

    private boolean isStageThreeDone() {
        return Static.getClient().getVarbitValue(ints[40]) == ints[2];
    }

    private boolean isStageFourDone() {
        return Static.getClient().getVarbitValue(ints[39]) == ints[2];
    }

    private boolean isStageFiveDone() {
        return Static.getClient().getVarbitValue(ints[41]) == ints[2];
    }
    /**
     * Gets item 314 into the inventory. It stops if the item is already held or the player is busy
     * with an interaction. Otherwise it prefers picking the item up from a reachable ground tile,
     * then talking to the nearest NPC named strings[2], and falls back to walking to (3232, 3296,
     * 0).
     */
    private void fetchNearbyTarget() {
        final int itemId = 314;
        if (Inventory.contains(itemId)) {
            return;
        }
        if (Players.getLocal().getInteracting() != null) {
            return;
        }
        NPC npc = NPCs.getNearest(strings[2]);
        TileItem groundItem = TileItems.getNearest(itemId);
        if (groundItem != null && Reachable.isInteractable(groundItem))
            groundItem.interact(strings[3]);
        else if (npc != null
                && Reachable.isInteractable(npc) &&
                Players.getLocal().getInteracting() == null) {
            npc.interact(strings[4]);
        } else {
            Walker.walkTo(new WorldPoint(3232, 3296, 0));
        }
    }
    /**
     * Uses item 314 on item 21259 once both are held; it does nothing once 21260 exists, so
     * repeated calls in stage 1 stop after the combine.
     */
    private void useItemOnItem() {
        if (Inventory.contains(new int[]{21260})) {
            return;
        }
        Item feather = Inventory.getFirst(new int[]{314});
        Item target = Inventory.getFirst(new int[]{21259});
        if (feather != null && target != null) {
            feather.useOn(target);
        }
    }

    /**
     * Stage 4 needs item 21261. The player must stand on the exact tile (1709, 3882, 0), distance
     * 0, before the item is used with the action in strings[1]; any other distance triggers
     * another walk and a five-unit sleep.
     */
    private void walkToSpot() {
        if (!Inventory.contains(new int[]{21261})) {
            return;
        }
        WorldPoint spot = new WorldPoint(1709, 3882, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(spot) > 0) {
            System.out.println(strings[0]);
            Walker.walkTo(spot);
            sleep(5);
        } else {
            // Not null-checked, but the guard above already confirmed item 21261 is in the
            // inventory.
            Item item = Inventory.getFirst(new int[]{21261});
            item.interact(strings[1]);
        }
    }
    /**
     * Runs only once item 314 is held, so it follows fetchNearbyTarget in stage 0; it talks to NPC
     * 10727 near (1824, 3690, 0).
     */
    private void runDialogSequenceOne() {
        if (!Inventory.contains(new int[]{314}))
            return;
        int npcId = ints[3];
        WorldPoint targetLocation = new WorldPoint(1824, 3690, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Runs only in the gap after stage one's flag turns on and before stage two's does; it talks
     * to NPC 6943.
     */
    private void runDialogSequenceTwo() {
        if (!isStageOneDone())
            return;
        if (isStageTwoDone())
            return;
        int npcId = ints[24];
        WorldPoint targetLocation = new WorldPoint(1772, 3586, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * The first conversation in the chain, with NPC 305; it stops once stage one's flag reads 1,
     * which hands over to runDialogSequenceTwo.
     */
    private void runDialogSequenceThree() {
        if (isStageOneDone())
            return;
        int npcId = ints[27];
        WorldPoint targetLocation = new WorldPoint(1519, 3589, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Runs between stage two and stage three; it talks to NPC 7056.
     */
    private void runDialogSequenceFour() {
        if (!isStageTwoDone())
            return;
        if (isStageThreeDone())
            return;
        int npcId = ints[33];
        WorldPoint targetLocation = new WorldPoint(1721, 3727, 0);
        DialogOption[] dialogSequence = {DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Runs between stage three and stage four; it talks to NPC 7088.
     */
    private void runDialogSequenceFive() {
        if (!isStageThreeDone())
            return;
        if (isStageFourDone())
            return;
        int npcId = ints[30];
        WorldPoint targetLocation = new WorldPoint(1551, 3751, 0);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * The last link in the chain, with NPC 6986; it stops once stage five's flag reads 1.
     */
    private void runDialogSequenceSix() {
        if (!isStageFourDone())
            return;
        if (isStageFiveDone())
            return;
        int npcId = ints[36];
        WorldPoint targetLocation = new WorldPoint(1805, 3725, 0);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Has no guard, so it acts on every stage 5 call; its waypoint is built from the table as
     * (1824, 3690, 0), the same NPC and spot as the first and eighth sequences.
     */
    private void runDialogSequenceSeven() {
        int npcId = ints[3];
        WorldPoint targetLocation = new WorldPoint(ints[4], ints[5], ints[0]);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Used in stages 2 and 3; it skips once item 21261 is held, which is also what walkToSpot
     * needs before it does anything.
     */
    private void runDialogSequenceEight() {
        if (Inventory.contains(new int[] { 21261 }))
            return;
        int npcId = ints[3];
        WorldPoint targetLocation = new WorldPoint(1824, 3690, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE };
        talkToNpcOrWalk(npcId, targetLocation, dialogSequence);
    }

    /**
     * Advances at most one dialog page per call, then sleeps briefly.
     */
    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(2);
        }
    }

    /**
     * Each call does one thing. If a dialog is open it is answered with the given options.
     * Otherwise the nearest NPC with this id is spoken to using strings[5], and if none is
     * reachable the player walks to the waypoint. A full conversation therefore spans several
     * calls.
     */
    private void talkToNpcOrWalk(int npcID, WorldPoint wayPoint, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
        } else {
            NPC npc = NPCs.getNearest(new int[] { npcID });
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(strings[5]);
            } else {
                System.out.println("" + npcID + "" + wayPoint);
                Walker.walkTo(wayPoint);
                sleep(2);
            }
        }
    }

    /**
     * Progress comes from the quest's own varbit, read fresh on each run.
     */
    private int getQuestVarbit() {
        return Static.getClient().getVarbitValue(QuestId.QUEST_CLIENT_OF_KOUREND.getId());
    }
    /**
     * Several slots repeat literals used elsewhere, such as 21261 and the coordinate pairs.
     */
    private static void initInts() {
        ints = new int[49];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 1;
        ints[3] = 10727;
        ints[4] = 1824;
        ints[5] = 3690;
        ints[6] = 9;
        ints[7] = 2;
        ints[8] = 3;
        ints[9] = 4;
        ints[10] = 5;
        ints[11] = 6;
        ints[12] = 7;
        ints[13] = 8;
        ints[14] = 21261;
        ints[15] = 1709;
        ints[16] = 3882;
        ints[17] = 16;
        ints[18] = 10;
        ints[19] = 11;
        ints[20] = 12;
        ints[21] = 13;
        ints[22] = 14;
        ints[23] = 15;
        ints[24] = 6943;
        ints[25] = 1772;
        ints[26] = 3586;
        ints[27] = 305;
        ints[28] = 1519;
        ints[29] = 3589;
        ints[30] = 7088;
        ints[31] = 1551;
        ints[32] = 3751;
        ints[33] = 7056;
        ints[34] = 1721;
        ints[35] = 3727;
        ints[36] = 6986;
        ints[37] = 1805;
        ints[38] = 3725;
        ints[39] = 5622;
        ints[40] = 5621;
        ints[41] = 5620;
        ints[42] = 5624;
        ints[43] = 5623;
        ints[44] = 21260;
        ints[45] = 314;
        ints[46] = 21259;
        ints[47] = 3232;
        ints[48] = 3296;
    }
    /**
     * The array size comes from ints[11], which is 6, and indexes come from ints, so initInts must
     * run first or this throws.
     */
    private static void initStrings() {
        strings = new String[ints[11]];
        strings[ints[0]] = decodeXorString("", "");
        strings[ints[2]] = decryptAes("", "");
        strings[ints[7]] = decryptDes("", "");
        strings[ints[8]] = decryptAes("", "");
        strings[ints[9]] = decodeXorString("", "");
        strings[ints[10]] = decodeXorString("", "");
    }
    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChar = key.toCharArray();
        int i = ints[0];
        char[] charArray = decoded.toCharArray();
        int length = charArray.length;
        int j = ints[0];
        while (j < length) {
            char c = charArray[j];
            sb.append((char)(c ^ keyChar[i % keyChar.length]));
            "".length();
            i++;
            j++;
            "".length();
            if (" ".length() < " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    /**
     * The key is a digest of the key's UTF-8 bytes, and mode ints[7] is 2, which is
     * Cipher.DECRYPT_MODE. The input is Base64-decoded before decryption, and any exception prints
     * a stack trace and returns null.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[7], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(String encrypted, String key) {
        try {
            // The digest is cut to ints[13], which is 8 bytes, the key length DES takes.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[7], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    static {
        // Order matters: initStrings reads sizes and indexes from ints.
        initInts();
        initStrings();
    }
}
