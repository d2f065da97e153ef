/*
 * Gathers items for the Below Ice Mountain quest, one game action per call of run(), choosing the
 * action from what the inventory already holds. run() returns early unless the configured quest is
 * Below Ice Mountain and the client script reports zero progress. It then works through a fixed
 * chain of stages: pick up a ground item, get a second item from a source item, interact with NPCs
 * through attackNpc until a counted item reaches a threshold, and finally buy an item from a
 * shopkeeper. Item ids, tiles, indexes and names come from the static constants and strings
 * tables, which the static initializer fills once.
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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Collecting Items"
)
public class CollectingItemsTask extends Task
{
    /**
     * Holds the quest the user selected; run compares it by reference against
     * Quest2.BELOW_ICE_MOUNTAIN before doing anything.
     */
    private final SquireQuesterConfig config;
    /**
     * Action, NPC and object names plus a console message, filled by initStrings and always
     * indexed through entries of constants rather than literal numbers.
     */
    private static String[] strings;
    private static final Logger log;
    
    private final Client client;
    /**
     * Shared int table used as array sizes, array indexes, item ids, tile coordinates and
     * thresholds; initStrings indexes by it, so it must be filled before initStrings runs.
     */
    private static int constants[];
    
    private static boolean isNotNull(final Object item) {
        return item != null;
    }
    
    /**
     * Hashes the key with MessageDigest and uses the digest as the secret key, then decrypts the
     * Base64-decoded text, with the cipher mode taken from constants[8]. Any exception is printed
     * and null is returned, so a failed entry leaves null in strings.
     */
    private static String decryptWithCipher(final String text, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[8], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static boolean isZero(final int argument) {
        return argument == 0;
    }
    
    /**
     * Follows the same flow as decryptWithCipher, but truncates the key digest to constants[22]
     * bytes with Arrays.copyOf, because a DES key has a fixed length.
     */
    private static String decryptDes(final String value, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[22]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[8], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static boolean isAtLeast(final int l, final int r) {
        return l >= r;
    }
    
    /**
     * Performs at most one action per call; a later stage is reached only once every earlier
     * stage's item is in the inventory. Every path returns the same expression, constants[0] != 0.
     */
    public boolean run() {
        // This is a reference comparison, so the task acts only when the config returns exactly
        // this enum constant.
        if (isDifferent(this.config.quest(), Quest2.BELOW_ICE_MOUNTAIN)) {
            return constants[0] != 0;
        }
        // Any nonzero progress value from the client script ends the call, so gathering happens
        // only while the script reports zero.
        if (isNonZero(this.getQuestProgress(Quest.BELOW_ICE_MOUNTAIN.getId()))) {
            return constants[0] != 0;
        }
        // Each lookup array is sized by constants[1] and holds one item id at index constants[0],
        // the form the varargs Inventory and TileItems calls take.
        final int[] pickupItemIds = new int[constants[1]];
        pickupItemIds[constants[0]] = constants[2];
        // Stage one: without the first item, pick it up if it lies on the fixed tile; otherwise
        // walk to a point that shares that tile's second coordinate and plane.
        if (isZero(Inventory.contains(pickupItemIds) ? 1 : 0)) {
            final WorldPoint itemPoint = new WorldPoint(constants[3], constants[4], constants[0]);
            final int[] groundItemIds = new int[constants[1]];
            groundItemIds[constants[0]] = constants[2];
            final TileItem groundItem = TileItems.getFirstAt(itemPoint, groundItemIds);
            if (isNotNull(groundItem)) {
                groundItem.interact(strings[constants[0]]);
            }
            else {
                Walker.walkTo(new WorldPoint(constants[5], constants[4], constants[0]));
            }
            return constants[0] != 0;
        }
        final int[] resultItemIds = new int[constants[1]];
        resultItemIds[constants[0]] = constants[6];
        // Stage two: when the result item is missing, first secure the source item. A source item
        // dropped on the ground is preferred, and the NPC is interacted with only when no such
        // drop is loaded.
        if (isZero(Inventory.contains(resultItemIds) ? 1 : 0)) {
            final int[] sourceItemIds = new int[constants[1]];
            sourceItemIds[constants[0]] = constants[7];
            if (isZero(Inventory.contains(sourceItemIds) ? 1 : 0)) {
                final String[] npcNames = new String[constants[1]];
                npcNames[constants[0]] = strings[constants[1]];
                final NPC npc = NPCs.getNearest(npcNames);
                final int[] droppedItemIds = new int[constants[1]];
                droppedItemIds[constants[0]] = constants[7];
                final TileItem droppedItem = TileItems.getNearest(droppedItemIds);
                if (isNotNull(droppedItem)) {
                    droppedItem.interact(strings[constants[9]]);
                }
                else if (isNotNull(npc)) {
                    npc.interact(strings[constants[8]]);
                }
            }
            else {
                // With the source item held, use it on the nearest object with the given name, or
                // walk to a fixed tile when no such object is loaded.
                final String[] objectNames = new String[constants[1]];
                objectNames[constants[0]] = strings[constants[10]];
                final TileObject tileObject = TileObjects.getNearest(objectNames);
                if (isNotNull(tileObject)) {
                    final int[] usedItemIds = new int[constants[1]];
                    usedItemIds[constants[0]] = constants[7];
                    // getFirst is not null-checked because this branch runs only after
                    // Inventory.contains has found the same id.
                    Inventory.getFirst(usedItemIds).useOn(tileObject);
                }
                else {
                    Walker.walkTo(new WorldPoint(constants[11], constants[12], constants[0]));
                }
            }
            return constants[0] != 0;
        }
        final int[] lootItemIds = new int[constants[1]];
        lootItemIds[constants[0]] = constants[13];
        // Stage three: until at least one loot item is held, each call goes to attackNpc.
        if (isZero(Inventory.contains(lootItemIds) ? 1 : 0)) {
            this.attackNpc();
            return constants[0] != 0;
        }
        // Converted to the boolean first argument of Inventory.getCount, which selects how stacked
        // items are counted.
        int countStacks = constants[1];
        final int[] countedLootIds = new int[constants[1]];
        countedLootIds[constants[0]] = constants[13];
        // While the loot count is below the constants[14] threshold, an item is first used, if one
        // is held, and attackNpc is then called in the same tick.
        if (isLess(Inventory.getCount(countStacks != 0, countedLootIds), constants[14])) {
            final int[] usableItemIds = new int[constants[1]];
            usableItemIds[constants[0]] = constants[15];
            if (isNonZero(Inventory.contains(usableItemIds) ? 1 : 0)) {
                final int[] firstUsableIds = new int[constants[1]];
                firstUsableIds[constants[0]] = constants[15];
                Inventory.getFirst(firstUsableIds).interact(strings[constants[16]]);
            }
            this.attackNpc();
            return constants[0] != 0;
        }
        final int[] shopItemIds = new int[constants[1]];
        shopItemIds[constants[0]] = constants[17];
        // Final stage: the shop item is bought only when it is missing and the loot count has
        // reached the same threshold. An open shop buys one; otherwise the bot talks to the
        // shopkeeper if loaded, or walks to a fixed point.
        if (isZero(Inventory.contains(shopItemIds) ? 1 : 0)) {
            int shopCountStacks = constants[1];
            final int[] shopLootIds = new int[constants[1]];
            shopLootIds[constants[0]] = constants[13];
            if (isAtLeast(Inventory.getCount(shopCountStacks != 0, shopLootIds), constants[14])) {
                final String[] shopkeeperNames = new String[constants[1]];
                shopkeeperNames[constants[0]] = strings[constants[18]];
                final NPC shopkeeper = NPCs.getNearest(shopkeeperNames);
                if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                    Shop.buyOne(constants[17]);
                }
                else if (isNotNull(shopkeeper)) {
                    shopkeeper.interact(strings[constants[20]]);
                }
                else {
                    Walker.walkTo(new WorldPoint(constants[19], constants[3], constants[0]));
                }
            }
        }
        return constants[0] != 0;
    }
    
    static {
        // The order matters: initStrings reads constants for its indexes and array size.
        initConstants();
        initStrings();
        log = LoggerFactory.getLogger(CollectingItemsTask.class);
    }
    
    private static void initConstants() {
        (constants = new int[29])[0] = ("   ".length() & ("   ".length() ^ -" ".length()));
        CollectingItemsTask.constants[1] = " ".length();
        CollectingItemsTask.constants[2] = -(~0x6280 & 0x6682) & (~0x4044 & 0x47f7);
        CollectingItemsTask.constants[3] = ~0x5172 & 0x5df7;
        CollectingItemsTask.constants[4] = ~0x1202 & 0x1e8e;
        CollectingItemsTask.constants[5] = ~0x2300 & 0x2f86;
        CollectingItemsTask.constants[6] = -(~0x72 & 0x43f3) & (~0x21 & 0x4bff);
        CollectingItemsTask.constants[7] = ~0x14a9 & 0x1cff;
        CollectingItemsTask.constants[8] = "  ".length();
        CollectingItemsTask.constants[9] = "   ".length();
        CollectingItemsTask.constants[10] = 0xad ^ 0xa9;
        CollectingItemsTask.constants[11] = -(~0x1d4a & 0x5d5b) & (~0x1364 & 0x5fff);
        CollectingItemsTask.constants[12] = -(~0x1002 & 0x7173) & (~0x1000 & 0x7dff);
        CollectingItemsTask.constants[13] = ~0x4814 & 0x4bf7;
        CollectingItemsTask.constants[14] = 8 ^ 7;
        CollectingItemsTask.constants[15] = ~2 & 0x57fb;
        CollectingItemsTask.constants[16] = 0x93 ^ 0xc5 ^ (0x96 ^ 0xc5);
        CollectingItemsTask.constants[17] = -(~0x1494 & 0x36fd) & (~0x410 & 0x2f7d);
        CollectingItemsTask.constants[18] = 9 + 12 - -49 + 75 ^ 67 + 32 - -11 + 41;
        CollectingItemsTask.constants[19] = ~0x301a & 0x3bdf;
        CollectingItemsTask.constants[20] = 0x2f ^ 0x28;
        CollectingItemsTask.constants[21] = -(~0x300 & 0x6346) & (~2 & 0x6fff);
        CollectingItemsTask.constants[22] = 8 + 62 - 57 + 137 ^ 25 + 139 - 127 + 121;
        CollectingItemsTask.constants[23] = 0x58 ^ 0x51;
        CollectingItemsTask.constants[24] = 0xad ^ 0xa7;
        CollectingItemsTask.constants[25] = 0x62 ^ 0x32 ^ (0x42 ^ 0x19);
        CollectingItemsTask.constants[26] = -(~0x4804 & 0x7a6e) & (~0x4000 & 0x7eff);
        CollectingItemsTask.constants[27] = ~0x204c & 0x2cdf;
        CollectingItemsTask.constants[28] = 0x2d ^ 0x14 ^ (0x7f ^ 0x4a);
    }
    
    /**
     * Base64-decodes the text, then XORs each character with the key's characters, cycling them
     * with keyIndex modulo key length. With a two-character key, successive characters alternate
     * between the two key characters.
     */
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = CollectingItemsTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            decrypted.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decrypted);
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    /**
     * Targets the nearest NPC that matches either of two names. It interacts only while current
     * health is above constants[8]; otherwise it prints a message. When no NPC is loaded, it walks
     * to a fixed point.
     */
    private void attackNpc() {
        final String[] npcNames = new String[constants[8]];
        npcNames[CollectingItemsTask.constants[0]] = CollectingItemsTask.strings[constants[22]];
        npcNames[CollectingItemsTask.constants[1]] = CollectingItemsTask.strings[constants[23]];
        final NPC npc = NPCs.getNearest(npcNames);
        if (isNotNull(npc)) {
            if (Combat.getCurrentHealth() > constants[8]) {
                npc.interact(strings[constants[24]]);
                return;
            }
            // Printing is the only response at low health; no game action is taken, so the next
            // call checks health again.
            System.out.println(strings[constants[25]]);
        }
        else {
            Walker.walkTo(new WorldPoint(constants[26], constants[27], constants[0]));
        }
    }
    
    @Inject
    public CollectingItemsTask(final Client client, final SquireQuesterConfig config) {
        this.client = client;
        this.config = config;
    }
    
    private static boolean isNull(final Object obj) {
        return obj == null;
    }
    
    /**
     * Fills every index of strings that run and attackNpc read, each through one of the three
     * decoders. The table is sized by constants[28], so slots not assigned here stay null.
     */
    private static void initStrings() {
        (CollectingItemsTask.strings = new String[CollectingItemsTask.constants[28]])[CollectingItemsTask.constants[0]] = decryptXor("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[1]] = decryptDes("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[8]] = decryptWithCipher("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[9]] = decryptXor("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[10]] = decryptDes("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[16]] = decryptWithCipher("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[18]] = decryptDes("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[20]] = decryptWithCipher("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[22]] = decryptDes("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[23]] = decryptXor("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[24]] = decryptXor("", "");
        CollectingItemsTask.strings[CollectingItemsTask.constants[25]] = decryptDes("", "");
    }
    
    private static boolean isDifferent(final Object left, final Object right) {
        return left != right;
    }
    
    private static boolean isLess(final int current, final int target) {
        return current < target;
    }
    
    // Runs a client script for the quest; its result is read from the int stack.
    private int getQuestProgress(final int id) {
        // The script arguments are the script id from constants[21], followed by the quest id.
        final Object[] args = new Object[CollectingItemsTask.constants[8]];
        args[CollectingItemsTask.constants[0]] = CollectingItemsTask.constants[21];
        args[CollectingItemsTask.constants[1]] = id;
        this.client.runScript(args);
        return this.client.getIntStack()[CollectingItemsTask.constants[0]];
    }
}
