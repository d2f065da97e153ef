/*
 * Drives one quest through a task whose run method reads the quest's progress value and picks a
 * branch: gather and prepare ingredients, then talk to an NPC; pick up an item, then talk again;
 * or use a nearby object and continue dialog. Each step method checks inventory, bank, shop or
 * dialog state and makes at most one interaction or walk per call, so calling run again after the
 * game state changes moves on to the next action. All item ids, NPC ids, coordinates and indices
 * come from the static numbers table, and every interaction label comes from the strings table,
 * which is decoded from it at class load.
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * The task only acts while the configured quest matches and the progress value is below 3;
 * otherwise run returns false.
 */
@TaskDesc(
        name = "Completing Witchs Potion"
)
public class CompleteWitchsPotionTask extends Task {
    /**
     * Supplied by the injecting constructor; read on each run to check which quest is selected.
     */
    private final SquireQuesterConfig config;
    /**
     * Lookup table of ids, coordinates, counts and string indices, filled by initNumbers before
     * anything else reads it.
     */
    private static int[] numbers;
    /**
     * Holds 16 decoded labels, one per index 0 to 15, set by initStrings; each is passed to
     * interact calls or printed.
     */
    private static String[] strings;



    public boolean run() {
        // Returning false tells the caller this task did nothing this call.
        if (!config.quest().equals(Quest2.WITCHS_POTION)) {
            return false;
        }

        int progress = getQuestProgress();
        // Progress 3 or more counts as finished, so the switch default is reached only for
        // negative values.
        if(isAtLeast(progress, 3)) {
            return false;
        }
        System.out.println("" + progress);
        // Each branch pairs a preparation step with a dialog step; the dialog step guards itself,
        // so it does nothing until its preconditions hold.
        switch (progress) {
            case 0:
                runQuestSteps();
                dialogSecond();
                break;
            case 1:
                pickUpItem();
                dialogFirst();
                break;
            case 2:
                interactNearestObject();
                continueDialog();
                break;
            default:
                return false;
        }


        return true;
    }


    /**
     * Returns at once if the item numbers[5] is held; otherwise it prefers a reachable ground
     * copy, then the NPC named strings[2] if the player isn't already interacting, and walks to
     * (2958, 3203, plane 0) only when that NPC isn't found at all.
     */
    private void pickUpItem() {
        if(isTrue(Inventory.contains(numbers[5]))) {
            return;
        }
        NPC npc = NPCs.getNearest(strings[numbers[10]]);
        TileItem droppedItem = TileItems.getNearest(numbers[5]);


        if(droppedItem != null && isTrue(Reachable.isInteractable(droppedItem))) {
            droppedItem.interact(strings[numbers[1]]);
        } else if(npc != null && isTrue(Reachable.isInteractable(npc)) && isNull(Players.getLocal().getInteracting())) {
            npc.interact(strings[numbers[11]]);
        } else if(isNull(npc)) {
            Walker.walkTo(new WorldPoint(numbers[13], numbers[14], numbers[0]));
        }
    }

    static {
        // Order matters: initStrings and the decoders index numbers, so numbers must be filled
        // first.
        initNumbers();
        initStrings();
    }


    /**
     * Advances one dialog page per call, and only when a continue prompt is shown.
     */
    private void continueDialog() {
        if(isTrue(Dialog.canContinue())) {
            Dialog.continueSpace();
        }
    }

    private int getQuestProgress() {
        // Reads the quest's varp; the value is the progress that run switches on.
        return Vars.getVarp(QuestVarp.QUEST_WITCHS_POTION.getId());
    }


    /**
     * Exits early when the bought item numbers[15] is held, when neither numbers[16] nor
     * numbers[17] is held, or when at least 3 of numbers[22] are carried, so banking only runs in
     * between.
     */
    private void bankIngredients() {
        // if i already have this item, don't bank
        if(isTrue(Inventory.contains(numbers[15]))) {
            return;
        }
        // if i have neither of the required items, don't bank
        if(isFalse(Inventory.contains(numbers[16])) && isFalse(Inventory.contains(numbers[17]))) {
            return;
        }
        // if i already carry enough of the item, don't bank
        if(isTrue(Inventory.contains(numbers[22])) && isAtLeast(Inventory.getCount(true, numbers[22]), numbers[1])) {
            return;
        }
        // if the bank isn't open, go to the booth
        if(isFalse(Bank.isOpen())) {


            WorldPoint boothTile = new WorldPoint(numbers[23], numbers[24], numbers[0]);

            // Looks for objects named strings[8] exactly on the booth tile, not the nearest
            // anywhere.
            List<TileObject> booths = TileObjects.getAt(boothTile, strings[numbers[25]]);

            if(isTrue(booths.isEmpty())) {
                Walker.walkTo(new WorldPoint(numbers[23], numbers[24], numbers[0]));
                return;
            }


            // Only proceeds when exactly one match is found at the tile; an unreachable booth
            // triggers a walk back to the same tile.
            if(isEqual(booths.size(), numbers[2])) {
                if(isFalse(Reachable.isInteractable(booths.get(numbers[0])))) {
                    Walker.walkTo(new WorldPoint(numbers[23], numbers[24], numbers[0]));
                    return;
                }
                booths.get(numbers[0]).interact(strings[numbers[26]]);
            }
            // withdraw the item if the bank holds enough of it
        } else {
            // Withdraws exactly 3 of numbers[22], and only when the bank holds at least 3, so a
            // partial stack is never taken.
            if(isTrue(Bank.contains(numbers[22])) && isAtLeast(Bank.getCount(true, numbers[22]), numbers[1])) {
                Bank.withdraw(numbers[22], numbers[1], Bank.WithdrawMode.ITEM);
            }
        }
    }


    /**
     * Runs only while holding numbers[16] and neither numbers[27] nor numbers[28], and does
     * nothing once numbers[17] is held. If the NPC is present but unreachable or the player is
     * busy, it waits without walking.
     */
    private void collectIngredients() {
        // only collect while holding the required item and no ingredient has been gathered yet
        if(isFalse(Inventory.contains(numbers[16])) || isTrue(Inventory.contains(numbers[27])) || isTrue(Inventory.contains(numbers[28]))) {
            return;
        }

        if(!isTrue(Inventory.contains(numbers[17]))) {
            NPC npc = NPCs.getNearest(strings[numbers[32]]);
            TileItem droppedItem = TileItems.getNearest(numbers[27]);


            if(droppedItem != null && isTrue(Reachable.isInteractable(droppedItem))) {
                droppedItem.interact(strings[numbers[33]]);
            } else if(npc != null && isTrue(Reachable.isInteractable(npc)) && isNull(Players.getLocal().getInteracting())) {
                npc.interact(strings[numbers[34]]);
            } else if(isNull(npc)) {
                Walker.walkTo(new WorldPoint(numbers[35], numbers[4], numbers[0]));
            }
        }
    }


    /**
     * If a dialog is already open it feeds the given options in order instead of looking for the
     * NPC; otherwise it walks to npcTile when the NPC is missing or unreachable, or interacts with
     * strings[14].
     */
    private void talkToNpc(int id, WorldPoint npcTile, DialogOption... options) {
        if (isTrue(Dialog.isOpen())) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(id);

        if (npc == null || !isTrue(Reachable.isInteractable(npc))) {
            System.out.println(strings[numbers[41]]);
            Walker.walkTo(npcTile);
            return;
        }

        npc.interact(strings[numbers[40]]);
    }

    /**
     * Only talks once numbers[5] is in the inventory, which pickUpItem collects in the same
     * progress stage.
     */
    private void dialogFirst() {
        if(isFalse(Inventory.contains(numbers[5]))) {
            return;
        }

        talkToNpc(numbers[6], new WorldPoint(numbers[7], numbers[8], numbers[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    /**
     * Used in progress stage 0 after runQuestSteps; it is not gated on inventory, so it also makes
     * a walk or interaction while ingredients are still being gathered.
     */
    private void dialogSecond() {
        talkToNpc(numbers[6], new WorldPoint(numbers[7], numbers[8], numbers[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    /**
     * Returns while a dialog is open so that continueDialog, called next in run, can advance it.
     */
    private void interactNearestObject() {
        if (isTrue(Dialog.isOpen())) {
            return;
        }

        // Index numbers[0] is 0, so the object is found by the name strings[0] and used with
        // strings[1].
        TileObject nearest = TileObjects.getNearest(strings[numbers[0]]);

        if (nearest == null || !Reachable.isInteractable(nearest)) {
            Walker.walkTo(new WorldPoint(numbers[3], numbers[4], numbers[0]));
            return;
        }

        nearest.interact(strings[numbers[2]]);
    }

    /**
     * Skips once numbers[16] is held; otherwise it interacts with the nearest object numbers[36]
     * or walks to (3189, 3267, plane 0).
     */
    private void interactWithObject() {
        if(isTrue(Inventory.contains(numbers[16]))) {
            return;
        }
        TileObject object = TileObjects.getNearest(numbers[36]);


        if(object != null && isTrue(Reachable.isInteractable(object))) {
            object.interact(strings[numbers[37]]);
        } else {
            Walker.walkTo(new WorldPoint(numbers[38], numbers[39], numbers[0]));
        }
    }

    /**
     * Order follows the item chain: get numbers[16], collect a raw ingredient, use it on an object
     * to get numbers[17], bank for numbers[22], then buy numbers[15]; each step returns early when
     * its own inputs or output say it isn't due.
     */
    private void runQuestSteps() {
        interactWithObject();
        collectIngredients();
        useItemOnObject();
        bankIngredients();
        buyIngredient();
    }



    /**
     * Guice builds the task and supplies the config.
     */
    @Inject
    public CompleteWitchsPotionTask(SquireQuesterConfig config) {
        this.config = config;
    }


    /**
     * Needs numbers[16] and one of numbers[27] or numbers[28], and stops once numbers[17] exists;
     * numbers[27] is tried first when both are held.
     */
    private void useItemOnObject() {
        if(isFalse(Inventory.contains(numbers[16]))) {
            return;
        }
        if(isFalse(Inventory.contains(numbers[27])) && isFalse(Inventory.contains(numbers[28]))) {
            return;
        }
        if(isTrue(Inventory.contains(numbers[17]))) {
            return;
        }
        TileObject object = TileObjects.getNearest(numbers[29]);


        if(object != null && isTrue(Reachable.isInteractable(object))) {
            if(isTrue(Inventory.contains(numbers[27]))) {
                Inventory.getFirst(numbers[27]).useOn(object);
            } else if(isTrue(Inventory.contains(numbers[28]))) {
                Inventory.getFirst(numbers[28]).useOn(object);
            }

        } else {
            Walker.walkTo(new WorldPoint(numbers[30], numbers[31], numbers[0]));
        }
    }

    /**
     * Buys one numbers[15] only while holding both numbers[16] and numbers[17]; in every other
     * case it falls through and prints strings[5].
     */
    private void buyIngredient() {
        // if we already have the item, don't do anything
        if(isTrue(Inventory.contains(numbers[15]))) {
            return;
        }
        // buy only once both other required items are held
        if(isTrue(Inventory.contains(numbers[16]))) {
            if(isTrue(Inventory.contains(numbers[17]))) {
                // buy from the shop, opening it first if needed

                System.out.println(strings[numbers[9]]);

                // When the shop isn't open it tries the NPC numbers[18] with strings[7], else
                // walks to (3014, 3258, plane 0).
                if(isTrue(Shop.isOpen())) {
                    Shop.buyOne(numbers[15]);
                } else {
                    NPC witch = NPCs.getNearest(numbers[18]);
                    if(witch != null && isTrue(Reachable.isInteractable(witch))) {
                        witch.interact(strings[numbers[19]]);
                    } else {
                        Walker.walkTo(new WorldPoint(numbers[20], numbers[21], numbers[0]));
                    }
                }
                return;
            }
        }

        System.out.println(strings[numbers[12]]);
    }

    /**
     * Indices 0 to 42; several entries such as 2, 4 or 8 are used as indices into strings or
     * numbers rather than as ids.
     */
    private static void initNumbers() {
        numbers = new int[43];
        numbers[0] = 0;
        numbers[1] = 3;
        numbers[2] = 1;
        numbers[3] = 2968;
        numbers[4] = 3206;
        numbers[5] = 300;
        numbers[6] = 4619;
        numbers[7] = 2966;
        numbers[8] = 3205;
        numbers[9] = 6;
        numbers[10] = 2;
        numbers[11] = 4;
        numbers[12] = 5;
        numbers[13] = 2958;
        numbers[14] = 3203;
        numbers[15] = 221;
        numbers[16] = 1957;
        numbers[17] = 2146;
        numbers[18] = 5905;
        numbers[19] = 7;
        numbers[20] = 3014;
        numbers[21] = 3258;
        numbers[22] = 995;
        numbers[23] = 3091;
        numbers[24] = 3245;
        numbers[25] = 8;
        numbers[26] = 9;
        numbers[27] = 2134;
        numbers[28] = 2142;
        numbers[29] = 114;
        numbers[30] = 3211;
        numbers[31] = 3215;
        numbers[32] = 10;
        numbers[33] = 11;
        numbers[34] = 12;
        numbers[35] = 3194;
        numbers[36] = 3366;
        numbers[37] = 13;
        numbers[38] = 3189;
        numbers[39] = 3267;
        numbers[40] = 14;
        numbers[41] = 15;
        numbers[42] = 16;

    }





    /**
     * Base64-decodes the input, reads it as UTF-8, then XORs each char with the key char at the
     * same position modulo key length; with a 3-char key, char 4 uses key char 1.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = numbers[0];
        while (isLess(i, length)) {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }



    /**
     * Hashes the key to build the key spec; mode numbers[10] is 2, which equals
     * Cipher.DECRYPT_MODE. On any exception it prints the stack trace and returns null.
     */
    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[10], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Each of the 16 slots is filled by one of three decoders; the array size numbers[42] is 16.
     */
    private static void initStrings() {
        strings = new String[numbers[42]];

        strings[numbers[0]] = decryptDes("", "");

        strings[numbers[2]] = decryptDes("", "");

        strings[numbers[10]] = decryptWithHashedKey("", "");

        strings[numbers[1]] = decodeXor("", "");

        strings[numbers[11]] = decryptWithHashedKey("", "");

        strings[numbers[12]] = decodeXor("", "");

        strings[numbers[9]] = decryptWithHashedKey("", "");

        strings[numbers[19]] = decryptDes("", "");

        strings[numbers[25]] = decryptDes("", "");

        strings[numbers[26]] = decryptWithHashedKey("", "");

        strings[numbers[32]] = decodeXor("", "");

        strings[numbers[33]] = decryptWithHashedKey("", "");

        strings[numbers[34]] = decodeXor("", "");

        strings[numbers[37]] = decryptDes("", "");

        strings[numbers[40]] = decryptDes("", "");

        strings[numbers[41]] = decodeXor("", "");
    }



    /**
     * The digest is cut or padded to numbers[25], which is 8 bytes, the key length DES takes. Like
     * the hashed-key decoder, it returns null after printing any failure.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            numbers[25]), "DES");

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");

            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * These helpers only wrap a plain boolean, null or int comparison and add no other logic.
     */
    private static boolean isTrue(boolean in) {
        return in;
    }

    private static boolean isFalse(boolean in) {
        return !in;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

}
