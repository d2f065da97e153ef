/*
 * Drives one quest as a stage machine that advances one small step per call to run. run reads the
 * quest varp, leaves when another quest is configured or the value is 30 or more, and dispatches
 * on stage values 0 to 10. Each helper checks the current world (inventory, nearby NPCs, objects,
 * ground items, open dialog, region) and usually performs a single action or nothing, so progress
 * comes from run being called again. Most conversations go through talkOrWalk, which feeds a
 * scripted option sequence to an open dialog, clicks the NPC, or walks to a fixed tile. The
 * STRINGS table is filled once at class load and supplies the action and name strings passed to
 * interactions.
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
import javax.crypto.spec.DESKeySpec;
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
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Dwarf Cannon"
)
public class DwarfCannonQuester extends Task {

    /**
     * Each slot is read by a fixed index below, so a slot's position must stay in step with its
     * uses; the two cipher decoders return null when they fail, and that null is then passed on as
     * is.
     */
    private static final String[] STRINGS = new String[15];

    static {
        // Runs once at class load, before any instance exists, so every step sees a filled table;
        // the decoder differs per slot and must match how that slot's text was encoded.
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = xorDecode("", "");
        STRINGS[2] = decryptWithHashedKey("", "");
        STRINGS[3] = desDecrypt("", "");
        STRINGS[4] = xorDecode("", "");
        STRINGS[5] = decryptWithHashedKey("", "");
        STRINGS[6] = xorDecode("", "");
        STRINGS[7] = desDecrypt("", "");
        STRINGS[8] = desDecrypt("", "");
        STRINGS[9] = desDecrypt("", "");
        STRINGS[10] = xorDecode("", "");
        STRINGS[11] = xorDecode("", "");
        STRINGS[12] = decryptWithHashedKey("", "");
        STRINGS[13] = decryptWithHashedKey("", "");
        STRINGS[14] = desDecrypt("", "");
    }

    /**
     * Only quest() is read, as the gate at the top of run.
     */
    private final SquireQuesterConfig config;
    
    
    /**
     * Guice supplies the config through this constructor.
     */
    @Inject
    public DwarfCannonQuester(final SquireQuesterConfig config) {
        this.config = config;

    }
    /**
     * Returns true only when stage 0 to 10 was dispatched; for example stage 15 passes the 30
     * check but falls to default and returns false.
     */
    @Override
    public boolean run() {
        if (!config.quest().equals(Quest2.DWARF_CANNON)) return false;
        final int questState = getQuestVarp();
        if (questState >= 30) return false;
        System.out.println(""+ questState);

        switch (questState) {
            case 0:
                chooseDialogOption();
                break;
            // All three helpers run in one call, but each guards on item 2347: takeNearestItem
            // acts only without it, interactObjectWhenIdle only with it.
            case 1:
                takeNearestItem();
                interactObjectWhenIdle();
                answerDialogs();
                break;
            case 2:
                interactNearestObject();
                break;
            // interactNearestObject acts only without item 0 and answerQuestDialog only with it,
            // so at most one of the two acts in a given call.
            case 3:
                interactNearestObject();
                answerQuestDialog();
                break;
            // Stages 4 and 5 share the same step.
            case 4:
                interactCannonSite();
                break;
            case 5:
                interactCannonSite();
                break;
            case 6:
                continueDialog();
                answerDialog();
                break;
            case 7:
                useItemOnObject();
                clickWidgets();
                break;
            // answerDialogs re-reads the varp itself and picks its stage 8 script.
            case 8:
                answerDialogs();
                break;
            case 9:
                homeTeleport();
                break;
            // For region exactly 11570 fetchCannonItems runs, handleRegionDialog returns at once
            // and logRegion prints; below 11570 only logRegion acts, by calling answerDialogs.
            case 10:
                fetchCannonItems();
                handleRegionDialog();
                logRegion();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The region is read twice; at 11570 or above it only prints, below it defers to
     * answerDialogs, which at stage 10 talks to NPC 5191.
     */
    private void logRegion() {
        System.out.println(Players.getLocal().getWorldLocation().getRegionID());
        if (Players.getLocal().getWorldLocation().getRegionID() >= 11570) {

            System.out.println(STRINGS[0]);
        } else {
            answerDialogs();
        }
    }

    /**
     * Does nothing unless the 409 panel is present, then clicks six of its children in the listed
     * order within one call.
     */
    private void clickWidgets() {
        if(Widgets.get(409, 6) == null)return;
        // packed ids of children 3, 8, 2, 7, 1 and 9 in widget group 409
        Widgets.fromId(26804227).interact(0,28,0,26804227);
        Widgets.fromId(26804232).interact(0,28,0,26804232);
        Widgets.fromId(26804226).interact(0,28,0,26804226);
        Widgets.fromId(26804231).interact(0,28,0,26804231);
        Widgets.fromId(26804225).interact(0,28,0,26804225);
        Widgets.fromId(26804233).interact(0,28,0,26804233);
    }

    /**
     * Acts only above region 11570 and only once at least 30 of item 995 are held, counting
     * stacks, which is the amount fetchCannonItems withdraws.
     */
    private void handleRegionDialog() {
        if (Players.getLocal().getWorldLocation().getRegionID() <= 11570) {
            System.out.println(STRINGS[3]);
            return;
        }
        if (!Inventory.contains(995) || Inventory.getCount(true,995) < 30) return;

        int npcId = 8763;
        WorldPoint npcSpot = new WorldPoint(2915, 3227, 0);
        DialogOption[] dialogOptions = new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE};
        talkOrWalk(npcId, npcSpot, dialogOptions);
    }

    /**
     * The object lookup happens first, but nothing is done while NPC 5190 is nearby; with no
     * matching object at the tile it walks there, otherwise it clicks the first match.
     */
    private void interactCannonSite() {
        NPC goblin = NPCs.getNearest(5190);
        WorldPoint cannonSite = new WorldPoint(2571, 9850, 0);
        List<TileObject> cannonSiteObjects = TileObjects.getAt(cannonSite, STRINGS[5]);
        if (goblin != null) return;

        if (cannonSiteObjects.isEmpty()) {
            Walker.walkTo(new WorldPoint(2571, 9850, 0));
            return;
        }
        cannonSiteObjects.get(0).interact(STRINGS[6]);
    }

    /**
     * While the 409 panel is shown this does nothing, leaving clickWidgets in the same stage to
     * act on the panel.
     */
    private void useItemOnObject() {
        if (!Inventory.contains(1)) return;
        if (Widgets.get(409, 6) != null) return;
        Inventory.getFirst(1).useOn(TileObjects.getNearest(STRINGS[4]));
    }

    /**
     * In stage 6 this runs before answerDialog, advancing one continue prompt and pausing before
     * the scripted options are sent.
     */
    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(2);
        }
    }

    /**
     * All NPC 5191 scripts use the same NPC and tile and differ only in the option sequence handed
     * to talkOrWalk.
     */
    private void chooseDialogOption() {
        int npcId = 5191;
        WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
        DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE};
        talkOrWalk(npcId, npcSpot, dialogOptions);
    }

    private void answerDialog() {
        int npcId = 5191;
        WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
        DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE};
        talkOrWalk(npcId, npcSpot, dialogOptions);
    }

    /**
     * Only runs while item 0 is held, the case in which interactNearestObject returns early.
     */
    private void answerQuestDialog() {
        if (!Inventory.contains(0)) return;

        int npcId = 5191;
        WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
        DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE};
        talkOrWalk(npcId, npcSpot, dialogOptions);
    }

    /**
     * Skipped entirely while item 14 is held; the varp is read afresh for each branch, and stages
     * other than 1, 8 and 10 do nothing.
     */
    private void answerDialogs() {
        if (Inventory.contains(14)) return;

        if (getQuestVarp() == 1) {
            int npcId = 5191;
            WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
            DialogOption[] dialogOptions = new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE};
            talkOrWalk(npcId, npcSpot, dialogOptions);
        }
        if (getQuestVarp() == 8) {
            int npcId = 5191;
            WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
            DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO};
            talkOrWalk(npcId, npcSpot, dialogOptions);
        }
        if (getQuestVarp() == 10) {
            int npcId = 5191;
            WorldPoint npcSpot = new WorldPoint(2567, 3458, 0);
            DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.CHAT_OPTION_TWO};
            talkOrWalk(npcId, npcSpot, dialogOptions);
        }

    }

    /**
     * The threshold here is 11574 rather than 11570; below it the spell is cast only when off
     * cooldown and idle (animation -1), otherwise NPC 1400 at the fixed tile is handled.
     */
    private void homeTeleport() {
        if (Players.getLocal().getWorldLocation().getRegionID() < 11574) {
            if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == -1) {
                Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                sleep(10);
            }
        } else {
            int npcId = 1400;
            WorldPoint npcSpot = new WorldPoint(3010, 3453, 0);
            DialogOption[] dialogOptions = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE};
            talkOrWalk(npcId, npcSpot, dialogOptions);
        }
    }

    /**
     * Waits while animating and advances an open dialog before anything else, so the object click
     * happens only on an idle call with no dialog.
     */
    private void interactObjectWhenIdle() {
        if (Players.getLocal().getAnimation() != -1) return;

        if (Dialog.isOpen()) {
            Dialog.continueSpace();
            sleep(10);
            return;
        }

        if (!Inventory.contains(2347)) {
            return;
        }
        // Picks the nearest object among ids 14 to 20 and returns if none is found or it cannot be
        // reached.
        TileObject target = TileObjects.getNearest (14, 15, 16, 17, 18, 19, 20);

        if (target == null || !Reachable.isInteractable(target)) return;

        target.interact(STRINGS[9]);
    }

    /**
     * Returns while item 0 is held; a continue prompt takes priority over the object.
     */
    private void interactNearestObject() {
        if (Inventory.contains(0)) return;

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return;
        }
        TileObject object = TileObjects.getNearest (15596);

        // A missing or unreachable object 15596 sends the player to a fixed tile on plane 2.
        if (object == null || !Reachable.isInteractable(object)) {
            System.out.println(STRINGS[8]);
            Walker.walkTo(new WorldPoint(2567, 3443, 2));
            return;
        }

        object.interact(STRINGS[7]);
    }

    /**
     * With no matching ground item nearby nothing happens; an unreachable one is walked to first
     * and picked up on a later call.
     */
    private void takeNearestItem() {
        if (Inventory.contains(2347)) return;

        TileItem hammer = TileItems.getNearest(2347);
        if (hammer != null && Reachable.isInteractable(hammer)) {
            hammer.interact(STRINGS[10]);
        } else if (hammer != null) {
            Walker.walkTo(hammer.getWorldLocation());
        }
    }

    /**
     * Priority order: stop if item 314 is held or the player is already interacting, then pick up
     * a reachable ground item, then click a reachable NPC, and only otherwise walk to the fixed
     * tile.
     */
    private void walkToNearbyTarget() {
        if (Inventory.contains(314)) return;

        if (Players.getLocal().getInteracting() != null) return;

        NPC nearestNpc = NPCs.getNearest(STRINGS[11]);
        TileItem groundItem = TileItems.getNearest(314);

        if (groundItem != null && Reachable.isInteractable(groundItem)) {
            groundItem.interact(STRINGS[12]);
            return;
        }

        if (nearestNpc != null && Reachable.isInteractable(nearestNpc) && Players.getLocal().getInteracting() == null) {
            nearestNpc.interact(STRINGS[13]);
            return;
        } else {
            Walker.walkTo(new WorldPoint(3232, 3296, 0));
        }
    }

    /**
     * Delegates directly to walkToNearbyTarget.
     */
    private void interactNearby() {

        walkToNearbyTarget();
    }

    /**
     * Works only from region 11570 upward and stops once 30 or more of item 995 are held.
     */
    private void fetchCannonItems() {
        if (Players.getLocal().getWorldLocation().getRegionID() < 11570) return;
        if (Inventory.contains(995) && Inventory.getCount(true, 995) >= 30) return;

        if (!Bank.isOpen()) {
            WorldPoint bankTile = new WorldPoint(3013, 3354, 0);
            List<TileObject> bankChests = TileObjects.getAt(bankTile, STRINGS[1]);
            // With no match the player walks to the tile; exactly one match is walked to or
            // clicked; more than one match leads straight to the return below with no action.
            if (bankChests.isEmpty()) {
                Walker.walkTo(new WorldPoint(3013, 3354, 0));
                return;
            } else if (bankChests.size() == 1) {
                if (!Reachable.isInteractable(bankChests.get(0))) {
                    Walker.walkTo(new WorldPoint(3013, 3354, 0));
                    return;
                } else {
                    bankChests.get(0).interact(STRINGS[2]);
                }
            }
            return;
        }
        // Withdraws a fixed 30, so holding 12 when the bank opens ends with 42; with fewer than 30
        // in the bank nothing is withdrawn.
        if (Bank.contains(995) && Bank.getCount(true, 995) >= 30) {
            Bank.withdraw(995, 30, Bank.WithdrawMode.ITEM);
        }
    }



    /**
     * Read fresh on each call, so answerDialogs sees any change made since run took its value.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_DWARF_CANNON.getId());
    }


    /**
     * Hashes pwd as UTF-8, keeps the first DESKeySpec.DES_KEY_LEN (8) bytes as the DES key,
     * Base64-decodes the text, decrypts it and rebuilds a UTF-8 string; any exception prints a
     * stack trace and yields null.
     */
    private static String desDecrypt(String encryptedText, String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(md.digest(pwd.getBytes(StandardCharsets.UTF_8)), DESKeySpec.DES_KEY_LEN), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as desDecrypt, except the whole digest becomes the key, so its length equals the
     * digest's output length, and the cipher and key algorithms come from the getInstance and
     * SecretKeySpec arguments.
     */
    private static String decryptWithHashedKey(String encryptedText, String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec sks = new SecretKeySpec(md.digest(pwd.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After Base64 decoding, character i is XORed with key[i % key.length], so with a
     * three-character key the fourth character reuses key[0]; nothing is caught here, so an
     * exception during the static block aborts class initialization.
     */
    private static String xorDecode(String encryptedText, String key) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keys = key.toCharArray();
        int counter = 0;
        char[] encryptedCharArr = encryptedText.toCharArray();
        int length = encryptedCharArr.length;

        for(int index = 0; index < length; ++index) {
            char encryptedChar = encryptedCharArr[index];
            decrypted.append((char)(encryptedChar ^ keys[counter++ % keys.length]));
        }

        return String.valueOf(decrypted);
    }

    /**
     * An open dialog gets the whole option sequence without checking which NPC opened it;
     * otherwise the NPC is clicked when reachable, or the player walks to npcSpot and pauses.
     */
    private void talkOrWalk(int npcID, WorldPoint npcSpot, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {

            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC npc = NPCs.getNearest(npcID);

        if (npc == null || !Reachable.isInteractable(npc)) {
            System.out.println("" + npcID + "" + npcSpot);
            Walker.walkTo(npcSpot);
            sleep(2);
        } else {
            npc.interact(STRINGS[14]);
        }
    }

}
