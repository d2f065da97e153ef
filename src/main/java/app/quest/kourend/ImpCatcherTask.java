/*
 * Drives the Imp Catcher quest one small step per call. run reads the quest's varp stage and,
 * while it is 0 or 1, calls a fixed chain of helpers that restock supplies, pick up quest items
 * from the ground, fight imps and return to the quest NPC. Each helper checks the inventory for
 * the four items in constants[3] to constants[6] and returns early, so a call usually performs at
 * most one game action per helper. All ids, coordinates and action texts come from the static
 * constants and strings tables, which the static block fills before any method runs.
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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Imp Catcher"
)
public class ImpCatcherTask extends Task {
    /**
     * Supplies the selected quest; run does nothing unless it is IMP_CATCHER.
     */
    private final SquireQuesterConfig questerConfig;

    @Inject
    public ImpCatcherTask(SquireQuesterConfig questerConfig) {
        this.questerConfig = questerConfig;
    }

    @Override
    public boolean run() {
        if (!questerConfig.quest().equals(Quest2.IMP_CATCHER)) {
            return false;
        }

        // Stages 2 and above return false at once; only 0 and 1 reach the switch.
        int stage = getQuestStage();
        if (stage >= 2) {
            return false;
        }

        System.out.println(stage + "");
        // Case 1 falls through into case 0 when answerDialog returns false. Example: stage 1 with
        // three of the four items held makes answerDialog return false, so the restock, loot and
        // fight steps run and true is returned.
        switch (stage) {
            case 1: {
                if (answerDialog()) {
                    // After a successful hand-in step the switch ends and run returns false, not
                    // true.
                    break;
                }
                // not all beads held: gather them as at the start
            }
            case 0: {
                // Every helper runs on every pass and guards itself. Restocking comes first so the
                // fight step finds what it needs.
                restockSupplies();
                lootNearestItem();
                attackNearestImp();
                teleportHomeIfNeeded();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false when any of the four items is missing. Otherwise it advances the quest NPC's
     * dialogue and returns true.
     */
    private boolean answerDialog() {
        if (!Inventory.contains(constants[3]) || !Inventory.contains(constants[4]) || !Inventory.contains(constants[5]) || !Inventory.contains(constants[6])) {
            return false;
        }


        // NPC id constants[15], tile (3104, 3163) on plane 2. The options are passed in this order
        // to Dialog.invokeDialog whenever a dialogue is open.
        interactOrWalk(constants[15], new WorldPoint(constants[16], constants[17], constants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
        return true;
    }

    private void restockSupplies() {
        if (Inventory.contains(constants[33])) {
            Inventory.getFirst(constants[33]).interact(strings[constants[34]]);
            return;
        }

        // More than 10 of constants[25] skips all restocking. Example: 11 held returns here, 10
        // held goes on.
        if (Inventory.contains(constants[25]) && Inventory.getCount(true, constants[25]) > constants[14]) {
            return;
        }

        // bank when the inventory is nearly full, or when coins and the staff are both missing
        if (Inventory.getFreeSlots() <= constants[1] || (Inventory.getCount(true, constants[35]) < constants[36] && !Inventory.contains(constants[37]))) {
            if (!Bank.isOpen()) {
                // Looks for an object named strings[12] at (3186, 3436, 0). If none is found, the
                // player walks one tile west of it.
                List<TileObject> chests = TileObjects.getAt(new WorldPoint(constants[38], constants[39], constants[0]), strings[constants[40]]);
                if (chests.isEmpty()) {
                    Walker.walkTo(new WorldPoint(constants[41], constants[39], constants[0]));
                    return;
                }

                // Only an object list of exactly one entry is used. Two or more found ends the
                // call without acting.
                if (chests.size() == constants[2]) {
                    if (!Reachable.isInteractable(chests.get(constants[0]))) {
                        Walker.walkTo(new WorldPoint(constants[41], constants[39], constants[0]));
                        return;
                    }

                    chests.get(constants[0]).interact(strings[constants[42]]);
                }

                return;
            }

            if (Bank.isOpen()) {
                // Depositing everything leaves the inventory empty, so the withdraw check below,
                // in the same call, sees zero of constants[35].
                Bank.depositInventory();
            }
        }

        if (Bank.isOpen()) {
            // Withdraws 5000 when 5000 or fewer are held and the bank holds at least 5000.
            // Example: 300 held with 4000 banked withdraws nothing.
            if (Inventory.getCount(true, constants[35]) <= constants[36] && Bank.getCount(true, constants[35]) >= constants[36]) {
                Bank.withdraw(constants[35], constants[36], Bank.WithdrawMode.ITEM);
                sleep(constants[20]);
            }
        }

        // Until constants[37] is equipped, each call takes one step: wield it from the inventory,
        // buy one from an open shop, talk to NPC constants[44], or walk to (3202, 3433, 0).
        if (!Equipment.contains(constants[37])) {
            if (Inventory.contains(constants[37])) {
                Inventory.getFirst(constants[37]).interact(strings[constants[43]]);
                return;
            }

            if (Shop.isOpen()) {
                Shop.buyOne(constants[37]);
                return;
            }

            NPC npc = NPCs.getNearest(constants[44]);
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(strings[constants[45]]);
                return;
            }

            Walker.walkTo(new WorldPoint(constants[46], constants[47], constants[0]));
            return;
        }

        if (!Inventory.contains(constants[25])) {
            if (Shop.isOpen()) {
                Shop.buyFifty(constants[33]);
                return;
            }

            NPC npc = NPCs.getNearest(constants[48]);
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(strings[constants[49]]);
                return;
            }

            Walker.walkTo(new WorldPoint(constants[50], constants[51], constants[0]));
            sleep(constants[1]);
        }
    }

    /**
     * Acts only when all four items are held. Outside the six listed region ids it casts home
     * teleport. Inside them it heads to the quest NPC with the same dialogue chain as
     * answerDialog.
     */
    private void teleportHomeIfNeeded() {
        if (Inventory.contains(constants[3]) && Inventory.contains(constants[4]) && Inventory.contains(constants[5]) && Inventory.contains(constants[6])) {
            // outside the listed regions, teleport home first
            if (Players.getLocal().getWorldLocation().getRegionID() != constants[7] && Players.getLocal().getWorldLocation().getRegionID() != constants[8] && Players.getLocal().getWorldLocation().getRegionID() != constants[9] && Players.getLocal().getWorldLocation().getRegionID() != constants[10] && Players.getLocal().getWorldLocation().getRegionID() != constants[11] && Players.getLocal().getWorldLocation().getRegionID() != constants[12]) {
                // The cast needs the teleport off cooldown and an animation id of -1, so no cast
                // is issued while an animation plays.
                if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == constants[13]) {
                    Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                    sleep(constants[14]);
                }
            } else {
                interactOrWalk(constants[15], new WorldPoint(constants[16], constants[17], constants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
            }
        }
    }

    private void attackNearestImp() {
        // Without constants[25] no fighting is attempted.
        if (!Inventory.contains(constants[25])) {
            return;
        }

        if (Inventory.contains(constants[3]) && Inventory.contains(constants[4]) && Inventory.contains(constants[5]) && Inventory.contains(constants[6])) {
            return;
        }

        // a missing item lies on the ground, leave it to lootNearestItem
        if (!Inventory.contains(constants[3]) && TileItems.getNearest(constants[3]) != null) {
            return;
        }

        if (!Inventory.contains(constants[4]) && TileItems.getNearest(constants[4]) != null) {
            return;
        }

        if (!Inventory.contains(constants[5]) && TileItems.getNearest(constants[5]) != null) {
            return;
        }

        if (!Inventory.contains(constants[6]) && TileItems.getNearest(constants[6]) != null) {
            return;
        }

        // While the player is interacting with something, this call leaves the current fight
        // alone.
        if (Players.getLocal().getInteracting() != null) {
            return;
        }

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }

        // When autocast is off, clicks widget (201, 1, 1) with strings[8] and widget (593, 26)
        // with strings[9], then returns. The next call checks autocast again before attacking.
        if (!Magic.isAutoCasting()) {
            if (Inventory.contains(constants[25])) {
                if (Widgets.get(constants[26], constants[2], constants[2]) != null) {
                    Widgets.get(constants[26], constants[2], constants[2]).interact(strings[constants[23]]);
                }

                if (Widgets.get(constants[27], constants[28]) != null) {
                    Widgets.get(constants[27], constants[28]).interact(strings[constants[24]]);
                }

                return;
            }
        }

        // Matches NPCs named strings[18] that are not dead.
        NPC imp = NPCs.getNearest(npc -> npc.getName().equals(strings[constants[53]]) && !npc.isDead());
        if (imp != null && Reachable.isInteractable(imp)) {
            // Attacks only inside region 10290 or 10546. Otherwise, or when no reachable match
            // exists, it walks to (2627, 3216, 0).
            if (Players.getLocal().getWorldLocation().getRegionID() != constants[29] && Players.getLocal().getWorldLocation().getRegionID() != constants[30]) {
                Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
                return;
            }

            imp.interact(strings[constants[14]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
        }
    }

    /**
     * Continues any open dialogue with the given options. In the same call it also interacts with
     * the nearest NPC of npcId using strings[17], or walks to worldPoint when that NPC is absent
     * or unreachable.
     */
    private void interactOrWalk(int npcId, WorldPoint worldPoint, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
        }

        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(strings[constants[52]]);
        } else {
            Walker.walkTo(worldPoint);
        }
    }

    /**
     * Takes the nearest ground item whose name contains strings[19]. It is picked up only if its
     * name matches the text paired with a missing inventory item. The first matching branch wins,
     * so at most one pickup happens per call.
     */
    private void lootNearestItem() {
        TileItem item = TileItems.getNearest(groundItem -> groundItem.getName().contains(strings[constants[54]]));
        if (item == null) return;
        // Pairs: constants[3] with strings[0], constants[4] with strings[2], constants[5] with
        // strings[4], constants[6] with strings[6]. Each is taken with the action one index
        // higher.
        if (!Inventory.contains(constants[3]) && item.getName().contains(strings[constants[0]])) {
            item.interact(strings[constants[2]]);
        } else if (!Inventory.contains(constants[4]) && item.getName().contains(strings[constants[1]])) {
            item.interact(strings[constants[18]]);
        } else if (!Inventory.contains(constants[5]) && item.getName().contains(strings[constants[19]])) {
            item.interact(strings[constants[20]]);
        } else if (!Inventory.contains(constants[6]) && item.getName().contains(strings[constants[21]])) {
            item.interact(strings[constants[22]]);
        }
    }

    private int getQuestStage() {
        return Vars.getVarp(QuestVarp.QUEST_IMP_CATCHER.getId());
    }

    /**
     * Hashes the UTF-8 key, uses the digest as the secret key, and decrypts the Base64-decoded
     * text. Mode 2 is Cipher.DECRYPT_MODE. Any exception prints a stack trace and yields null.
     */
    private static String decryptWithHashedKey(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String cipherText, String key) {
        try {
            // The digest is cut to 8 bytes (constants[23]), the key length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the text, then XORs each character with the key's characters in turn,
     * wrapping around. Example: with a three-character key, text character 4 uses keyChars[1].
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = constants[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIdx++ % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    /**
     * Holds 20 entries (constants[55]) and is always indexed through values from constants.
     */
    private static String[] strings;
    // item, npc and widget ids, coordinates, region ids and indexes used by this task
    private static int[] constants;

    static {
        // Every entry must be set before initStrings runs, because it sizes and indexes strings
        // through these values.
        constants = new int[56];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 1470;
        constants[4] = 1472;
        constants[5] = 1474;
        constants[6] = 1476;
        constants[7] = 12850;
        constants[8] = 12849;
        constants[9] = 12593;
        constants[10] = 12594;
        constants[11] = 12338;
        constants[12] = 12337;
        constants[13] = -1;
        constants[14] = 10;
        constants[15] = 7746;
        constants[16] = 3104;
        constants[17] = 3163;
        constants[18] = 3;
        constants[19] = 4;
        constants[20] = 5;
        constants[21] = 6;
        constants[22] = 7;
        constants[23] = 8;
        constants[24] = 9;
        constants[25] = 558;
        constants[26] = 201;
        constants[27] = 593;
        constants[28] = 26;
        constants[29] = 10290;
        constants[30] = 10546;
        constants[31] = 2627;
        constants[32] = 3216;
        constants[33] = 12736;
        constants[34] = 11;
        constants[35] = 995;
        constants[36] = 5000;
        constants[37] = 1381;
        constants[38] = 3186;
        constants[39] = 3436;
        constants[40] = 12;
        constants[41] = 3185;
        constants[42] = 13;
        constants[43] = 14;
        constants[44] = 2880;
        constants[45] = 15;
        constants[46] = 3202;
        constants[47] = 3433;
        constants[48] = 11435;
        constants[49] = 16;
        constants[50] = 3254;
        constants[51] = 3401;
        constants[52] = 17;
        constants[53] = 18;
        constants[54] = 19;
        constants[55] = 20;
        // Runs last in the static block, after constants[55] and every index it reads have been
        // assigned.
        initStrings();
    }


    private static void initStrings() {
        // Each of the 20 slots is assigned exactly once. For example, constants[18] holds 3, so
        // that line fills strings[3].
        strings = new String[constants[55]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = decryptWithHashedKey("", "");
        strings[constants[1]] = decryptWithHashedKey("", "");
        strings[constants[18]] = decryptDes("", "");
        strings[constants[19]] = decryptDes("", "");
        strings[constants[20]] = decryptDes("", "");
        strings[constants[21]] = xorDecode("", "");
        strings[constants[22]] = decryptWithHashedKey("", "");
        strings[constants[23]] = decryptWithHashedKey("", "");
        strings[constants[24]] = xorDecode("", "");
        strings[constants[14]] = xorDecode("", "");
        strings[constants[34]] = xorDecode("", "");
        strings[constants[40]] = xorDecode("", "");
        strings[constants[42]] = decryptDes("", "");
        strings[constants[43]] = xorDecode("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[49]] = decryptWithHashedKey("", "");
        strings[constants[52]] = xorDecode("", "");
        strings[constants[53]] = decryptWithHashedKey("", "");
        strings[constants[54]] = decryptWithHashedKey("", "");
    }
}
