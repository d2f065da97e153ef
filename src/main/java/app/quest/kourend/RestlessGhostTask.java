/*
 * Advances a quest by one step on each call to run(). It does nothing unless the configured quest
 * matches. Otherwise it reads the quest's progress varp and dispatches on its value to a stage
 * handler, which walks toward, talks to, uses or equips the NPC, object or item that stage needs.
 * Every handler reads the shared static tables intConstants and stringConstants, which the static
 * initializer fills once. The int table must exist first, because the string table's size and
 * slots are indexed through it. Three decoding helpers turn encoded literals into the name and
 * action strings held in the string table.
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * Each handler performs at most one action per call and returns, so finishing a stage depends on
 * run() being called again after the game state has changed.
 */
@TaskDesc(name = "Completing Restless Ghost")
public class RestlessGhostTask extends Task
{

    private final Client client;
    /**
     * Read in run() only, to check which quest is currently selected.
     */
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;
    /**
     * Holds the NPC, object, action and item names and log messages. Slots are addressed through
     * intConstants, and initStringConstants fills them at class load.
     */
    private static String[] stringConstants;
    /**
     * Holds 32 values used as array indices, array sizes, world coordinates, an item id, a sleep
     * length and the values behind run()'s boolean results.
     */
    private static int[] intConstants;

    static {
        // The order is required: initStringConstants reads intConstants for its array length and
        // every slot index, so running it first would fail with a NullPointerException.
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run() {
        // The boolean is turned into 1 or 0 for isZero; a true result means another quest is
        // selected, and the task returns without acting.
        if (isZero(config.quest().equals(Quest2.RESTLESS_GHOST) ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        // The varp value is the quest's progress, and each case of the switch below handles one
        // value.
        int questValue = getQuestVarp();
        // Progress at or above intConstants[1] counts as past the stages this task handles, so it
        // returns the same result as the no-op paths.
        if (isGreaterOrEqual(questValue, intConstants[1])) {
            return intConstants[0] != 0;
        }

        // Logs the raw progress value on every pass that reaches the switch, which helps match a
        // stage to its handler.
        System.out.println("" + questValue);

        // Progress values 0 to 4 each map to one handler; any other value below the threshold
        // falls to default and acts like the no-op path.
        switch (questValue) {
            case 0:
                handleNpcDialog();
                break;

            case 1:
                handleNpcDialogAlt();
                break;

            case 2:
                // Stage 2 runs the equipment step first, so the item is handled before walking to
                // the object or talking to the NPC in the same call.
                equipOrTakeItem();
                interactWithObjectOrNpc();
                break;

            case 3:
                interactWithTileObjectAt();
                break;

            case 4:
                interactWithNearestTileObject();
                break;

            default:
                return intConstants[0] != 0;
        }

        // Reached only after a handler ran; intConstants[2] is " ".length(), i.e. 1, so this
        // returns true.
        return intConstants[2] != 0;
    }

    /**
     * Callers turn booleans into 1 or 0 before testing them with this and isZero.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Looks up the varp id from the QuestVarp entry for this quest and reads its current value.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_THE_RESTLESS_GHOST.getId());
    }

    /**
     * Handles stage 0: when no dialog is showing, it starts a conversation with a named NPC;
     * otherwise it plays a fixed sequence of dialog steps.
     */
    private void handleNpcDialog() {
        // A dialog that can continue or is showing options takes the else branch, so the NPC is
        // only clicked again once the conversation has ended.
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // intConstants[2] is 1, so this is a one-name array for the varargs lookup.
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[26]];
            NPC npc = NPCs.getNearest(npcNames);

            // The NPC is clicked only when it is both loaded and reachable; if it is absent or
            // unreachable, the player walks toward the fixed point instead.
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(stringConstants[intConstants[27]]);
                // Waits up to intConstants[15] while the condition holds. The condition is true
                // (result 1) while no dialog is open, so the wait ends once the conversation
                // appears.
                sleepWhile(intConstants[15], () -> {
                    int result;
                    if (isZero(Dialog.isOpen() ? 1 : 0)) {
                        result = intConstants[2];
                        "".length();
                        if (-" ".length() == ("  ".length() & ~"  ".length())) {
                            return ((0x3f ^ 0x34) & ~(0x83 ^ 0x88) & 1) != 0;
                        }
                    } else {
                        result = intConstants[0];
                    }
                    return (result & 1) != 0;
                });
                "".length();

                if (null != null) return;
            } else {
                // The fixed walk point is built from intConstants[28] and intConstants[29], with
                // plane intConstants[0].
                Walker.walkTo(new WorldPoint(intConstants[28], intConstants[29], intConstants[0]));
                "".length();
            }
        } else {
            // Logs a fixed message before the dialog steps are replayed.
            System.out.println(stringConstants[intConstants[30]]);
            // The array's order is the order of the dialog steps. Each slot is addressed through
            // intConstants, and the length comes from intConstants[21].
            DialogOption[] options = new DialogOption[intConstants[21]];
            options[intConstants[0]] = DialogOption.NPC_CONTINUE;
            options[intConstants[2]] = DialogOption.CHAT_OPTION_THREE;
            options[intConstants[3]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[4]] = DialogOption.NPC_CONTINUE;
            options[intConstants[5]] = DialogOption.PLAIN_CONTINUE;
            options[intConstants[1]] = DialogOption.CHAT_OPTION_ONE;
            options[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[12]] = DialogOption.NPC_CONTINUE;
            options[intConstants[13]] = DialogOption.NPC_CONTINUE;
            options[intConstants[14]] = DialogOption.NPC_CONTINUE;
            options[intConstants[15]] = DialogOption.NPC_CONTINUE;
            options[intConstants[16]] = DialogOption.NPC_CONTINUE;
            options[intConstants[17]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[18]] = DialogOption.NPC_CONTINUE;
            options[intConstants[20]] = DialogOption.PLAYER_CONTINUE;

            Dialog.invokeDialog(options);
        }
    }

    /**
     * Handles the second part of stage 2. It looks up both the named object and the named NPC
     * first, because the choice between them depends on whether the NPC is present.
     */
    private void interactWithObjectOrNpc() {
        String[] objectNames = new String[intConstants[2]];
        objectNames[intConstants[0]] = stringConstants[intConstants[12]];
        TileObject tileObject = TileObjects.getNearest(objectNames);

        String[] npcNames = new String[intConstants[2]];
        npcNames[intConstants[0]] = stringConstants[intConstants[13]];
        NPC npc = NPCs.getNearest(npcNames);

        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // The object is used only when it exists, no NPC is present yet and the object is
            // reachable. The first action takes priority over the alternative, and each match
            // returns at once so the NPC is not also clicked in the same call.
            if (isNotNull(tileObject) && isNull(npc) && isNonZero(Reachable.isInteractable(tileObject) ? 1 : 0)) {
                String[] actionNames = new String[intConstants[2]];
                actionNames[intConstants[0]] = stringConstants[intConstants[14]];
                if (isNonZero(tileObject.hasAction(actionNames) ? 1 : 0)) {
                    tileObject.interact(stringConstants[intConstants[15]]);
                    return;
                }

                String[] altActionNames = new String[intConstants[2]];
                altActionNames[intConstants[0]] = stringConstants[intConstants[16]];
                if (isNonZero(tileObject.hasAction(altActionNames) ? 1 : 0)) {
                    tileObject.interact(stringConstants[intConstants[17]]);
                    return;
                }
            } else {
                // Walks toward the point built from intConstants[6] and intConstants[7], the same
                // fallback point stage 4 uses.
                Walker.walkTo(new WorldPoint(intConstants[6], intConstants[7], intConstants[0]));
                "".length();
            }

            // Reached after walking, or when neither object action matched; a present NPC is then
            // talked to if reachable, or walked toward if not.
            if (isNotNull(npc)) {
                if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                    npc.interact(stringConstants[intConstants[18]]);
                    "".length();
                    if (null != null) return;
                } else {
                    Walker.walkTo(npc.getWorldLocation());
                    "".length();
                }
            }
        } else {
            // This is a dialog sequence of length intConstants[19], assigned slot for slot the
            // same as in handleNpcDialogAlt.
            DialogOption[] options = new DialogOption[intConstants[19]];
            options[intConstants[0]] = DialogOption.NPC_CONTINUE;
            options[intConstants[2]] = DialogOption.CHAT_OPTION_TWO;
            options[intConstants[3]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[4]] = DialogOption.NPC_CONTINUE;
            options[intConstants[5]] = DialogOption.CHAT_OPTION_ONE;
            options[intConstants[1]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[11]] = DialogOption.NPC_CONTINUE;
            options[intConstants[12]] = DialogOption.NPC_CONTINUE;
            options[intConstants[13]] = DialogOption.NPC_CONTINUE;
            options[intConstants[14]] = DialogOption.NPC_CONTINUE;
            options[intConstants[15]] = DialogOption.NPC_CONTINUE;
            options[intConstants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
            options[intConstants[17]] = DialogOption.NPC_CONTINUE;
            options[intConstants[18]] = DialogOption.NPC_CONTINUE;
            options[intConstants[20]] = DialogOption.NPC_CONTINUE;
            options[intConstants[21]] = DialogOption.PLAYER_CONTINUE;

            Dialog.invokeDialog(options);
        }
    }

    /**
     * Serves as the bound test for the loop in decodeXor.
     */
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes, then XORs with the key repeated over the text
    private static String decodeXor(String encoded, String key) {
        // The Base64 bytes are turned into UTF-8 text first, so the XOR works on chars, not on raw
        // bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                               StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;

        for (int i = intConstants[0]; isLessThan(i, length); i++) {
            char current = encodedChars[i];
            // The modulo cycles the key. For example, with a 3-char key the fifth char (keyIndex
            // 4) is XORed with keyChars[1].
            char decodedChar = (char) (current ^ keyChars[keyIndex % keyChars.length]);
            result.append(decodedChar);
            "".length();
            keyIndex++;
            "".length();
            if (((0x5c ^ 0xd) & ~(0xc9 ^ 0x98)) != 0) return null;
        }

        return String.valueOf(result);
    }

    // Decrypts with a key derived from the digest of the given key string
    private static String decryptHashedKey(String encoded, String key) {
        try {
            // The AES key bytes are the digest of the UTF-8 key string, so any key string yields a
            // key of the digest's fixed length.
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[3] is "  ".length(), i.e. 2, which equals Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, a wrong key or bad padding, is printed,
            // and null is returned, so that string slot ends up null.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut or padded to intConstants[13] bytes by Arrays.copyOf, and that
            // becomes the DES key material.
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                                  intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Uses decrypt mode, as in decryptHashedKey.
            cipher.init(intConstants[3], keySpec);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        // The table's length comes from intConstants[31], and each slot index is read from
        // intConstants. That is why this method must run after initIntConstants.
        stringConstants = new String[intConstants[31]];
        // Each slot uses one of the three decoders, and the choice of decoder varies from slot to
        // slot. A decoding failure leaves null in that slot.
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decodeXor("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptHashedKey("", "");
        stringConstants[intConstants[11]] = decodeXor("", "");
        stringConstants[intConstants[12]] = decodeXor("", "");
        stringConstants[intConstants[13]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decodeXor("", "");
        stringConstants[intConstants[15]] = decryptHashedKey("", "");
        stringConstants[intConstants[16]] = decodeXor("", "");
        stringConstants[intConstants[17]] = decodeXor("", "");
        stringConstants[intConstants[18]] = decryptHashedKey("", "");
        stringConstants[intConstants[20]] = decryptHashedKey("", "");
        stringConstants[intConstants[21]] = decryptDes("", "");
        stringConstants[intConstants[19]] = decryptHashedKey("", "");
        stringConstants[intConstants[25]] = decodeXor("", "");
        stringConstants[intConstants[26]] = decodeXor("", "");
        stringConstants[intConstants[27]] = decodeXor("", "");
        stringConstants[intConstants[30]] = decryptHashedKey("", "");
    }

    private static void initIntConstants() {
        // Each slot is a constant expression computed once at class load. No slot reads another,
        // so the order of assignments inside this method does not matter.
        intConstants = new int[32];
        intConstants[0] = (86 + 16 - 98 + 170 ^ 160 + 78 - 143 + 70)
                & (0x89 ^ 0x85 ^ (0xb ^ 0xc) ^ -" ".length())
                & ((0x18 ^ 0xf ^ (0xf8 ^ 0x8d)) & (0x7d ^ 0x14 ^ (0x76 ^ 0x7d) ^ -" ".length()) ^ -" ".length());
        intConstants[1] = 0x49 ^ 0x5b ^ (0x7c ^ 0x6b);
        // The string lengths give 1, 2 and 3 for slots 2, 3 and 4, which the handlers use as a
        // one-element array size and as small indices.
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x7d ^ 0x79;
        intConstants[6] = ~0x1306 & 0x1fb7;
        intConstants[7] = -(~0x618 & 0x679b) & (~0x1004 & 0x7dff);
        intConstants[8] = -(~0x820 & 0x48e7) & (~0x3308 & 0x7ffe);
        intConstants[9] = ~0x20 & 0x257e;
        intConstants[10] = ~0x42c0 & 0x4eef;
        intConstants[11] = 0x4f ^ 0x49;
        intConstants[12] = 45 + 32 - 48 + 108 ^ 99 + 105 - 172 + 110;
        intConstants[13] = 0xb ^ 0x4e ^ (0x74 ^ 0x39);
        intConstants[14] = 0x57 ^ 0x5e;
        intConstants[15] = 0x14 ^ 0x1e;
        intConstants[16] = 64 + 124 - 76 + 31 ^ 87 + 31 - 102 + 116;
        intConstants[17] = 110 + 166 - 262 + 171 ^ 39 + 130 - 111 + 123;
        intConstants[18] = 0x10 ^ 0x1d;
        intConstants[19] = 0x90 ^ 0x80;
        intConstants[20] = 0x79 ^ 0x58 ^ (3 ^ 0x2c);
        intConstants[21] = 0x4a ^ 0xc ^ (0x38 ^ 0x71);
        intConstants[22] = ~0x3dc4 & 0x3fec;
        intConstants[23] = -(~0xf08 & 0x7fad) & (~0x310 & 0x7fff);
        intConstants[24] = -(~0x1834 & 0x7abd) & (~0x110 & 0x6fff);
        intConstants[25] = 0x6c ^ 0x7d;
        intConstants[26] = 0x14 ^ 6;
        intConstants[27] = 129 + 32 - 78 + 68 ^ 105 + 26 - 3 + 4;
        intConstants[28] = ~0x4041 & 0x4ced;
        intConstants[29] = -(~0x370a & 0x776b) & (~0x3219 & 0x7eff);
        intConstants[30] = 0x4e ^ 0x41 ^ (0x9b ^ 0x80);
        intConstants[31] = 0x28 ^ 0x3d;
    }

    /**
     * Handles stage 1, with the same shape as handleNpcDialog. It uses a different NPC name,
     * action, walk point and log message, and the option sequence that interactWithObjectOrNpc
     * also uses.
     */
    private void handleNpcDialogAlt() {
        if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            String[] npcNames = new String[intConstants[2]];
            npcNames[intConstants[0]] = stringConstants[intConstants[21]];
            NPC npc = NPCs.getNearest(npcNames);

            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(stringConstants[intConstants[19]]);
                // Waits while no dialog is open, up to intConstants[15], the same as in stage 0.
                sleepWhile(intConstants[15], () -> {
                    int result;
                    if (isZero(Dialog.isOpen() ? 1 : 0)) {
                        result = intConstants[2];
                        "".length();
                        if ((0xec ^ 0x89 ^ (0x59 ^ 0x38)) < 0) {
                            return ((0x56 ^ 0x3f ^ 112 + 66 - 73 + 22) & (0x4a ^ 5 ^ (0xd0 ^ 0x89) ^ -" ".length())
                                            & 1) != 0;
                        }
                    } else {
                        result = intConstants[0];
                    }
                    return (result & 1) != 0;
                });
                "".length();

                if (null != null) return;
            } else {
                // The stage 1 walk point is built from intConstants[23] and intConstants[24] on
                // plane intConstants[0].
                Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
                "".length();
            }
        } else {
            System.out.println(stringConstants[intConstants[25]]);
            DialogOption[] options = new DialogOption[intConstants[19]];
            options[intConstants[0]] = DialogOption.NPC_CONTINUE;
            options[intConstants[2]] = DialogOption.CHAT_OPTION_TWO;
            options[intConstants[3]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[4]] = DialogOption.NPC_CONTINUE;
            options[intConstants[5]] = DialogOption.CHAT_OPTION_ONE;
            options[intConstants[1]] = DialogOption.PLAYER_CONTINUE;
            options[intConstants[11]] = DialogOption.NPC_CONTINUE;
            options[intConstants[12]] = DialogOption.NPC_CONTINUE;
            options[intConstants[13]] = DialogOption.NPC_CONTINUE;
            options[intConstants[14]] = DialogOption.NPC_CONTINUE;
            options[intConstants[15]] = DialogOption.NPC_CONTINUE;
            options[intConstants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
            options[intConstants[17]] = DialogOption.NPC_CONTINUE;
            options[intConstants[18]] = DialogOption.NPC_CONTINUE;
            options[intConstants[20]] = DialogOption.NPC_CONTINUE;
            options[intConstants[21]] = DialogOption.PLAYER_CONTINUE;

            Dialog.invokeDialog(options);
        }
    }

    /**
     * Handles stage 3. It looks only at one fixed tile for the named object, instead of searching
     * for the nearest one.
     */
    private void interactWithTileObjectAt() {
        WorldPoint point = new WorldPoint(intConstants[8], intConstants[9], intConstants[0]);
        String[] objectNames = new String[intConstants[2]];
        objectNames[intConstants[0]] = stringConstants[intConstants[1]];
        List<TileObject> objects = TileObjects.getAt(point, objectNames);

        // If nothing matching is on that tile, it walks to a point with the same y
        // (intConstants[9]) but x from intConstants[10], to bring the tile into view.
        if (isNonZero(objects.isEmpty() ? 1 : 0)) {
            Walker.walkTo(new WorldPoint(intConstants[10], intConstants[9], intConstants[0]));
            "".length();
            "".length();

            if (-" ".length() == ((0x7e ^ 0x2d ^ (0x46 ^ 1)) & (0xc2 ^ 0x91 ^ (0x70 ^ 0x37) ^ -" ".length())))
                return;
        } else if (isNonZero(Reachable.isInteractable(objects.get(intConstants[0])) ? 1 : 0)) {
            // Only the first match on the tile is used; any further objects in the list are
            // ignored.
            objects.get(intConstants[0]).interact(stringConstants[intConstants[11]]);
            "".length();

            if ("  ".length() < ((34 + 82 - -77 + 56 ^ 34 + 52 - -38 + 29) & (0xb9 ^ 0xb2 ^ (0x3c ^ 0x57) ^ -" ".length())))
                return;
        } else {
            Walker.walkTo(objects.get(intConstants[0]).getWorldLocation());
            "".length();
        }
    }

    /**
     * Handles stage 4. It finds the nearest named object and, depending on the actions it offers,
     * interacts with it or uses an inventory item on it.
     */
    private void interactWithNearestTileObject() {
        String[] objectNames = new String[intConstants[2]];
        objectNames[intConstants[0]] = stringConstants[intConstants[0]];
        TileObject nearestObject = TileObjects.getNearest(objectNames);

        if (isNotNull(nearestObject) && isNonZero(Reachable.isInteractable(nearestObject) ? 1 : 0)) {
            if (isZero(Reachable.isInteractable(nearestObject) ? 1 : 0)) {
                Walker.walkTo(nearestObject.getWorldLocation());
                "".length();
                return;
            }

            String[] actionNames = new String[intConstants[2]];
            actionNames[intConstants[0]] = stringConstants[intConstants[2]];
            // The two action checks are independent. An object offering both actions gets the
            // interaction and then the item use in the same call.
            if (isNonZero(nearestObject.hasAction(actionNames) ? 1 : 0)) {
                nearestObject.interact(stringConstants[intConstants[3]]);
            }

            String[] altActionNames = new String[intConstants[2]];
            altActionNames[intConstants[0]] = stringConstants[intConstants[4]];
            if (isNonZero(nearestObject.hasAction(altActionNames) ? 1 : 0)) {
                String[] itemNames = new String[intConstants[2]];
                itemNames[intConstants[0]] = stringConstants[intConstants[5]];
                // Takes the first inventory item with the stage's item name and uses it on the
                // object.
                Inventory.getFirst(itemNames).useOn(nearestObject);
                "".length();

                if (null != null) return;
            }
        } else {
            // Falls back to the same walk point as stage 2 when the object is missing or
            // unreachable.
            Walker.walkTo(new WorldPoint(intConstants[6], intConstants[7], intConstants[0]));
            "".length();
        }
    }

    /**
     * Counterpart of isNonZero for booleans passed in as 1 or 0.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Used in stage 2 to require that the NPC is absent before the object is used.
     */
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    /**
     * The first step of stage 2. If the item with id intConstants[22] is already equipped, it does
     * nothing. If the item is in the inventory, it applies action intConstants[20] to it. If it is
     * in neither, it also does nothing.
     */
    private void equipOrTakeItem() {
        int[] itemIds = new int[intConstants[2]];
        itemIds[intConstants[0]] = intConstants[22];

        if (isNonZero(Equipment.contains(itemIds) ? 1 : 0)) return;

        int[] inventoryItemIds = new int[intConstants[2]];
        inventoryItemIds[intConstants[0]] = intConstants[22];

        if (isNonZero(Inventory.contains(inventoryItemIds) ? 1 : 0)) {
            int[] itemToTakeIds = new int[intConstants[2]];
            itemToTakeIds[intConstants[0]] = intConstants[22];
            Inventory.getFirst(itemToTakeIds).interact(stringConstants[intConstants[20]]);
        }
    }

    /**
     * Guice supplies all four dependencies when the task is created.
     */
    @Inject
    public RestlessGhostTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager)
    {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }
}
