/*
 * Drives one quest step by step for a game-client task framework, reading quest progress from a
 * game variable on each run() call and choosing an action from it. Progress 0 opens the starting
 * conversation, progress 1 runs runQuestStep, and any other value or a differently configured
 * quest makes run() return false. runQuestStep gathers the three held items that
 * hasQuestIngredient checks, passing through stages guarded by inventory contents, then hands them
 * in to an NPC. Every item id, coordinate and text argument is read from the static ints and
 * strings tables, which the static initializer fills before any instance exists.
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
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Cooks Assistant"
)

public class CooksAssistantTask extends Task {
    private final Client client;
    private final SquireQuester quester;
    private final SquireQuesterConfig config;

    private final TaskManager taskManager;

    /**
     * Texts indexed through ints, filled by initStrings with 28 slots, 0 to 27, each assigned
     * once; a slot holds null if its decryption threw.
     */
    private static String[] strings;
    /**
     * Table of 53 values used as array indices, item ids, coordinates, sleep arguments and the
     * cipher mode; built first so initStrings can index with it.
     */
    private static int[] ints;

    static {
        // Order matters: initStrings sizes and indexes the strings array through ints, so ints
        // must exist first.
        initInts();
        initStrings();
    }


    @Inject
    public CooksAssistantTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    /**
     * Returns at once if itemId is already held; otherwise picks up the nearest ground copy, or
     * walks toward itemLocation when none is loaded nearby. One call issues a single action, so
     * run() must be called repeatedly to complete the pickup.
     */
    public void takeItemOrWalk(int itemId, WorldPoint itemLocation) {
        if (Inventory.contains(itemId)) return;

        TileItem item = TileItems.getNearest(itemId);
        if (isNull(item)) {
            Walker.walkTo(itemLocation);
        } else {
            item.interact(strings[ints[50]]);
        }
    }

    /**
     * Handles quest progress 0: with no dialog open, it interacts with the nearest NPC matching
     * strings[9], or walks to (3206, 3215, 0) if none is found. Once dialog is open, it replays a
     * fixed ten-step chain of continue and option choices.
     */
    private void talkToNpcAndWait() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC cook = NPCs.getNearest(strings[ints[20]]);
            if (isNotNull(cook)) {
                cook.interact(strings[ints[17]]);
                // Waits while no dialog is open, passing 10 as the bound to the framework's
                // sleepWhile.
                sleepWhile(ints[17], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(ints[18], ints[19], ints[0]));
            }
        } else {
            System.out.println(strings[ints[21]]);
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE
            );
        }
    }

    /**
     * Works on the item checked as ints[11] (id 1933), using the ground item 1931 picked up near
     * (3209, 3213, 0) and item 1947 taken from an object. Branches depend on quester.isQuesting()
     * as well as the inventory, so several may issue actions in one call.
     */
    private void gatherIngredients() {
        takeItemOrWalk(ints[10], new WorldPoint(ints[30], ints[23], ints[0]));

        if (!quester.isQuesting()) {
            // Skipped while questing; interactWithNearestObject itself does nothing once 1947 is
            // held.
            interactWithNearestObject(ints[31] , new WorldPoint(ints[32], ints[33], ints[0]), strings[ints[34]], strings[ints[35]]);
        }

        if (Inventory.contains(ints[10]) && Inventory.contains(ints[31])) {
            if (isNotNull(TileObjects.getNearest(strings[ints[36]]))) {
                TileObjects.getNearest(strings[ints[37]]).interact(strings[ints[38]]);
            } else {
                // This fallback point is on plane 2 (ints[1]), unlike the other walks here, which
                // use plane 0.
                Walker.walkTo(new WorldPoint(ints[39], ints[40], ints[1]));
            }
        }

        // Holding 1931 without 1947 triggers the object strings[20] with action strings[21], but
        // only while not questing.
        if (Inventory.contains(ints[10]) && !Inventory.contains(ints[31])) {
            if (isNotNull(TileObjects.getNearest(strings[ints[41]])) && !quester.isQuesting()) {
                    TileObjects.getNearest(strings[ints[42]]).interact(strings[ints[43]]);
            }
        }

        if (quester.isQuesting() && !Inventory.contains(ints[11])) {
            if (isNotNull(TileObjects.getNearest(strings[ints[44]]))) {
                TileObjects.getNearest(strings[ints[45]]).interact(strings[ints[46]]);
            } else {
                Walker.walkTo(new WorldPoint(ints[47], ints[48], ints[0]));
            }
        }

    }

    /**
     * Fetches item 1944 from the ground near (3188, 3277, 0); pickUpGroundItem does nothing once
     * it is held.
     */
    private void fetchIngredient() {
        pickUpGroundItem(ints[15], new WorldPoint(ints[28], ints[29], ints[0]));
    }

    /**
     * Takes item 1925 near (3207, 3213, 0), then, once held, uses the object strings[12] with
     * action strings[13] to get 1927, falling back to (3176, 3312, 0).
     */
    private void handleFinalStage() {
        takeItemOrWalk(ints[12], new WorldPoint(ints[22], ints[23], ints[0]));
        if (Inventory.contains(ints[12])) {
            interactWithNearestObject(ints[16], new WorldPoint(ints[24], ints[25], ints[0]),  strings[ints[26]], strings[ints[27]]);
        }
    }

    /**
     * Runs for quest progress 1. It clears any open dialog first, then gathers items in stages,
     * and finally hands them in when hasQuestIngredient holds.
     */
    private void runQuestStep() {

        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            {
                // Picks option strings[1] only when option strings[0] is shown, before the fixed
                // continue chain.
                if (Dialog.hasOption(strings[ints[0]])) {
                    Dialog.chooseOption(strings[ints[3]]);
                }

                Dialog.invokeDialog(
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE
                );

            }
        }


        if (!hasQuestIngredient()) {

            // With neither 1931 nor 1933 held, it only tries the nearest ground item named
            // strings[2], logs, and returns early, which also skips the hand-in and the final
            // sleep.
            if (!Inventory.contains(ints[10]) && !Inventory.contains(ints[11])) {
                TileItem groundItem = TileItems.getNearest(strings[ints[1]]);
                if (isNotNull(groundItem)) {
                    groundItem.interact(strings[ints[2]]);
                }
                System.out.println(strings[ints[6]]);
                return;
            }

            // Walks toward (3212, 3245, 0), interacts with the NPC strings[5] and asks the shop
            // for one 1925, all in one pass; each call only issues requests.
            if (!Inventory.contains(ints[12])) {

                Walker.walkTo(new WorldPoint(ints[13], ints[14], ints[0]));

                NPC npc = NPCs.getNearest(strings[ints[7]]);
                if (isNotNull(npc)) npc.interact(strings[ints[8]]);

                Shop.buyOne(ints[12]);
            }

            // Each stage is re-guarded against open dialog because the earlier steps may have
            // opened one; the stages run in order 1933, then 1944, then 1927.
            if(!Dialog.canContinue() && !Dialog.isViewingOptions()) {
                if (!Inventory.contains(ints[11])) {
                    gatherIngredients();
                }
            }

            if(!Dialog.canContinue() && !Dialog.isViewingOptions()) {
                if (Inventory.contains(ints[11]) && !Inventory.contains(ints[15])) {
                    fetchIngredient();
                }
            }

            if(!Dialog.canContinue() && !Dialog.isViewingOptions()) {
                if (!Inventory.contains(ints[16]) && Inventory.contains(ints[11]) && Inventory.contains(ints[15])) {
                    handleFinalStage();
                }
            }
        }

        // Re-checked rather than using else, so items completed during this pass are handed in on
        // the same call.
        if (hasQuestIngredient()) {
            NPC cook = NPCs.getNearest(strings[ints[9]]);
            if (isNotNull(cook)) {
                cook.interact(strings[ints[5]]);
                sleepWhile(ints[17], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(ints[18], ints[19], ints[0]));
            }

        }

        sleep(ints[3]);
    }

    /**
     * Returns false when the configured quest differs, when progress is 2 or more, or for any
     * unexpected value; it returns true after performing a step for progress 0 or 1.
     */
    public boolean run() {
        if (!config.quest().equals(Quest2.COOKS_ASSISTANT)) {
            return ints[0] != 0;
        }

        int progress = getQuestVarp();
        // Logs the raw progress value on every call.
        System.out.println("" + progress);

        if (progress >= ints[1]) {
            return ints[0] != 0;
        }

        switch (progress) {
            case 0: talkToNpcAndWait(); break;
            case 1:
                runQuestStep();
                sleep(ints[2]);
                break;
            default: return ints[0] != 0;
        }

        return ints[3] != 0;
    }

    /**
     * True only when items 1927, 1933 and 1944 are all in the inventory; it checks them one by one
     * and returns false at the first that is missing.
     */
    public boolean hasQuestIngredient() {
        if (!Inventory.contains(ints[16])) return ints[0] != 0;

        if (!Inventory.contains(ints[11])) return ints[0] != 0;

        if (!Inventory.contains(ints[15])) return ints[0] != 0;

        return ints[3] != 0;
    }

    /**
     * Unlike takeItemOrWalk, it also walks to the given point when the item exists but Reachable
     * reports it is not interactable.
     */
    public void pickUpGroundItem(int id, WorldPoint reachable) {
        if (Inventory.contains(id)) return;

        TileItem item = TileItems.getNearest(id);
        if (isNotNull(item)) {
            if (Reachable.isInteractable(item)) {
                item.interact(strings[ints[49]]);
            } else {
                Walker.walkTo(reachable);
            }
        } else {
            Walker.walkTo(reachable);
        }
    }

    /**
     * Returns immediately if requiredItemId is held. Otherwise it uses an interactable object,
     * walks to a loaded but unreachable one with Movement, or logs strings[27] and walks to the
     * fallback point with Walker. Each getNearest call is a new query.
     */
    public void interactWithNearestObject(int requiredItemId, WorldPoint fallbackWalkTo, String objectName, String action) {
        if (Inventory.contains(requiredItemId)) return;

        if (isNotNull(TileObjects.getNearest(objectName))) {
            if (Reachable.isInteractable(TileObjects.getNearest(objectName))) {
                TileObjects.getNearest(objectName).interact(action);
            } else {
                Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
            }
        } else {
            System.out.println(strings[ints[51]]);
            Walker.walkTo(fallbackWalkTo);
        }
    }

    private int getQuestVarp() {
        // Quest progress is the varp at id 29 (ints[4]); run() compares it against 0, 1 and 2.
        return Vars.getVarp(ints[4]);
    }


    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }


    private static void initStrings() {
        strings = new String[ints[52]];
        strings[ints[0]] = decryptWithHashedKey("", "");
        strings[ints[3]] = decryptWithHashedKey("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decodeXorBase64("", "");
        strings[ints[6]] = decryptWithHashedKey("", "");
        strings[ints[7]] = decryptDes("", "");
        strings[ints[8]] = decryptDes("", "");
        strings[ints[9]] = decodeXorBase64("", "");
        strings[ints[5]] = decodeXorBase64("", "");
        strings[ints[20]] = decryptDes("", "");
        strings[ints[17]] = decodeXorBase64("", "");
        strings[ints[21]] = decodeXorBase64("", "");
        strings[ints[26]] = decryptDes("", "");
        strings[ints[27]] = decryptDes("", "");
        strings[ints[34]] = decodeXorBase64("", "");
        strings[ints[35]] = decryptWithHashedKey("", "");
        strings[ints[36]] = decodeXorBase64("", "");
        strings[ints[37]] = decryptDes("", "");
        strings[ints[38]] = decodeXorBase64("", "");
        strings[ints[41]] = decodeXorBase64("", "");
        strings[ints[42]] = decodeXorBase64("", "");
        strings[ints[43]] = decryptWithHashedKey("", "");
        strings[ints[44]] = decodeXorBase64("", "");
        strings[ints[45]] = decryptDes("", "");
        strings[ints[46]] = decryptWithHashedKey("", "");
        strings[ints[49]] = decryptWithHashedKey("", "");
        strings[ints[50]] = decryptDes("", "");
        strings[ints[51]] = decryptDes("", "");
    }

    /**
     * Values at indices 0 to 3 double as the constants 0, 2, 3 and 1 throughout, for example
     * ints[1] as the cipher mode and ints[0] != 0 as false.
     */
    private static void initInts() {
        ints = new int[53];
        ints[0] = 0;
        ints[1] = 2;
        ints[2] = 3;
        ints[3] = 1;
        ints[4] = 29;
        ints[5] = 8;
        ints[6] = 4;
        ints[7] = 5;
        ints[8] = 6;
        ints[9] = 7;
        ints[10] = 1931;
        ints[11] = 1933;
        ints[12] = 1925;
        ints[13] = 3212;
        ints[14] = 3245;
        ints[15] = 1944;
        ints[16] = 1927;
        ints[17] = 10;
        ints[18] = 3206;
        ints[19] = 3215;
        ints[20] = 9;
        ints[21] = 11;
        ints[22] = 3207;
        ints[23] = 3213;
        ints[24] = 3176;
        ints[25] = 3312;
        ints[26] = 12;
        ints[27] = 13;
        ints[28] = 3188;
        ints[29] = 3277;
        ints[30] = 3209;
        ints[31] = 1947;
        ints[32] = 3161;
        ints[33] = 3292;
        ints[34] = 14;
        ints[35] = 15;
        ints[36] = 16;
        ints[37] = 17;
        ints[38] = 18;
        ints[39] = 3164;
        ints[40] = 3306;
        ints[41] = 19;
        ints[42] = 20;
        ints[43] = 21;
        ints[44] = 22;
        ints[45] = 23;
        ints[46] = 24;
        ints[47] = 3166;
        ints[48] = 3305;
        ints[49] = 25;
        ints[50] = 26;
        ints[51] = 27;
        ints[52] = 28;
    }

    /**
     * Hashes key with a MessageDigest, uses the digest as the secret key, and decrypts the
     * Base64-decoded input as UTF-8 text; any exception is printed and yields null.
     */
    private static String decryptWithHashedKey(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // ints[1] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            // DES takes an 8-byte key, so the digest is truncated to ints[5] = 8 bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key chars in a
     * repeating cycle; with a three-char key, the fifth char (index 4) uses key char 4 % 3 = 1.
     */
    private static String decodeXorBase64(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        for (final char c : decoded.toCharArray()) {
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }
}
