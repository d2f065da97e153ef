/*
 * Walks a character through the Prince Ali Rescue quest one small step per call. run() first
 * checks that the configured quest is this one, reads the quest's varp and waits while the local
 * player plays any of four listed animations. It then dispatches on the varp value to stage
 * handlers that inspect inventory, bank, open dialogs and nearby NPCs, objects and ground items,
 * and issue a few actions such as walking, interacting, using items, banking or buying before
 * returning. Progress comes from repeated calls, and each handler guards itself on held items, so
 * several can run in sequence in one call and only those whose conditions hold act. Every numeric
 * id, coordinate, amount and table index comes from the static intConstants table. Interaction
 * verbs, object and NPC names and log messages come from stringConstants, which the static
 * initializer fills after intConstants.
 */
package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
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
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescueTask extends Task
{
    Item spareItemOne;
    Item spareItemTwo;
    Item spareItemThree;
    Item spareItemFour;
    Item spareItemFive;
    Item spareItemSix;
    Item spareItemSeven;
    Item spareItemEight;
    Item spareItemNine;
    Item spareItemTen;
    Item spareItemEleven;
    Item spareItemTwelve;
    Item spareItemThirteen;
    Item spareItemFourteen;
    Item spareItemFifteen;
    Item spareItemSixteen;
    Item spareItemSeventeen;
    Item spareItemEighteen;
    Item spareItemNineteen;
    Item spareItemTwenty;
    /**
     * Holds every numeric value the class uses: item, NPC and object ids, world coordinates,
     * planes, amounts, sleep lengths, array lengths and indexes into stringConstants. One entry
     * often serves several roles; for example intConstants[11] is the cipher mode, a plane and a
     * string slot index, and intConstants[12] is an item amount, a sleep length and the string
     * slot for the NPC action. Changing one value therefore changes every place that reads it.
     */
    private static int[] intConstants;
    /**
     * Text looked up through intConstants entries, as in stringConstants[intConstants[26]]. Slots
     * that initStringConstants never assigns, and slots whose decoder failed, stay null, so every
     * index read here must be one the initializer fills.
     */
    private static String[] stringConstants;
    /**
     * Queried through isQuesting() in handleObjectsStage, where it decides which of the object
     * interactions apply.
     */
    private final SquireQuester quester;
    /**
     * Only its quest() value is read, in run(), to decide whether this task acts at all.
     */
    private final SquireQuesterConfig questConfig;

    /**
     * intConstants has to be filled first, because initStringConstants reads it for the string
     * array length, for every slot index and, through the decoders, for the loop start, key length
     * and cipher mode; swapping the two calls would throw a NullPointerException during class
     * initialization.
     */
    static
    {
        initIntConstants();
        initStringConstants();
    }

    /**
     * Call sites turn each boolean into 1 or 0 and pass it through isZero or isNonZero, so
     * isNonZero(x ? 1 : 0) means x and isZero(x ? 1 : 0) means !x; the helpers below each wrap a
     * single operator in the same way.
     */
    private static boolean isNotNull(Object o)
    {
        return o != null;
    }

    private static boolean notEquals(int i, int i1)
    {
        return i != i1;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8 text, then XORs each character with the
     * key character at the same position, repeating the key as often as needed. XOR with the same
     * key reverses itself, so applying the same key to the output yields the text that was XORed.
     */
    private static String decodeBase64Xor(String encoded, String key)
    {
        // The XOR works on the decoded characters rather than raw bytes, so multi-byte UTF-8
        // sequences count as one character when positions are paired with the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex starts from the same table value as i and both advance together, so the two
        // always step in lockstep.
        int keyIndex = intConstants[0];
        char[] chars;
        chars = encoded.toCharArray();
        int len = chars.length;
        for (int i = intConstants[0]; isLessThan(i, len); ++i, ++keyIndex)
        {
            // The modulo cycles the key; with a three-character key, the character at position 3
            // is XORed with keyChars[0], position 4 with keyChars[1], and so on.
            sb.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest, keeps the first intConstants[23] bytes of
     * the digest as a DES key, decrypts the Base64-decoded data and returns it as UTF-8 text. Any
     * exception from the digest lookup, the key, the cipher or the padding is printed and the
     * method returns null, which leaves the receiving string slot null.
     */
    private static String decryptDes(String data, String key)
    {
        try
        {
            // Arrays.copyOf cuts the digest down, or pads it with zero bytes, to exactly
            // intConstants[23] bytes before it becomes the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[23]),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[11] is the length of a two-space string, 2, which is the value of
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int i, int i1)
    {
        return i < i1;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isAtLeast(int i, int i1)
    {
        return i >= i1;
    }

    /**
     * Works like decryptDes, except that the whole digest becomes the key and the algorithm names
     * come from the literals here; failures are printed and give null in the same way.
     */
    private static String decryptWithHashedKey(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isEqualsValue(int i, int i1)
    {
        return i == i1;
    }

    /**
     * Handles varp stage 40. When the NPC with id intConstants[34] is missing or not interactable,
     * the character walks toward a fixed point; otherwise the first held item with id
     * intConstants[35] is used on that NPC.
     */
    private void useItemOnNearestNpc()
    {
        // intConstants[6] is the length of a one-character string, so each id array built this way
        // has exactly one slot, and intConstants[0], its only valid index, must therefore be zero.
        // The same pattern recurs throughout the class to pass a single id to the varargs lookups.
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[34];
        NPC nearest = NPCs.getNearest(ids);
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            // WorldPoint takes x, y and plane; intConstants[0], which is zero, puts the target on
            // the ground plane.
            Walker.walkTo(new WorldPoint(intConstants[36], intConstants[37], intConstants[0]));
        }
        else
        {
            int[] ids2 = new int[intConstants[6]];
            ids2[intConstants[0]] = intConstants[35];
            Inventory.getFirst(ids2).useOn(nearest);
        }
    }

    /**
     * First half of varp stage 50. It does nothing while NPC intConstants[18] is already
     * interactable, because useItemWithDialogOptionsTwo, which run() calls next, only acts in that
     * case. Otherwise it uses item intConstants[17] on object intConstants[16], walking toward the
     * object first when it is not interactable.
     */
    private void useItemOnNearestObject()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[18];
        if (isNonZero(Reachable.isInteractable(NPCs.getNearest(ids)) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[16];
        TileObject nearest = TileObjects.getNearest(ids0);
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            // Walks to the object's own tile when it is loaded but not interactable, and falls
            // back to the fixed point only when no such object is found.
            Walker.walkTo(isNotNull(nearest) ? nearest.getWorldLocation() : new WorldPoint(intConstants[19], intConstants[20], intConstants[0]));
        }
        else
        {
            int[] ids2 = new int[intConstants[6]];
            ids2[intConstants[0]] = intConstants[17];
            Inventory.getFirst(ids2).useOn(nearest);
        }
    }

    /**
     * Part of varp stage 20. It acts only while item intConstants[57] is held and item
     * intConstants[46] is not. An open dialog is advanced with a fixed option sequence and the
     * method returns; otherwise it walks toward NPC intConstants[58] or interacts with it.
     */
    private void talkToNearestNpc()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[46];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[57];
        if (isZero(Inventory.contains(ids0) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[14]]);
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            // Returning right after invoking the dialog keeps the walk or interact below from
            // running while a conversation is still in progress.
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE);
            return;
        }
        int[] ids2 = new int[intConstants[6]];
        ids2[intConstants[0]] = intConstants[58];
        NPC nearest = NPCs.getNearest(ids2);
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[22]]);
            Walker.walkTo(new WorldPoint(intConstants[59], intConstants[60], intConstants[0]));
        }
        else
        {
            // stringConstants[intConstants[10]] is the interaction verb sent to the NPC.
            nearest.interact(stringConstants[intConstants[10]]);
        }
    }

    /**
     * Part of varp stage 20. Only when both items intConstants[61] and intConstants[62] are held,
     * it uses the first of the former on the first of the latter; with either item missing it does
     * nothing.
     */
    private void combineItems()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[61];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            int[] ids1 = new int[intConstants[6]];
            ids1[intConstants[0]] = intConstants[62];
            if (isNonZero(Inventory.contains(ids1) ? 1 : 0))
            {
                System.out.println(stringConstants[intConstants[23]]);

                int[] ids2 = new int[intConstants[6]];
                ids2[intConstants[0]] = intConstants[61];
                Item first = Inventory.getFirst(ids2);

                int[] ids3 = new int[intConstants[6]];
                ids3[intConstants[0]] = intConstants[62];
                Item other = Inventory.getFirst(ids3);

                first.useOn(other);
            }
        }
    }

    /**
     * The varp value read here is the stage number that run() switches on.
     */
    private int getQuestVarp()
    {
        return Vars.getVarp(QuestVarp.QUEST_PRINCE_ALI_RESCUE.getId());
    }

    /**
     * Acts only while item intConstants[35] is held and item intConstants[73] is not. If a shop
     * window is already open it buys one intConstants[73]. Because nothing returns after the
     * purchase, the same call still walks toward or interacts with NPC intConstants[80].
     */
    private void buyFromShopAndTalk()
    {
        if (isNonZero(isMissing(intConstants[35]) ? 1 : 0))
        {
            return;
        }
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[73];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }

        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[80];
        NPC nearest = NPCs.getNearest(ids0);

        if (isNonZero(Shop.isOpen() ? 1 : 0))
        {
            Shop.buyOne(intConstants[73]);
        }

        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[81], intConstants[82], intConstants[0]));
        }
        else
        {
            nearest.interact(stringConstants[intConstants[52]]);
        }
    }

    /**
     * Part of varp stage 20. It stops once item intConstants[57] or item intConstants[62] is held;
     * otherwise it talks to NPC intConstants[64] near a fixed point, answering dialogs with the
     * long option sequence passed to interactNpcOrWalk.
     */
    private void talkToShopNpc()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[57];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[62];
        if (isNonZero(Inventory.contains(ids0) ? 1 : 0))
        {
            return;
        }
        this.interactNpcOrWalk(
                intConstants[64],
                new WorldPoint(intConstants[65], intConstants[66], intConstants[0]),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Acts only while item id is not held. With no object named objectName in view, it logs and
     * walks to point with the Walker pathfinder. With the object in view but not interactable, it
     * steps toward the object's tile with Movement.walkTo. Once the object is interactable it
     * invokes action on it. Each branch repeats the nearest-object lookup with a fresh one-name
     * array.
     */
    public void interactWithObject(int id, WorldPoint point, String objectName, String action)
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = id;
        if (isZero(Inventory.contains(ids) ? 1 : 0))
        {
            String[] names = new String[intConstants[6]];
            names[intConstants[0]] = objectName;
            if (!isNotNull(TileObjects.getNearest(names)))
            {
                System.out.println(stringConstants[intConstants[169]]);
                Walker.walkTo(point);
            }
            else
            {
                String[] names2 = new String[intConstants[6]];
                names2[intConstants[0]] = objectName;
                if (!isNonZero(Reachable.isInteractable(TileObjects.getNearest(names2)) ? 1 : 0))
                {
                    String[] names2a = new String[intConstants[6]];
                    names2a[intConstants[0]] = objectName;
                    Movement.walkTo(TileObjects.getNearest(names2a).getWorldLocation());
                }
                else
                {
                    String[] names2b = new String[intConstants[6]];
                    names2b[intConstants[0]] = objectName;
                    TileObjects.getNearest(names2b).interact(action);
                }
            }
        }
    }

    /**
     * Acts only while item intConstants[67] is held and fewer than three of item intConstants[68]
     * are held. The first branch banks for item intConstants[140]. The second, while fewer than
     * three of items intConstants[146] and intConstants[68] are held together, interacts with a
     * matching NPC and returns. The third, once the total is exactly three and intConstants[146]
     * is held, uses the production interface on a named object.
     */
    private void handleBankAndProduction()
    {
        if (isNonZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            return;
        }
        // intConstants[12] is the length of a three-space string, so the amount is 3.
        // intConstants[0] != 0 is false, so needsItem is called with stacks set to false.
        if (isZero(needsItem(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[139]]);

        if (isNonZero(isMissing(intConstants[140]) ? 1 : 0))
        {
            if (isZero(Bank.isOpen() ? 1 : 0))
            {
                this.interactBankObject();
                return;
            }
            int[] ids = new int[intConstants[6]];
            ids[intConstants[0]] = intConstants[140];
            if (isNonZero(Bank.contains(ids) ? 1 : 0))
            {
                // Withdraws a quantity of intConstants[6], which is one, and returns so the bank
                // interface can update before the next call.
                Bank.withdraw(intConstants[140], intConstants[6], Bank.WithdrawMode.ITEM);
                return;
            }
            // Logs when the bank lacks the item and falls through; the next check then sees the
            // item still missing and skips the NPC branch.
            System.out.println(stringConstants[intConstants[141]]);
        }
        // getItemCountTotal below 3 means more of items intConstants[146] or intConstants[68] are
        // still to be gathered.
        if (isZero(isMissing(intConstants[140]) ? 1 : 0) && isLessThan(this.getItemCountTotal(), intConstants[12]))
        {
            // The filter is true only for an NPC whose name equals
            // stringConstants[intConstants[173]] and which offers action
            // stringConstants[intConstants[174]]. A name mismatch returns the equals result, which
            // is false on that path; a matching name without the action sets i to 0 and gives
            // false; a matching name with the action sets i to 1 and gives true.
            NPC nearest = NPCs.getNearest(npc ->
            {
                int i;
                String namecheck = stringConstants[intConstants[173]];
                String actioncheck = stringConstants[intConstants[174]];

                if(npc.getName().equals(namecheck)) {
                    if(npc.hasAction(actioncheck)) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                } else {
                    return npc.getName().equals(namecheck);
                }

                return (i & 1) != 0;
            });

            // !notEquals means the id equals intConstants[142], so an NPC with that id is treated
            // like a missing or unreachable one and the character walks to the fixed point
            // instead.
            if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0) || !notEquals(nearest.getId(),
                    intConstants[142]))
            {
                Walker.walkTo(new WorldPoint(intConstants[144], intConstants[145], intConstants[0]));
            }
            else
            {
                nearest.interact(stringConstants[intConstants[143]]);
                return;
            }
        }

        // Requires exactly three, so a fourth item in total skips this branch altogether.
        if (isEqualsValue(this.getItemCountTotal(), intConstants[12]))
        {
            int[] ids = new int[intConstants[6]];
            ids[intConstants[0]] = intConstants[146];
            if (isNonZero(Inventory.contains(ids) ? 1 : 0))
            {
                if (isNonZero(Dialog.canContinue() ? 1 : 0))
                {
                    Dialog.continueSpace();
                }

                // intConstants[147] is minus the length of a one-character string, -1, the
                // animation value RuneLite reports when the player is not animating, so the method
                // waits while any animation plays.
                if (notEquals(Players.getLocal().getAnimation(), intConstants[147]))
                {
                    return;
                }
                String[] names = new String[intConstants[6]];
                names[intConstants[0]] = stringConstants[intConstants[148]];
                TileObject nearest = TileObjects.getNearest(names);
                if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                {
                    // The plane here is intConstants[6], one, unlike the ground-plane targets
                    // elsewhere.
                    Walker.walkTo(new WorldPoint(intConstants[151], intConstants[85], intConstants[6]));
                }
                else
                {
                    if (isZero(Production.isOpen() ? 1 : 0))
                    {
                        // Interacts only while the production interface is closed; chooseOption
                        // below runs in the same call either way, so it also acts once the
                        // interface has opened on a later call.
                        nearest.interact(stringConstants[intConstants[149]]);
                    }
                    Production.chooseOption(stringConstants[intConstants[150]]);
                }
            }
        }
    }

    /**
     * Part of varp stage 20. It acts only when items intConstants[38] and intConstants[46] are
     * held and item intConstants[39] is not, and then talks to NPC intConstants[34], the NPC used
     * in stage 40, with a long dialog sequence.
     */
    private void handlePrinceStage()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[38];
        if (isZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[46];
        if (isZero(Inventory.contains(ids0) ? 1 : 0))
        {
            return;
        }
        int[] ids1 = new int[intConstants[6]];
        ids1[intConstants[0]] = intConstants[39];
        if (isNonZero(Inventory.contains(ids1) ? 1 : 0))
        {
            return;
        }
        this.interactNpcOrWalk(intConstants[34], new WorldPoint(intConstants[36], intConstants[37], intConstants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Called from handleNpcsAndItems once item intConstants[83] is held. It runs up to four steps
     * in one call, each gated on held items and on quester.isQuesting(): fetching item
     * intConstants[86] from a named object, interacting with a named object while both items are
     * held, interacting with another named object while only intConstants[83] is held, and, while
     * questing, handling a third named object until item intConstants[72] is held.
     */
    private void handleObjectsStage()
    {
        if (!this.quester.isQuesting())
        {
            // interactWithObject acts only while item intConstants[86] is missing, so this line
            // does nothing once that item has been obtained.
            this.interactWithObject(
                    intConstants[86],
                    new WorldPoint(intConstants[87], intConstants[88], intConstants[0]),
                    stringConstants[intConstants[56]],
                    stringConstants[intConstants[47]]);
        }

        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[83];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            int[] ids0 = new int[intConstants[6]];
            ids0[intConstants[0]] = intConstants[86];
            if (isNonZero(Inventory.contains(ids0) ? 1 : 0))
            {
                String[] names = new String[intConstants[6]];
                names[intConstants[0]] = stringConstants[intConstants[89]];
                if (!isNotNull(TileObjects.getNearest(names)))
                {
                    // intConstants[11], two, is the plane of this walk target; the return skips
                    // the later steps in this call while the character travels.
                    Walker.walkTo(new WorldPoint(intConstants[92], intConstants[93], intConstants[11]));
                    return;
                }
                else
                {
                    String[] names0 = new String[intConstants[6]];
                    names0[intConstants[0]] = stringConstants[intConstants[90]];
                    TileObjects.getNearest(names0).interact(stringConstants[intConstants[91]]);
                }
            }
        }

        // Reuses the ids array from the block above, so this is the same check that item
        // intConstants[83] is held.
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            int[] ids0 = new int[intConstants[6]];
            ids0[intConstants[0]] = intConstants[86];
            if (isZero(Inventory.contains(ids0) ? 1 : 0))
            {
                String[] names = new String[intConstants[6]];
                names[intConstants[0]] = stringConstants[intConstants[94]];
                if (isNotNull(TileObjects.getNearest(names)) && isZero((this.quester.isQuesting()) ? 1 : 0))
                {
                    String[] names2 = new String[intConstants[6]];
                    names2[intConstants[0]] = stringConstants[intConstants[95]];
                    TileObjects.getNearest(names2).interact(stringConstants[intConstants[96]]);
                }
            }
        }

        // Runs only while quester.isQuesting() is true, the opposite of the condition on the first
        // and third steps.
        if (isNonZero((this.quester.isQuesting()) ? 1 : 0))
        {
            int[] ids0 = new int[intConstants[6]];
            ids0[intConstants[0]] = intConstants[72];
            if (isZero(Inventory.contains(ids0) ? 1 : 0))
            {
                String[] names = new String[intConstants[6]];
                names[intConstants[0]] = stringConstants[intConstants[97]];

                if (!isNotNull(TileObjects.getNearest(names)))
                {
                    Walker.walkTo(new WorldPoint(intConstants[100], intConstants[101], intConstants[0]));
                }
                else
                {
                    String[] names2 = new String[intConstants[6]];
                    names2[intConstants[0]] = stringConstants[intConstants[98]];
                    TileObjects.getNearest(names2).interact(stringConstants[intConstants[99]]);
                }
            }
        }
    }

    /**
     * Acts only while item intConstants[69] is held and fewer than two of item intConstants[63]
     * are held, and then walks toward object intConstants[135] or interacts with it.
     */
    private void handleObjectUse()
    {
        if (isNonZero(isMissing(intConstants[69]) ? 1 : 0))
        {
            return;
        }
        // intConstants[11] is 2, so this needs at least two of item intConstants[63], counted with
        // stacks false.
        if (isZero(needsItem(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[134]]);

        // Repeats the guard above, so it holds whenever this line is reached unless the inventory
        // changes between the two checks.
        if (isNonZero(needsItem(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0))
        {
            int[] ids = new int[intConstants[6]];
            ids[intConstants[0]] = intConstants[135];
            TileObject nearest = TileObjects.getNearest(ids);
            if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
            {
                Walker.walkTo(new WorldPoint(intConstants[137], intConstants[138], intConstants[0]));
            }
            else
            {
                nearest.interact(stringConstants[intConstants[136]]);
            }
        }
    }

    /**
     * Acts only when at least three of item intConstants[68] are held and item intConstants[69] is
     * not, and then walks toward or interacts with object intConstants[153].
     */
    private void handleObjectInteract()
    {
        if (isNonZero(needsItem(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[69]) ? 1 : 0))
        {
            return;
        }
        if (isNonZero(isMissing(intConstants[69]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[152]]);
            int[] ids = new int[intConstants[6]];
            ids[intConstants[0]] = intConstants[153];
            TileObject nearest = TileObjects.getNearest(ids);
            if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
            {
                Walker.walkTo(new WorldPoint(intConstants[155], intConstants[156], intConstants[0]));
            }
            else
            {
                nearest.interact(stringConstants[intConstants[154]]);
            }
        }
    }

    /**
     * Acts only while item intConstants[38] is held and item intConstants[70] is not. A visible
     * ground item intConstants[70] is picked up first. Otherwise, if item intConstants[116] is
     * held, the character goes for ground item intConstants[112]; if not, item intConstants[116]
     * is fetched from the bank.
     */
    private void handleGroundItems()
    {
        if (isNonZero(isMissing(intConstants[38]) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[70]) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[111]]);

        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[70];
        TileItem nearest = TileItems.getNearest(ids);

        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[112];
        TileItem otherItem = TileItems.getNearest(ids0);

        int[] ids2 = new int[intConstants[6]];
        ids2[intConstants[0]] = intConstants[113];
        TileObject object = TileObjects.getNearest(ids2);
        // The pickup uses no reachability check, unlike the other interactions here, and returns
        // at once so later steps wait for the next call.
        if (isNotNull(nearest))
        {
            nearest.interact(stringConstants[intConstants[114]]);
            return;
        }
        if (isNotNull(object))
        {
            System.out.println(stringConstants[intConstants[115]]);
            // Pauses for intConstants[14] through the Task sleep helper whenever object
            // intConstants[113] is present, and then carries on.
            this.sleep(intConstants[14]);
        }

        int[] ids1 = new int[intConstants[6]];
        ids1[intConstants[0]] = intConstants[116];
        if (isNonZero(Inventory.contains(ids1) ? 1 : 0))
        {
            // Walks when ground item intConstants[112] is missing or unreachable, and also
            // whenever object intConstants[113] is present, because !isNull(object) is true in
            // that case; the item is interacted with only when it is reachable and the object is
            // absent.
            if (!isNotNull(otherItem) || !isNonZero(Reachable.isInteractable(otherItem) ? 1 : 0) || !isNull(object))
            {
                Walker.walkTo(new WorldPoint(intConstants[118], intConstants[119], intConstants[11]));
            }
            else
            {
                otherItem.interact(stringConstants[intConstants[117]]);
            }
        }
        else
        {
            if (isZero(Bank.isOpen() ? 1 : 0))
            {
                this.interactBankObject();
            }
            else
            {
                int[] ids2a = new int[intConstants[6]];
                ids2a[intConstants[0]] = intConstants[116];
                if (!isNonZero(Bank.contains(ids2a) ? 1 : 0))
                {
                    System.out.println(stringConstants[intConstants[120]]);
                }
                else
                {
                    // Withdraws one item intConstants[116]; the next call takes the inventory
                    // branch above.
                    Bank.withdraw(intConstants[116], intConstants[6], Bank.WithdrawMode.ITEM);
                }
            }
        }
    }

    /**
     * Acts only when at least two of item intConstants[63] are held and item intConstants[38] is
     * not. It fetches an item by name from the bank, then gathers items intConstants[122] and
     * intConstants[127] from two objects in turn, and finally uses items intConstants[103] and
     * intConstants[122] on a third object. Each call runs at most one branch of the chain.
     */
    private void handleDialogAndBank()
    {
        if (isNonZero(needsItem(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[38]) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[121]]);

        if (isNonZero(isMissing(intConstants[38]) ? 1 : 0))
        {
            // Items are matched here by a substring of their names rather than by id, so any held
            // item whose name contains stringConstants[intConstants[177]] satisfies the check.
            if (!isNonZero(Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[177]])) ? 1 : 0))
            {
                if (isZero(Bank.isOpen() ? 1 : 0))
                {
                    this.interactBankObject();
                }
                else if (!isNonZero(Bank.contains(item -> item.getName().contains(stringConstants[intConstants[176]])) ? 1 : 0))
                {
                    System.out.println(stringConstants[intConstants[133]]);
                }
                else
                {
                    Bank.withdraw(item -> item.getName().contains(stringConstants[intConstants[175]]), intConstants[6],
                            Bank.WithdrawMode.ITEM);
                }
            }
            else if (isNonZero(isMissing(intConstants[122]) ? 1 : 0))
            {
                int[] ids = new int[intConstants[6]];
                ids[intConstants[0]] = intConstants[123];
                TileObject nearest = TileObjects.getNearest(ids);
                if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                {
                    Walker.walkTo(new WorldPoint(intConstants[125], intConstants[126], intConstants[0]));
                }
                else
                {
                    // Skips clicking again while the player plays animation intConstants[2], one
                    // of the four animations run() also waits on.
                    if (isEqualsValue(Players.getLocal().getAnimation(),
                            intConstants[2]))
                    {
                        return;
                    }
                    nearest.interact(stringConstants[intConstants[124]]);
                    // Sleeps for intConstants[12] after the interaction before returning.
                    this.sleep(intConstants[12]);
                }
            }
            else if (isNonZero(isMissing(intConstants[127]) ? 1 : 0))
            {
                int[] ids = new int[intConstants[6]];
                ids[intConstants[0]] = intConstants[128];
                TileObject nearest = TileObjects.getNearest(ids);
                if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                {
                    // Uses the same walk target as the intConstants[122] branch, so both objects
                    // are approached from one spot.
                    Walker.walkTo(new WorldPoint(intConstants[125], intConstants[126], intConstants[0]));
                }
                else
                {
                    nearest.interact(stringConstants[intConstants[129]]);
                    this.sleep(intConstants[12]);
                }
            }
            else if (isZero(isMissing(intConstants[127]) ? 1 : 0) && isZero(isMissing(intConstants[122]) ? 1 : 0))
            {
                int[] ids = new int[intConstants[6]];
                ids[intConstants[0]] = intConstants[130];
                TileObject nearest = TileObjects.getNearest(ids);
                if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                {
                    Walker.walkTo(new WorldPoint(intConstants[131], intConstants[132], intConstants[0]));
                }
                else
                {
                    int[] ids0 = new int[intConstants[6]];
                    ids0[intConstants[0]] = intConstants[103];
                    // Both items are used on the same object within one call, item
                    // intConstants[103] first and then item intConstants[122].
                    Inventory.getFirst(ids0).useOn(nearest);
                    int[] ids1 = new int[intConstants[6]];
                    ids1[intConstants[0]] = intConstants[122];
                    Inventory.getFirst(ids1).useOn(nearest);
                }
            }
        }
    }

    /**
     * Acts only while item intConstants[67] is missing. With an item whose name contains
     * stringConstants[intConstants[172]] held, it first obtains item intConstants[157] from an
     * object, then gets item intConstants[103] from the bank and uses it on object
     * intConstants[105] until item intConstants[71] is held. Without that item it withdraws one by
     * name from the bank. A final block then combines items intConstants[71] and
     * intConstants[157].
     */
    private void handleRescueBank()
    {
        if (isZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            return;
        }
        // Repeats the guard above, so it holds whenever this line is reached unless the inventory
        // changes between the two checks.
        if (isNonZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            if (isNonZero(Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[172]]))
                    ? 1 : 0))
            {
                if (isNonZero(isMissing(intConstants[157]) ? 1 : 0))
                {
                    int[] ids = new int[intConstants[6]];
                    ids[intConstants[0]] = intConstants[158];
                    TileObject nearest = TileObjects.getNearest(ids);
                    if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                    {
                        // Skips clicking while the player plays animation intConstants[2], then
                        // sleeps intConstants[12] after each interaction.
                        if (isEqualsValue(Players.getLocal().getAnimation(), intConstants[2]))
                        {
                            return;
                        }
                        nearest.interact(stringConstants[intConstants[159]]);
                        this.sleep(intConstants[12]);
                    }
                    else
                    {
                        Walker.walkTo(new WorldPoint(intConstants[160], intConstants[161], intConstants[0]));
                    }
                    // Returns whether it interacted or walked, so nothing after this runs until
                    // item intConstants[157] is held.
                    return;
                }
                if (isZero(isMissing(intConstants[157]) ? 1 : 0))
                {
                    if (isNonZero(isMissing(intConstants[103]) ? 1 : 0)
                            && isNonZero(isMissing(intConstants[71]) ? 1 : 0))
                    {
                        if (isZero(Bank.isOpen() ? 1 : 0))
                        {
                            this.interactBankObject();
                            return;
                        }
                        int[] ids = new int[intConstants[6]];
                        ids[intConstants[0]] = intConstants[103];
                        if (isNonZero(Bank.contains(ids) ? 1 : 0))
                        {
                            Bank.withdraw(intConstants[103], intConstants[6], Bank.WithdrawMode.ITEM);
                            return;
                        }
                        // Logs when the bank has no item intConstants[103] and falls through; the
                        // next block needs that item held, so it does nothing in this case.
                        System.out.println(stringConstants[intConstants[162]]);
                    }

                    if (isNonZero(isMissing(intConstants[71]) ? 1 : 0)
                            && isZero(isMissing(intConstants[103]) ? 1 : 0))
                    {
                        int[] ids = new int[intConstants[6]];
                        ids[intConstants[0]] = intConstants[105];
                        TileObject nearest = TileObjects.getNearest(ids);
                        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
                        {
                            int[] ids0 = new int[intConstants[6]];
                            ids0[intConstants[0]] = intConstants[103];
                            Inventory.getFirst(ids0).useOn(nearest);
                        }
                        else
                        {
                            Walker.walkTo(new WorldPoint(intConstants[106], intConstants[107], intConstants[0]));
                        }
                        return;
                    }
                }
            }
            else
            {
                if (isZero(Bank.isOpen() ? 1 : 0))
                {
                    this.interactBankObject();
                    return;
                }
                // Checks the bank by one name substring and withdraws by another,
                // stringConstants[intConstants[171]] and stringConstants[intConstants[170]].
                if (isNonZero(Bank.contains(item -> item.getName().contains(stringConstants[intConstants[171]])) ? 1 : 0))
                {
                    Bank.withdraw(item -> item.getName().contains(stringConstants[intConstants[170]]), intConstants[6],
                            Bank.WithdrawMode.ITEM);
                    return;
                }
                System.out.println(stringConstants[intConstants[163]]);
            }
            // Reached after the branches above fall through; it runs once item intConstants[71] is
            // held and item intConstants[103] is not.
            if (isZero(isMissing(intConstants[71]) ? 1 : 0) && isNonZero(isMissing(intConstants[103]) ? 1 : 0))
            {
                System.out.println(stringConstants[intConstants[164]]);

                int[] ids0 = new int[intConstants[6]];
                ids0[intConstants[0]] = intConstants[71];
                Item first = Inventory.getFirst(ids0);

                int[] ids1 = new int[intConstants[6]];
                ids1[intConstants[0]] = intConstants[157];
                Item other = Inventory.getFirst(ids1);

                first.useOn(other);

                // Passes intConstants[14] and a check that stays true while item intConstants[157]
                // is still held, so the wait tracks the combination consuming that item.
                this.sleepWhile(intConstants[14], () ->
                {
                    int[] ids3 = new int[intConstants[6]];
                    ids3[intConstants[0]] = intConstants[157];
                    return Inventory.contains(ids3);
                });
            }
        }
    }

    // True when the item is missing or held fewer than the given amount
    private boolean needsItem(int id, int amount, boolean stacks)
    {
        // Example with amount 3: holding no such item returns true, holding two returns true,
        // holding three or more returns false. intConstants[6] != 0 is true and intConstants[0] !=
        // 0 is false.
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = id;
        if (isZero(Inventory.contains(ids) ? 1 : 0))
        {
            return intConstants[6] != 0;
        }

        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = id;
        if (isAtLeast(Inventory.getCount(stacks, ids0), amount))
        {
            return intConstants[0] != 0;
        }
        return intConstants[6] != 0;
    }

    /**
     * Acts only while item intConstants[70] is held and item intConstants[71] is not. It withdraws
     * item intConstants[103] from the bank when that item is missing too, and otherwise uses it on
     * object intConstants[105]; this mirrors the same two steps in handleRescueBank.
     */
    private void handleBankWithdrawal()
    {
        if (isNonZero(isMissing(intConstants[70]) ? 1 : 0))
        {
            return;
        }
        // The stacks flag comes from intConstants[6], so this count passes true, unlike the
        // needsItem callers, which pass false.
        int stacks = intConstants[6];
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[75];
        if (isLessThan(Inventory.getCount(stacks != 0, ids), intConstants[76])
                && isNonZero(isMissing(intConstants[70]) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[71]) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[102]]);

        if (isNonZero(isMissing(intConstants[103]) ? 1 : 0) && isNonZero(isMissing(intConstants[71]) ? 1 : 0))
        {
            if (isZero(Bank.isOpen() ? 1 : 0))
            {
                this.interactBankObject();
                return;
            }
            int[] ids1 = new int[intConstants[6]];
            ids1[intConstants[0]] = intConstants[103];
            if (isNonZero(Bank.contains(ids1) ? 1 : 0))
            {
                Bank.withdraw(intConstants[103], intConstants[6], Bank.WithdrawMode.ITEM);
                return;
            }
            System.out.println(stringConstants[intConstants[104]]);
        }
        if (isNonZero(isMissing(intConstants[71]) ? 1 : 0) && isZero(isMissing(intConstants[103]) ? 1 : 0))
        {
            int[] ids2 = new int[intConstants[6]];
            ids2[intConstants[0]] = intConstants[105];
            TileObject nearest = TileObjects.getNearest(ids2);
            if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
            {
                Walker.walkTo(new WorldPoint(intConstants[106], intConstants[107], intConstants[0]));
            }
            else
            {
                int[] ids3 = new int[intConstants[6]];
                ids3[intConstants[0]] = intConstants[103];
                Inventory.getFirst(ids3).useOn(nearest);
            }
        }
    }

    /**
     * Opens the bank only through a bank object named stringConstants[intConstants[166]] standing
     * exactly on one fixed tile on plane intConstants[11]. With no such object there it walks to a
     * nearby tile. With exactly one it walks when the object is not interactable and otherwise
     * invokes action stringConstants[intConstants[168]]. With more than one it does nothing.
     */
    private void interactBankObject()
    {
        if (isZero(Bank.isOpen() ? 1 : 0))
        {
            WorldPoint point = new WorldPoint(intConstants[165], intConstants[106], intConstants[11]);

            String[] names = new String[intConstants[6]];
            names[intConstants[0]] = stringConstants[intConstants[166]];
            // TileObjects.getAt searches only the given tile, not the surrounding area, so the
            // object must stand on that exact point.
            List<TileObject> bankObjects = TileObjects.getAt(point, names);
            if (isNonZero(bankObjects.isEmpty() ? 1 : 0))
            {
                Walker.walkTo(new WorldPoint(intConstants[165], intConstants[167], intConstants[11]));
                return;
            }
            if (isEqualsValue(bankObjects.size(),
                    intConstants[6]))
            {
                if (isZero(Reachable.isInteractable(bankObjects.get(intConstants[0])) ? 1 : 0))
                {
                    Walker.walkTo(new WorldPoint(intConstants[165], intConstants[167], intConstants[11]));
                    return;
                }
                bankObjects.get(intConstants[0]).interact(stringConstants[intConstants[168]]);
            }
        }
    }

    /**
     * Acts only while item intConstants[38] is held, and stops once at least intConstants[108] of
     * item intConstants[75] are held. Otherwise it opens the bank and withdraws exactly
     * intConstants[108] of that item, but only when the bank holds at least that many; a smaller
     * stock only logs a message.
     */
    private void handleBankCount()
    {
        if (isNonZero(isMissing(intConstants[38]) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[75]) ? 1 : 0))
        {
            int stacks = intConstants[6];
            int[] ids = new int[intConstants[6]];
            ids[intConstants[0]] = intConstants[75];
            // Counts with stacks set to true, the same as the bank count below, so inventory and
            // bank are compared against the threshold the same way.
            if (isAtLeast(Inventory.getCount(stacks != 0, ids), intConstants[108]))
            {
                return;
            }
        }
        if (isZero(Bank.isOpen() ? 1 : 0))
        {
            this.interactBankObject();
            return;
        }
        System.out.println(stringConstants[intConstants[109]]);

        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[75];
        if (isNonZero(Bank.contains(ids0) ? 1 : 0))
        {
            int stacks = intConstants[6];
            int[] ids1 = new int[intConstants[6]];
            ids1[intConstants[0]] = intConstants[75];
            if (isAtLeast(Bank.getCount(stacks != 0, ids1), intConstants[108]))
            {
                // Withdraws exactly the threshold amount, so with any of the item already held the
                // inventory ends up above the threshold.
                Bank.withdraw(intConstants[75], intConstants[108], Bank.WithdrawMode.ITEM);
                return;
            }
        }
        System.out.println(stringConstants[intConstants[110]]);
    }

    /**
     * Part of varp stage 20. It acts only when item intConstants[62] is held and items
     * intConstants[57] and intConstants[61] are not. An open dialog is advanced with a short
     * sequence without returning. It then walks toward NPC intConstants[58], or uses item
     * intConstants[63] on that NPC when it is interactable and the item is held.
     */
    private void useItemWithDialogOptionsFive()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[57];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[61];
        if (isNonZero(Inventory.contains(ids0) ? 1 : 0))
        {
            return;
        }
        int[] ids1 = new int[intConstants[6]];
        ids1[intConstants[0]] = intConstants[62];
        if (isZero(Inventory.contains(ids1) ? 1 : 0))
        {
            return;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
        }
        System.out.println(stringConstants[intConstants[24]]);

        int[] ids2 = new int[intConstants[6]];
        ids2[intConstants[0]] = intConstants[58];
        NPC nearest = NPCs.getNearest(ids2);
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[59], intConstants[60], intConstants[0]));
        }
        else
        {
            int[] ids3 = new int[intConstants[6]];
            ids3[intConstants[0]] = intConstants[63];
            if (isNonZero(Inventory.contains(ids3) ? 1 : 0))
            {
                int[] ids4 = new int[intConstants[6]];
                ids4[intConstants[0]] = intConstants[63];
                Item first = Inventory.getFirst(ids4);
                first.useOn(nearest);
            }
        }
    }

    /**
     * Runs in varp stage 0 after runStages, and only once checkPrerequisites reports every
     * required item held. It then talks to NPC intConstants[7]. An open dialog is answered and the
     * method returns; if an amount prompt is showing, one is entered before the options are
     * invoked.
     */
    private void handleGuardDialog()
    {
        if (isZero(this.checkPrerequisites() ? 1 : 0))
        {
            return;
        }
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[7];
        NPC nearest = NPCs.getNearest(ids);
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
            {
                Dialog.enterAmount(intConstants[6]);
            }
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
            return;
        }
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[8], intConstants[9], intConstants[0]));
        }
        else
        {
            nearest.interact(stringConstants[intConstants[26]]);
        }
    }

    /**
     * Checks each required item in a fixed order and returns false at the first one missing, or
     * held in too small an amount, printing a message for each failure except the first and the
     * third. Only when every check passes does it return true. The checks follow the items that
     * the runStages handlers gather, so stage 0 keeps collecting until this passes and
     * handleGuardDialog can start the quest.
     */
    private boolean checkPrerequisites()
    {
        if (isNonZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            return intConstants[0] != 0;
        }
        // Needs at least three of item intConstants[68]; the next check needs at least two of item
        // intConstants[63]. Both count with stacks false.
        if (isNonZero(needsItem(intConstants[68], intConstants[12], intConstants[0] != 0) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[27]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(needsItem(intConstants[63], intConstants[11], intConstants[0] != 0) ? 1 : 0))
        {
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[69]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[28]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[70]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[29]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[71]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[30]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[72]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[31]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[38]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[32]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[73]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[33]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(needsItem(intConstants[74], intConstants[12], intConstants[0] != 0) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[21]]);
            return intConstants[0] != 0;
        }
        if (isNonZero(isMissing(intConstants[35]) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[48]]);
            return intConstants[0] != 0;
        }
        int stacks = intConstants[6];
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[75];
        // Compares the stacked count of item intConstants[75] with intConstants[76], which
        // handleBankWithdrawal also uses with this item; handleBankCount banks toward a different
        // threshold, intConstants[108].
        if (isLessThan(Inventory.getCount(stacks != 0, ids),
                intConstants[76]))
        {
            System.out.println(stringConstants[intConstants[49]]);
            return intConstants[0] != 0;
        }
        return intConstants[6] != 0;
    }

    /**
     * Adds the plain inventory counts of items intConstants[146] and intConstants[68]; for
     * example, two of the first and one of the second give 3, the total handleBankAndProduction
     * looks for.
     */
    private int getItemCountTotal()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[146];
        int count = Inventory.getCount(ids);

        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[68];
        int count0 = Inventory.getCount(ids0);

        return count + count0;
    }

    /**
     * Handles varp stages 30 and 31. While item intConstants[17] is held, it talks to NPC
     * intConstants[15] near the same point used in stage 40.
     */
    private void useItemWithDialogOptions()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[17];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            this.interactNpcOrWalk(
                    intConstants[15],
                    new WorldPoint(intConstants[36], intConstants[37], intConstants[0]),
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
    }

    /**
     * Second half of varp stage 50. It acts only once NPC intConstants[18] is interactable, the
     * case in which useItemOnNearestObject stops, and then talks to that NPC.
     */
    private void useItemWithDialogOptionsTwo()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[18];
        if (isZero(Reachable.isInteractable(NPCs.getNearest(ids)) ? 1 : 0))
        {
            return;
        }
        this.interactNpcOrWalk(
                intConstants[18],
                new WorldPoint(intConstants[19], intConstants[20], intConstants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Part of varp stage 20. It acts only while item intConstants[39] is held, and then talks to
     * NPC intConstants[43], the NPC handled in stage 10.
     */
    private void useItemWithDialogOptionsThree()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[39];
        if (isZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        this.interactNpcOrWalk(
                intConstants[43],
                new WorldPoint(intConstants[44], intConstants[45], intConstants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Part of varp stage 20. It stops while item intConstants[38] is held, and logs and stops
     * while item intConstants[39] is held; otherwise it talks to NPC intConstants[40].
     */
    private void useItemWithDialogOptionsFour()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[38];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[39];
        if (isNonZero(Inventory.contains(ids0) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[11]]);
            return;
        }
        this.interactNpcOrWalk(
                intConstants[40],
                new WorldPoint(intConstants[41], intConstants[42], intConstants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Handles varp stage 10. Unlike interactNpcOrWalk, it returns right after answering an open
     * dialog, and it uses its own action string, stringConstants[intConstants[25]], when it
     * interacts with NPC intConstants[43].
     */
    private void handleNpcDialog()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[43];
        NPC npc = NPCs.getNearest(ids);
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
            return;
        }
        if (!isNotNull(npc) || !isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[44], intConstants[45], intConstants[0]));
        }
        else
        {
            npc.interact(stringConstants[intConstants[25]]);
        }
    }

    /**
     * Acts only when items intConstants[70], intConstants[67] and intConstants[71] are held and
     * item intConstants[72] is not: the two checks on intConstants[67] together also rule out a
     * missing intConstants[71]. It then either runs handleObjectsStage, once item intConstants[83]
     * is held, or picks up the named ground item that provides it.
     */
    private void handleNpcsAndItems()
    {
        if (isNonZero(isMissing(intConstants[70]) ? 1 : 0))
        {
            return;
        }
        if (isNonZero(isMissing(intConstants[71]) ? 1 : 0)
                && isZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            return;
        }
        if (isNonZero(isMissing(intConstants[67]) ? 1 : 0))
        {
            return;
        }
        if (isZero(isMissing(intConstants[72]) ? 1 : 0))
        {
            return;
        }
        System.out.println(stringConstants[intConstants[53]]);

        if (!isNonZero(isMissing(intConstants[83]) ? 1 : 0))
        {
            this.handleObjectsStage();
        }
        else
        {
            String[] names = new String[intConstants[6]];
            names[intConstants[0]] = stringConstants[intConstants[54]];
            TileItem nearest = TileItems.getNearest(names);

            // Ground items are found here by name, stringConstants[intConstants[54]], rather than
            // by id.
            if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
            {
                Walker.walkTo(new WorldPoint(intConstants[84], intConstants[85], intConstants[0]));
            }
            else
            {
                nearest.interact(stringConstants[intConstants[55]]);
            }
        }
    }

    /**
     * Acts only while item intConstants[72] is held and item intConstants[35] is not. If a shop is
     * open it buys one intConstants[35] and, without returning, walks toward or interacts with the
     * same NPC and point that talkToShopNpc uses.
     */
    private void interactWithShopNpc()
    {
        if (isNonZero(isMissing(intConstants[72]) ? 1 : 0))
        {
            return;
        }
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[35];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            return;
        }
        int[] ids0 = new int[intConstants[6]];
        ids0[intConstants[0]] = intConstants[64];
        NPC nearest = NPCs.getNearest(ids0);

        if (isNonZero(Shop.isOpen() ? 1 : 0))
        {
            Shop.buyOne(intConstants[35]);
        }

        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[65], intConstants[66], intConstants[0]));
        }
        else
        {
            nearest.interact(stringConstants[intConstants[51]]);
        }
    }

    /**
     * Acts only while item intConstants[73] is held and fewer than three of item intConstants[74]
     * are held. An open dialog is answered, entering one at an amount prompt. Because there is no
     * return, the same call still walks toward or interacts with NPC intConstants[77].
     */
    private void handleGuardInteract()
    {
        if (isNonZero(isMissing(intConstants[73]) ? 1 : 0))
        {
            return;
        }
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[74];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0))
        {
            // Uses intConstants[0], zero, for the stacks flag, so this count passes false,
            // matching the needsItem check on the same item in checkPrerequisites.
            int stacks = intConstants[0];
            int[] ids0 = new int[intConstants[6]];
            ids0[intConstants[0]] = intConstants[74];
            if (isAtLeast(Inventory.getCount(stacks != 0, ids0), intConstants[12]))
            {
                return;
            }
        }

        int[] ids2 = new int[intConstants[6]];
        ids2[intConstants[0]] = intConstants[77];
        NPC nearest = NPCs.getNearest(ids2);
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
            {
                Dialog.enterAmount(intConstants[6]);
            }
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            Walker.walkTo(new WorldPoint(intConstants[78], intConstants[79], intConstants[0]));
        }
        else
        {
            nearest.interact(stringConstants[intConstants[50]]);
        }
    }

    /**
     * Returns true when NPC intConstants[15] is loaded but not interactable. In that case it also
     * uses item intConstants[17] on object intConstants[16], if that object is interactable. When
     * the NPC is missing or already interactable it returns false, and the caller goes on to talk
     * to NPC intConstants[7]. Each outcome logs its own message.
     */
    private boolean useItemOnObject()
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = intConstants[15];
        NPC nearest = NPCs.getNearest(ids);

        if (isNotNull(nearest) && isZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            int[] ids1 = new int[intConstants[6]];
            ids1[intConstants[0]] = intConstants[16];
            TileObject object = TileObjects.getNearest(ids1);
            if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0))
            {
                int[] ids2 = new int[intConstants[6]];
                ids2[intConstants[0]] = intConstants[17];
                Inventory.getFirst(ids2).useOn(object);
            }

            System.out.println(stringConstants[intConstants[0]]);

            return intConstants[6] != 0;
        }
        System.out.println(stringConstants[intConstants[6]]);
        return intConstants[0] != 0;
    }

    /**
     * Handles varp stage 100. The dialog with NPC intConstants[7] is skipped while useItemOnObject
     * still has work to do.
     */
    private void handleFinalStage()
    {
        if (isNonZero(this.useItemOnObject() ? 1 : 0))
        {
            return;
        }
        this.interactNpcOrWalk(intConstants[7], new WorldPoint(intConstants[8], intConstants[9], intConstants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    /**
     * Helper shared by the talking stages. It answers an open dialog with options, then, in the
     * same call, walks to point when NPC npcId is missing or not interactable, and otherwise
     * interacts with it. Every caller uses the action stringConstants[intConstants[12]].
     */
    private void interactNpcOrWalk(int npcId, WorldPoint point, DialogOption... options)
    {
        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            // There is no return after the dialog call, so the lookup and interaction below also
            // run while a dialog is open.
            Dialog.invokeDialog(options);
        }

        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = npcId;
        NPC nearest = NPCs.getNearest(ids);

        if (!isNotNull(nearest) || !isNonZero(Reachable.isInteractable(nearest) ? 1 : 0))
        {
            System.out.println(stringConstants[intConstants[13]]);
            Walker.walkTo(point);
        }
        else
        {
            nearest.interact(stringConstants[intConstants[12]]);
        }
    }

    /**
     * Guice supplies both collaborators; no other state is set here, because every other field is
     * static or never assigned.
     */
    @Inject
    public PrinceAliRescueTask(SquireQuesterConfig questConfig, SquireQuester quester)
    {
        this.questConfig = questConfig;
        this.quester = quester;
    }

    /**
     * True when no inventory item has this id; only presence is checked, so quantity plays no
     * part.
     */
    private boolean isMissing(int id)
    {
        int[] ids = new int[intConstants[6]];
        ids[intConstants[0]] = id;
        return isZero(Inventory.contains(ids) ? 1 : 0);
    }

    /**
     * Used only in varp stage 0. Handlers run in this order in every call, each gated on the items
     * it needs and produces. Several can therefore issue actions in the same call, and reordering
     * them changes which gathering step gets priority.
     */
    private void runStages()
    {
        this.handleRescueBank();
        this.handleBankAndProduction();
        this.handleObjectInteract();
        this.handleObjectUse();
        this.handleDialogAndBank();
        this.handleGroundItems();
        this.handleBankCount();
        this.handleBankWithdrawal();
        this.handleNpcsAndItems();
        this.interactWithShopNpc();
        this.buyFromShopAndTalk();
        this.handleGuardInteract();
    }

    /**
     * Returns false without acting when the configured quest is another one, while the player
     * plays any of the animations in intConstants[1] through intConstants[4], when the varp is at
     * or above intConstants[5], or for a varp value with no case, for example 15. Otherwise it
     * runs that stage's handlers and returns true.
     */
    public boolean run()
    {
        if (isZero(questConfig.quest().equals(Quest2.PRINCE_ALI_RESCUE) ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        int stage = this.getQuestVarp();

        // The last comparison, written as !isEqualsValue, has the same meaning as the three
        // notEquals calls before it.
        if (notEquals(Players.getLocal().getAnimation(),
                intConstants[1]) && notEquals(Players.getLocal().getAnimation(), intConstants[2])
                && notEquals(Players.getLocal().getAnimation(), intConstants[3]) && !isEqualsValue(
                Players.getLocal().getAnimation(), intConstants[4]))
        {
            if (isAtLeast(stage, intConstants[5]))
            {
                return intConstants[0] != 0;
            }

            // Logs the raw varp value on every call that reaches the switch.
            System.out.println("" + stage);
            switch (stage)
            {
                case 0:
                    this.runStages();
                    // Sleeps for intConstants[6] between the gathering handlers and the guard
                    // dialog.
                    this.sleep(intConstants[6]);
                    this.handleGuardDialog();
                    break;
                case 10:
                    this.handleNpcDialog();
                    break;
                case 20:
                    this.talkToShopNpc();
                    this.useItemWithDialogOptionsFive();
                    // Stage 20 handlers run in this order in one call, each guarded on different
                    // items, so several of them may act in the same call.
                    this.combineItems();
                    this.talkToNearestNpc();
                    this.handlePrinceStage();
                    this.useItemWithDialogOptionsThree();
                    this.useItemWithDialogOptionsFour();
                    break;
                case 30:
                    this.useItemWithDialogOptions();
                    break;
                // Varp values 30 and 31 share one handler.
                case 31:
                    this.useItemWithDialogOptions();
                    break;
                case 40:
                    this.useItemOnNearestNpc();
                    break;
                case 50:
                    this.useItemOnNearestObject();
                    this.useItemWithDialogOptionsTwo();
                    break;
                case 100:
                    this.handleFinalStage();
                    break;
                default:
                    return intConstants[0] != 0;
            }

            return intConstants[6] != 0;
        }
        else
        {
            return intConstants[0] != 0;
        }
    }

    private static void initIntConstants()
    {
        // Sized for indexes 0 through 177; every entry is computed from bitwise and arithmetic
        // expressions when the class loads.
        intConstants = new int[178];
        intConstants[0] = (0x2d ^ 0x24) & ~(0xbf ^ 0xb6);
        intConstants[1] = ~0x3888 & 0x3af9;
        intConstants[2] = -(~0xb15 & 0x3f9f) & (~0x902 & 0x3ffb);
        intConstants[3] = -(~0x280 & 0x7ec5) & (~0x18 & 0x7fdf);
        intConstants[4] = -(~0x6dc & 0x17ff) & (~0x4400 & 0x57ff);
        intConstants[5] = 0x56 ^ 0x6a ^ (0xcb ^ 0x99);
        // The length of a one-character string, 1, used as the single-slot id array length, as a
        // withdraw amount, as a dialog amount, as a sleep length and as a true-valued flag.
        intConstants[6] = " ".length();
        intConstants[7] = -(~0x4844 & 0x4d47) & (~0x2a00 & 0x3fbf);
        intConstants[8] = -(~0x2048 & 0x234d) & (~0x1018 & 0x1fff);
        intConstants[9] = -(~0x634 & 0x76b5) & (~0x324 & 0x7fff);
        intConstants[10] = 0xab ^ 0xad;
        // Two, used as the cipher mode, as plane values and as the item amount in the needsItem
        // checks on intConstants[63].
        intConstants[11] = "  ".length();
        // Three, used as the item amount in several needsItem checks and in getItemCountTotal
        // comparisons, as a sleep length and as a string slot index.
        intConstants[12] = "   ".length();
        intConstants[13] = 0xae ^ 0xaa;
        intConstants[14] = 0x82 ^ 0x87;
        intConstants[15] = ~0x10c4 & 0x3dfd;
        intConstants[16] = 0x1c ^ 0x4f ^ (0xb3 ^ 0xad);
        intConstants[17] = ~0x7605 & 0x7f77;
        intConstants[18] = ~0x284 & 0x2fbf;
        intConstants[19] = ~0x5000 & 0x5c33;
        intConstants[20] = -(~0x4c02 & 0x5d57) & (~2 & 0x1dff);
        intConstants[21] = 0x78 ^ 0x17 ^ (0xf2 ^ 0x8e);
        intConstants[22] = 0xf5 ^ 0xa7 ^ (0xd3 ^ 0x86);
        intConstants[23] = 0x5c ^ 0x54;
        intConstants[24] = 0x73 ^ 0x42 ^ (0x25 ^ 0x1d);
        // + and - bind tighter than ^, so each such line XORs two separately evaluated sums.
        intConstants[25] = 174 + 104 - 96 + 24 ^ 62 + 151 - 140 + 123;
        intConstants[26] = 173 + 117 - 198 + 112 ^ 127 + 163 - 159 + 68;
        intConstants[27] = 0x61 ^ 0x71 ^ (0xb6 ^ 0xaa);
        intConstants[28] = 0x93 ^ 0x9e;
        intConstants[29] = 0x1d ^ 0x13;
        intConstants[30] = 0xdf ^ 0xb5 ^ (0x69 ^ 0xc);
        intConstants[31] = 0x23 ^ 0x30 ^ "   ".length();
        intConstants[32] = 0x17 ^ 6;
        intConstants[33] = 0x63 ^ 0x4e ^ (0x84 ^ 0xbb);
        intConstants[34] = ~0x1201 & 0x3f3b;
        intConstants[35] = ~0x1445 & 0x17ff;
        intConstants[36] = ~0x349 & 0xf7f;
        intConstants[37] = -(~0x1966 & 0x1b77) & (~2 & 0xebe);
        intConstants[38] = -(~4 & 0x36c5) & (~0 & 0x3fed);
        intConstants[39] = -(~0x1550 & 0x17d9) & (~0x6000 & 0x6bff);
        intConstants[40] = -(~0x3010 & 0x755d) & (~0x201 & 0x57ff);
        intConstants[41] = ~0x3149 & 0x3d6f;
        intConstants[42] = -(~0x802 & 0x3a43) & (~0x102 & 0x3fff);
        intConstants[43] = ~1 & 0x10bf;
        intConstants[44] = ~0x3007 & 0x3cdf;
        intConstants[45] = -(~0x1029 & 0x30ab) & (~0x4002 & 0x6cef);
        intConstants[46] = ~0x6480 & 0x6df8;
        intConstants[47] = 0x23 ^ 0x3e;
        intConstants[48] = 0x7b ^ 0x12 ^ (0xfd ^ 0x80);
        intConstants[49] = 117 + 26 - 10 + 12 ^ 51 + 33 - 33 + 81;
        intConstants[50] = 0xb7 ^ 0xa1;
        intConstants[51] = 0xf8 ^ 0xb1 ^ (0xe ^ 0x50);
        intConstants[52] = 0x5b ^ 0x39 ^ (0xc0 ^ 0xba);
        intConstants[53] = 0x1d ^ 4;
        intConstants[54] = 0x19 ^ 3;
        intConstants[55] = 0x2d ^ 0 ^ (0x50 ^ 0x66);
        intConstants[56] = 135 + 74 - 166 + 143 ^ 155 + 55 - 154 + 110;
        intConstants[57] = -(~0x20 & 0x6ad) & (~0x6000 & 0x6fff);
        intConstants[58] = ~0x502 & 0x15be;
        intConstants[59] = -(~0x4830 & 0x59f1) & (~0x6230 & 0x7ffe);
        intConstants[60] = -(~0x44b2 & 0x75f3) & (~0x4204 & 0x7fff);
        intConstants[61] = -(~0x4480 & 0x7d91) & (~0x4008 & 0x7ffd);
        intConstants[62] = -(~0x2200 & 0x7209) & (~0x600 & 0x5f7d);
        intConstants[63] = ~0x7802 & 0x7fa7;
        intConstants[64] = ~0x4043 & 0x50fb;
        intConstants[65] = -(96 + 75 - 56 + 83) & (~0x4100 & 0x4ddf);
        intConstants[66] = ~0x2341 & 0x2ffb;
        intConstants[67] = ~0x4118 & 0x47f9;
        intConstants[68] = ~0x20 & 0x6ff;
        intConstants[69] = ~0x5840 & 0x5fdf;
        intConstants[70] = -(~0xa44 & 0x5b6f) & (~0x2480 & 0x77fa);
        intConstants[71] = -(~0x718 & 0x777b) & (~0x810 & 0x7ffb);
        intConstants[72] = ~0x1010 & 0x179d;
        intConstants[73] = ~0x440a & 0x47ff;
        intConstants[74] = -(~0x570 & 0x6d73) & (~0x1000 & 0x7f7f);
        intConstants[75] = -(~0x40ce & 0x7cdf) & (~0 & 0x3ff3);
        intConstants[76] = 0xee ^ 0x8a;
        intConstants[77] = -(~0x232a & 0x6bef) & (~0x1009 & 0x5ded);
        intConstants[78] = -(~0x2fc2 & 0x6fc7) & (~0x1323 & 0x5fbf);
        intConstants[79] = ~0x3001 & 0x3d47;
        intConstants[80] = -(~0x228 & 0x523b) & (~0x100 & 0x79ff);
        intConstants[81] = -(~0x6666 & 0x767f) & (~0x4120 & 0x5dbe);
        intConstants[82] = -(~0xe10 & 0x2eb1) & (~8 & 0x2dff);
        intConstants[83] = -(~0x448 & 0x3c5d) & (~0x60 & 0x3fff);
        intConstants[84] = -(~0x4282 & 0x72bb) & (~0x100 & 0x3dbf);
        intConstants[85] = -(~0x389 & 0x63eb) & (~0x1110 & 0x7dff);
        intConstants[86] = -(~0x4640 & 0x7645) & (~0x4800 & 0x7f9f);
        intConstants[87] = -(~0x4448 & 0x46ef) & (~0x6000 & 0x6eff);
        intConstants[88] = ~0x3322 & 0x3ffe;
        intConstants[89] = 0xdd ^ 0xc3;
        intConstants[90] = 0x6a ^ 0x75;
        intConstants[91] = 0x41 ^ 0x3a ^ (0x14 ^ 0x4f);
        intConstants[92] = ~0x1001 & 0x1c5d;
        intConstants[93] = ~0x7010 & 0x7cfa;
        intConstants[94] = 0x90 ^ 0xb1;
        intConstants[95] = 0x7c ^ 0x5e;
        intConstants[96] = 0xbc ^ 0x9f;
        intConstants[97] = 0x99 ^ 0xbd;
        intConstants[98] = 0xc2 ^ 0x91 ^ (0x2e ^ 0x58);
        intConstants[99] = 0x70 ^ 0x34 ^ (0xfe ^ 0x9c);
        intConstants[100] = ~0 & 0xc5e;
        intConstants[101] = -(~0x1012 & 0x1217) & (~0x1100 & 0x1fed);
        intConstants[102] = 1 ^ 0x26;
        intConstants[103] = -(~0xa4 & 0x38fd) & (~0x4020 & 0x7ffd);
        intConstants[104] = 0xb8 ^ 0x90;
        intConstants[105] = ~0x4890 & 0x4bff;
        intConstants[106] = -(~0xa44 & 0x1a6f) & (~0x4300 & 0x5fbf);
        intConstants[107] = ~0x7072 & 0x7cff;
        intConstants[108] = -(~0x4202 & 0x6e5a) & (~0x20 & 0x3fff);
        intConstants[109] = 0x39 ^ 0x68 ^ (0x27 ^ 0x5f);
        // & binds tighter than ^, so the masked value on the left is XORed with the parenthesized
        // value on the right.
        intConstants[110] = (0x35 ^ 0x24) & ~(0x2e ^ 0x3f) ^ (0x9a ^ 0xb0);
        intConstants[111] = 0xeb ^ 0xb7 ^ (0xd3 ^ 0xa4);
        intConstants[112] = ~0x1210 & 0x17f7;
        intConstants[113] = ~0x192 & 0x67db;
        intConstants[114] = 0x47 ^ 0x6b;
        intConstants[115] = 0x9d ^ 0xb0;
        intConstants[116] = -(~0x1240 & 0x5f71) & (~0x1080 & 0x5ffe);
        intConstants[117] = 73 + 100 - 144 + 102 ^ 9 + 121 - 129 + 172;
        intConstants[118] = -(~0x2446 & 0x775f) & (~0x2000 & 0x7f9d);
        intConstants[119] = -(~0x6b4 & 0x57f5) & (~0x2000 & 0x7dd9);
        intConstants[120] = 0x1d ^ 0x32;
        intConstants[121] = 0x52 ^ 0x62;
        intConstants[122] = ~0x6449 & 0x65fd;
        intConstants[123] = -(~0x32a & 0x536b) & (~0x24 & 0x7bfd);
        intConstants[124] = 5 ^ 0x3e ^ (0xb6 ^ 0xbc);
        intConstants[125] = ~0x4204 & 0x4e9f;
        intConstants[126] = -(~0x2c76 & 0x6f77) & (~0x30b0 & 0x7ffb);
        intConstants[127] = -(~0x19e6 & 0x5fef) & (~0x40 & 0x47fe);
        intConstants[128] = -(~0xde0 & 0x1dff) & (~0x281 & 0x3eff);
        intConstants[129] = 0xa5 ^ 0x9d ^ (0x43 ^ 0x49);
        intConstants[130] = ~0x2216 & 0x7fdf;
        intConstants[131] = -(~0x4188 & 0x53ed) & (~0x6001 & 0x7eff);
        intConstants[132] = -(~0x4814 & 0x6a1e) & (~0x1140 & 0x3fff);
        intConstants[133] = 0x31 ^ 2;
        intConstants[134] = 0x51 ^ 0x65;
        intConstants[135] = -(~0x2c01 & 0x7ec3) & (~0 & 0x5fe7);
        intConstants[136] = 52 + 65 - 58 + 71 ^ 106 + 132 - 118 + 63;
        intConstants[137] = ~0x3282 & 0x3ef7;
        intConstants[138] = ~0x6308 & 0x6fcb;
        intConstants[139] = "   ".length() ^ (0 ^ 0x35);
        intConstants[140] = -(~0x4146 & 0x7947) & (~0x38 & 0x3eff);
        intConstants[141] = 0x5a ^ 3 ^ (0x14 ^ 0x7a);
        intConstants[142] = ~0x7424 & 0x76ff;
        intConstants[143] = 69 + 27 - 9 + 104 ^ 22 + 82 - -16 + 15;
        intConstants[144] = -(~0xe10 & 0x7f17) & (~0x250 & 0x7fd6);
        intConstants[145] = -(~0x184 & 0x51bf) & (~0x2100 & 0x7dfa);
        intConstants[146] = -(~0x6648 & 0x767f) & (~0x6900 & 0x7fff);
        // Negates the length of a one-character string, giving -1.
        intConstants[147] = -" ".length();
        intConstants[148] = 0x4a ^ 0x40 ^ (0x15 ^ 0x26);
        intConstants[149] = 0x12 ^ 0x76 ^ (0xee ^ 0xb0);
        intConstants[150] = 0x4b ^ 0x70;
        intConstants[151] = ~0x2331 & 0x2fbb;
        intConstants[152] = 0x11 ^ 0x2d;
        intConstants[153] = -(~0x424c & 0x63fe) & (~0 & 0x7dfd);
        intConstants[154] = 0x82 ^ 0xa9 ^ (0x77 ^ 0x61);
        intConstants[155] = -(0x9b ^ 0xa9) & (~0x1200 & 0x1efd);
        intConstants[156] = -(~0x130a & 0x735e) & (~0x1000 & 0x7d7f);
        intConstants[157] = ~0x2448 & 0x25fa;
        intConstants[158] = ~0x4014 & 0x6c76;
        intConstants[159] = 65 + 22 - 81 + 141 ^ 54 + 48 - -15 + 56;
        intConstants[160] = ~0x4194 & 0x4dff;
        intConstants[161] = ~0x70c3 & 0x7deb;
        intConstants[162] = 0x3f ^ 0;
        intConstants[163] = 0xc0 ^ 0x80;
        intConstants[164] = 62 + 133 - 114 + 137 ^ 100 + 77 - 66 + 44;
        intConstants[165] = ~0x3322 & 0x3faa;
        intConstants[166] = 36 + 224 - 248 + 229 ^ 64 + 166 - 173 + 122;
        intConstants[167] = ~0x5048 & 0x5cda;
        intConstants[168] = 0xe0 ^ 0xa3;
        intConstants[169] = 0x8d ^ 0xba ^ (0x24 ^ 0x57);
        intConstants[170] = 0xf4 ^ 0xb1;
        intConstants[171] = 0x6b ^ 0x2d;
        intConstants[172] = 0x68 ^ 0x2f;
        intConstants[173] = 0x26 ^ 0x6e;
        intConstants[174] = 0xc5 ^ 0x8c;
        intConstants[175] = 0xf9 ^ 0xb3;
        intConstants[176] = 0xc9 ^ 0x82;
        intConstants[177] = 0x1e ^ 0x52;
    }

    // Decodes the string table once at class load
    private static void initStringConstants()
    {
        // intConstants[16] sets the array length and also serves as an object id in
        // useItemOnNearestObject and useItemOnObject, so changing that entry changes both roles.
        // Each slot is filled by one of the three decoders; a decoder failure leaves its slot
        // null.
        stringConstants = new String[intConstants[16]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[11]] = decodeBase64Xor("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[14]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[22]] = decodeBase64Xor("", "");
        stringConstants[intConstants[23]] = decodeBase64Xor("", "");
        stringConstants[intConstants[24]] = decodeBase64Xor("", "");
        stringConstants[intConstants[25]] = decodeBase64Xor("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decodeBase64Xor("", "");
        stringConstants[intConstants[28]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[29]] = decryptDes("", "");
        stringConstants[intConstants[30]] = decryptDes("", "");
        stringConstants[intConstants[31]] = decodeBase64Xor("", "");
        stringConstants[intConstants[32]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[33]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[21]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[48]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[49]] = decodeBase64Xor("", "");
        stringConstants[intConstants[50]] = decodeBase64Xor("", "");
        stringConstants[intConstants[51]] = decryptDes("", "");
        stringConstants[intConstants[52]] = decodeBase64Xor("", "");
        stringConstants[intConstants[53]] = decodeBase64Xor("", "");
        stringConstants[intConstants[54]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[55]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[56]] = decodeBase64Xor("", "");
        stringConstants[intConstants[47]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[89]] = decryptDes("", "");
        stringConstants[intConstants[90]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[91]] = decryptDes("", "");
        stringConstants[intConstants[94]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[95]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[96]] = decryptDes("", "");
        stringConstants[intConstants[97]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[98]] = decodeBase64Xor("", "");
        stringConstants[intConstants[99]] = decryptDes("", "");
        stringConstants[intConstants[102]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[104]] = decryptWithHashedKey("",
                "");
        stringConstants[intConstants[109]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[110]] = decodeBase64Xor("",
                "");
        stringConstants[intConstants[111]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[114]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[115]] = decryptDes("", "");
        stringConstants[intConstants[117]] = decodeBase64Xor("", "");
        stringConstants[intConstants[120]] = decodeBase64Xor("",
                "");
        stringConstants[intConstants[121]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[124]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[129]] = decodeBase64Xor("", "");
        stringConstants[intConstants[133]] = decodeBase64Xor("",
                "");
        stringConstants[intConstants[134]] = decryptDes("", "");
        stringConstants[intConstants[136]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[139]] = decodeBase64Xor("", "");
        stringConstants[intConstants[141]] = decodeBase64Xor("",
                "");
        stringConstants[intConstants[143]] = decryptDes("", "");
        stringConstants[intConstants[148]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[149]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[150]] = decryptDes("", "");
        stringConstants[intConstants[152]] = decryptDes("", "");
        stringConstants[intConstants[154]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[159]] = decryptDes("", "");
        stringConstants[intConstants[162]] = decryptWithHashedKey("",
                "");
        stringConstants[intConstants[163]] = decryptDes("",
                "");
        stringConstants[intConstants[164]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[166]] = decodeBase64Xor("", "");
        stringConstants[intConstants[168]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[169]] = decodeBase64Xor("", "");
        stringConstants[intConstants[170]] = decryptDes("", "");
        stringConstants[intConstants[171]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[172]] = decryptDes("", "");
        stringConstants[intConstants[173]] = decodeBase64Xor("", "");
        stringConstants[intConstants[174]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[175]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[176]] = decryptWithHashedKey("", "");
        stringConstants[intConstants[177]] = decryptDes("", "");
    }
}
