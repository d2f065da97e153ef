/*
 * Drives one quest through a task framework. run() checks that the configured quest is
 * RUNE_MYSTERIES, reads that quest's varp as a stage number, and dispatches to a per-stage
 * handler. Each handler works in two phases. When no dialog is showing, it finds the nearest NPC
 * by a name from the string table, walks to a fixed WorldPoint if that NPC is absent or not
 * interactable, and otherwise interacts and waits for a dialog. Once a dialog is up, it hands a
 * fixed DialogOption sequence to Dialog.invokeDialog. NPC names, actions and coordinates come from
 * two static tables filled in the static initializer.
 */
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * The TaskDesc annotation gives the framework the display name for this task; the behaviour itself
 * is in run().
 */
@TaskDesc(
        name = "Completing Restless Ghost"
)
public class RuneMysteriesTask
extends Task {
    private final Client client;
    /**
     * Read by run() to decide whether this task applies to the currently selected quest at all.
     */
    private final SquireQuesterConfig questConfig;
    private final SquireQuester quester;
    private final TaskManager taskManager;
    /**
     * Integer table used for array sizes, array indices, coordinates and the cipher mode; it is
     * filled once by initIntConstants and read only by index.
     */
    private static int[] intConstants;
    /**
     * Holds NPC names and interaction actions, each slot chosen through an intConstants index; a
     * slot is null if its decrypt call failed.
     */
    private static String[] stringConstants;

    static {
        // Ints must be built first: initStringConstants sizes its array from intConstants[12], and
        // every decoder reads intConstants while running.
        RuneMysteriesTask.initIntConstants();
        RuneMysteriesTask.initStringConstants();
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex grows with every character and is reduced modulo the key length, so a
        // 3-character key is reused in a repeating cycle of three positions.
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        while (RuneMysteriesTask.isLess(i, length)) {
            char ch = chars[i];
            // XOR with the same key character is its own inverse, so applying this step twice with
            // one key gives back the original text.
            stringBuilder.append((char) (ch ^ keyChars[(keyIndex++ % keyChars.length)]));
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Wraps >=; run() uses it to stop once the quest stage reaches intConstants[1].
     */
    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    /**
     * Null test that the handlers apply before touching the NPC returned by NPCs.getNearest.
     */
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Fills all 48 slots, each from a bitwise expression; callers depend on every index they read
     * being set here before initStringConstants runs.
     */
    private static void initIntConstants() {
        intConstants = new int[48];
        RuneMysteriesTask.intConstants[0] = (0x25 ^ 0x6 ^ (0x2F ^ 0x1E)) & (0x66 ^ 0x4A ^ (0x4D ^ 0x73) ^ -1);
        RuneMysteriesTask.intConstants[1] = 0xBE ^ 0xB8;
        RuneMysteriesTask.intConstants[2] = 1;
        RuneMysteriesTask.intConstants[3] = 0x41 ^ 0x47 ^ (0xBD ^ 0xB1);
        RuneMysteriesTask.intConstants[4] = ~0x735F & 0x7F7F;
        RuneMysteriesTask.intConstants[5] = -(~0x2A62 & 0x3AEF) & (~0x210 & 0x37FE);
        RuneMysteriesTask.intConstants[6] = 0xA ^ 0x24 ^ (0x8F ^ 0x88);
        RuneMysteriesTask.intConstants[7] = 2;
        RuneMysteriesTask.intConstants[8] = 3;
        RuneMysteriesTask.intConstants[9] = 0x88 ^ 0x8C;
        RuneMysteriesTask.intConstants[10] = 0xB5 ^ 0xB0;
        RuneMysteriesTask.intConstants[11] = 0xAD ^ 0xAA;
        RuneMysteriesTask.intConstants[12] = 0x49 ^ 0x1E ^ (0x64 ^ 0x3B);
        RuneMysteriesTask.intConstants[13] = 0x69 ^ 0x60;
        RuneMysteriesTask.intConstants[14] = 0x30 ^ 0x3B;
        RuneMysteriesTask.intConstants[15] = 0x3D ^ 0x31;
        RuneMysteriesTask.intConstants[16] = 0x78 ^ 0x4E ^ (0x7A ^ 0x41);
        RuneMysteriesTask.intConstants[17] = 0x6A ^ 0x64;
        RuneMysteriesTask.intConstants[18] = 0xE8 ^ 0xBE ^ (0xFB ^ 0xA2);
        RuneMysteriesTask.intConstants[19] = 0x3D ^ 0x2D;
        RuneMysteriesTask.intConstants[20] = 0x3B ^ 0x32 ^ (0x40 ^ 0x58);
        RuneMysteriesTask.intConstants[21] = 0x99 ^ 0x9D ^ (0x30 ^ 0x26);
        RuneMysteriesTask.intConstants[22] = 0x96 ^ 0x85;
        RuneMysteriesTask.intConstants[23] = 0x86 ^ 0x92;
        RuneMysteriesTask.intConstants[24] = 0x8F ^ 0x9A;
        RuneMysteriesTask.intConstants[25] = 0x96 ^ 0x80;
        RuneMysteriesTask.intConstants[26] = 0x7D ^ 0x6A;
        RuneMysteriesTask.intConstants[27] = 0xDD ^ 0xC5;
        RuneMysteriesTask.intConstants[28] = 0x69 ^ 0x70;
        RuneMysteriesTask.intConstants[29] = 0xAB ^ 0x82 ^ (0x26 ^ 0x15);
        RuneMysteriesTask.intConstants[30] = 0x3E ^ 0x25;
        RuneMysteriesTask.intConstants[31] = 0x78 ^ 0x64;
        RuneMysteriesTask.intConstants[32] = 0xBB ^ 0xA6;
        RuneMysteriesTask.intConstants[33] = 0xFA ^ 0x87 ^ (0x25 ^ 0x46);
        RuneMysteriesTask.intConstants[34] = 0x89 ^ 0x96;
        RuneMysteriesTask.intConstants[35] = 0xAA ^ 0x8A;
        RuneMysteriesTask.intConstants[36] = 0x1D ^ 0x3C;
        RuneMysteriesTask.intConstants[37] = 0x4E ^ 0x6C;
        RuneMysteriesTask.intConstants[38] = 0x26 ^ 0x55 ^ (0x79 ^ 0x29);
        RuneMysteriesTask.intConstants[39] = 0x9E ^ 0xBA;
        RuneMysteriesTask.intConstants[40] = 0x92 ^ 0xB7;
        RuneMysteriesTask.intConstants[41] = 0xB7 ^ 0xA2 ^ (0xF1 ^ 0xC2);
        RuneMysteriesTask.intConstants[42] = 2 ^ 0x25;
        RuneMysteriesTask.intConstants[43] = 0x60 ^ 0x48;
        RuneMysteriesTask.intConstants[44] = -(~0x44B & 0x354F) & (~0x4208 & 0x7FBF);
        RuneMysteriesTask.intConstants[45] = -(~0x6E88 & 0x7E8F) & (~0x22B0 & 0x3FFF);
        RuneMysteriesTask.intConstants[46] = ~0x4060 & 0x4CE9;
        RuneMysteriesTask.intConstants[47] = -(~0x98 & 0x73B9) & (~0 & 0x7FB7);
    }

    /**
     * Guice constructor injection; the four collaborators are kept in final fields.
     */
    @Inject
    public RuneMysteriesTask(Client client, SquireQuesterConfig squireQuesterConfig, SquireQuester squireQuester, TaskManager taskManager) {
        this.client = client;
        this.questConfig = squireQuesterConfig;
        this.quester = squireQuester;
        this.taskManager = taskManager;
    }

    /**
     * Reads the quest progress varp by id; run() treats the raw value as the stage and switches on
     * it.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_RUNE_MYSTERIES.getId());
    }

    /**
     * Wraps != 0 so that boolean results, converted to 1 or 0, can be tested the same way as ints.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Same pattern as the other handlers, with its own NPC name slot (intConstants[7]), action
     * slot (intConstants[8]) and walk target built from intConstants[44] and [45] on plane
     * intConstants[0].
     */
    private void handleStageThree() {
        // Booleans become 1 or 0 and isZero tests them, so this branch runs only when the dialog
        // offers neither a continue nor an option list, meaning no conversation is in progress.
        if (RuneMysteriesTask.isZero(Dialog.canContinue() ? 1 : 0) && RuneMysteriesTask.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // getNearest takes an array of names; this one holds a single name copied from the
            // string table.
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[7]];
            NPC npc = NPCs.getNearest(npcNames);
            // When the NPC isn't loaded or can't be interacted with, it walks toward the fixed
            // point and returns, so a later call repeats the lookup from closer in.
            if (!RuneMysteriesTask.isNotNull(npc) || !RuneMysteriesTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[44], intConstants[45], intConstants[0]));
                return;
            }
            // The action text comes from the string table; the following wait blocks until
            // Dialog.isOpen reports true, using intConstants[3] as sleepWhile's first argument.
            npc.interact(stringConstants[intConstants[8]]);
            // wait until the dialog opens
            RuneMysteriesTask.sleepWhile(intConstants[3], () -> !Dialog.isOpen());
            return;
        }
        // The ordered choices for this stage's conversation are rebuilt on each call; the order
        // follows the conversation, so edits must keep each entry aligned with the dialog step it
        // answers.
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST
        };
        Dialog.invokeDialog(options);
    }

    private static void initStringConstants() {
        // The array length is intConstants[12], the same value decryptDes uses as its key length.
        // Eight slots are filled, each through one of three decoders chosen per slot.
        stringConstants = new String[intConstants[12]];
        RuneMysteriesTask.stringConstants[intConstants[0]] = RuneMysteriesTask.xorDecode("", "");
        RuneMysteriesTask.stringConstants[intConstants[2]] = RuneMysteriesTask.decryptDes("", "");
        RuneMysteriesTask.stringConstants[intConstants[7]] = RuneMysteriesTask.decryptDes("", "");
        RuneMysteriesTask.stringConstants[intConstants[8]] = RuneMysteriesTask.decryptString("", "");
        RuneMysteriesTask.stringConstants[intConstants[9]] = RuneMysteriesTask.decryptDes("", "");
        RuneMysteriesTask.stringConstants[intConstants[10]] = RuneMysteriesTask.xorDecode("", "");
        RuneMysteriesTask.stringConstants[intConstants[1]] = RuneMysteriesTask.decryptString("", "");
        RuneMysteriesTask.stringConstants[intConstants[11]] = RuneMysteriesTask.decryptString("", "");
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    /**
     * Builds a DES key from a digest of the key text, then decrypts the Base64-decoded input and
     * reads the plaintext as UTF-8.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest down, or zero-pads it, to intConstants[12] bytes, and
            // that byte array becomes the DES key material.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[7] is passed as the Cipher operating mode.
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps == 0; the handlers feed it booleans converted to 1 or 0 so that false passes the test.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Opening stage: it uses NPC slot intConstants[1] and action slot intConstants[11]. Its walk
     * target takes its plane from intConstants[2], unlike the other handlers, which pass
     * intConstants[0].
     */
    private void handleStageZero() {
        if (RuneMysteriesTask.isZero(Dialog.canContinue() ? 1 : 0) && RuneMysteriesTask.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[1]];
            NPC npc = NPCs.getNearest(npcNames);
            if (!RuneMysteriesTask.isNotNull(npc) || !RuneMysteriesTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[46], intConstants[47], intConstants[2]));
                return;
            }
            npc.interact(stringConstants[intConstants[11]]);
            // wait until the dialog opens
            RuneMysteriesTask.sleepWhile(intConstants[3], () -> !Dialog.isOpen());
            return;
        }
        // This list is shorter than the others and ends on PLAIN_CONTINUE rather than an NPC or
        // player continue.
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE
        };
        Dialog.invokeDialog(options);
    }

    /**
     * Unlike decryptDes, the full digest is used as the key without truncation, and the cipher
     * algorithm is given by its own string.
     */
    private static String decryptString(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Same mode constant and Base64 input handling as decryptDes; a failure again prints
            // the stack trace and returns null.
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Serves both stage 1 and stage 2. It walks to the point built from intConstants[4] and [5],
     * the same target handleStageFive uses.
     */
    private void handleStageOne() {
        if (RuneMysteriesTask.isZero(Dialog.canContinue() ? 1 : 0) && RuneMysteriesTask.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[9]];
            NPC npc = NPCs.getNearest(npcNames);
            if (!RuneMysteriesTask.isNotNull(npc) || !RuneMysteriesTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
                return;
            }
            npc.interact(stringConstants[intConstants[10]]);
            // wait until the dialog opens
            RuneMysteriesTask.sleepWhile(intConstants[3], () -> !Dialog.isOpen());
            return;
        }
        // Identical in content and order to the list in handleStageFive, so a change to one
        // conversation likely has to be mirrored in the other.
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };
        Dialog.invokeDialog(options);
    }

    /**
     * Returns intConstants[0] != 0 on every early exit and intConstants[7] != 0 after a handler
     * has run; the caller can tell the two outcomes apart by that value.
     */
    public boolean run() {
        // Any other configured quest exits here before the varp is read.
        if (RuneMysteriesTask.isZero(this.questConfig.quest().equals(Quest2.RUNE_MYSTERIES) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        int stage = this.getQuestVarp();
        // Stages at or above intConstants[1] exit here, so the switch below only ever sees values
        // below that bound.
        if (RuneMysteriesTask.isGreaterOrEqual(stage, intConstants[1])) {
            return intConstants[0] != 0;
        }
        // Prints the stage to standard output on every pass that reaches a handler or the default
        // case.
        System.out.println(stage);
        // Stages 1 and 2 share handleStageOne; stage 4 and any other unlisted value fall to
        // default and return the early-exit result without acting.
        switch (stage) {
            case 0: {
                this.handleStageZero();
                break;
            }
            case 1: {
                this.handleStageOne();
                break;
            }
            case 2: {
                this.handleStageOne();
                break;
            }
            case 3: {
                this.handleStageThree();
                break;
            }
            case 5: {
                this.handleStageFive();
                break;
            }
            default: {
                return intConstants[0] != 0;
            }
        }
        // Reached only after a handler ran; that handler either started a walk, started an
        // interaction, or advanced a dialog.
        return intConstants[7] != 0;
    }

    /**
     * Uses NPC slot intConstants[0] and action slot intConstants[2], and walks to the same point
     * as handleStageOne when the NPC can't be reached.
     */
    private void handleStageFive() {
        if (RuneMysteriesTask.isZero(Dialog.canContinue() ? 1 : 0) && RuneMysteriesTask.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[0]];
            NPC npc = NPCs.getNearest(npcNames);
            if (!RuneMysteriesTask.isNotNull(npc) || !RuneMysteriesTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
                return;
            }
            npc.interact(stringConstants[intConstants[2]]);
            // wait until the dialog opens
            RuneMysteriesTask.sleepWhile(intConstants[3], () -> !Dialog.isOpen());
            return;
        }
        // Same sequence as handleStageOne's, driving the conversation with a different NPC.
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        };
        Dialog.invokeDialog(options);
    }
}
