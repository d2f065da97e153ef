/*
 * Automates the Sheep Shearer quest one step per call. Each run call reads the quest varp and the
 * inventory, usually issues one game action or walk, and returns early. The stage is chosen from
 * inventory state: bank for a coin, buy shears, shear sheep until wool and balls total 20, spin
 * the wool, then talk to an NPC and click through the dialogue. The static initializer fills
 * intConstants and then stringConstants, whose entries give the names run passes to lookups and
 * interactions; the three decode helpers build those strings.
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

/**
 * Each run call inspects state afresh, so the only state kept between calls is the injected config
 * and the two static tables.
 */
@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerTask extends Task {
    /**
     * Counted together with BALL_OF_WOOL by getItemCount, so spun wool still counts toward the
     * target.
     */
    private static final int WOOL = 1737;
    private static final int BALL_OF_WOOL = 1759;
    private static final int COINS = 995;
    /**
     * Holding shears moves run past the banking and shop stages.
     */
    private static final int SHEARS = 1735;
    // Quest varp value once the quest is finished
    private static final int QUEST_FINISHED = 21;
    /**
     * Plays two roles: the free-slot threshold below which the inventory is deposited, and the
     * exact wool-plus-balls total that starts spinning and hand-in.
     */
    private static final int INVENTORY_CHECK_SIZE = 20;

    /**
     * Read on every run call; run does nothing unless quest() equals Quest2.SHEEP_SHEARER.
     */
    private final SquireQuesterConfig config;

    @Inject
    public SheepShearerTask(SquireQuesterConfig config) {
        this.config = config;
    }


    /**
     * Sums raw and spun wool, so spinning leaves the total unchanged: 20 wool becomes 20 balls and
     * the total stays 20.
     */
    private int getItemCount() {
        return Inventory.getCount(WOOL) + Inventory.getCount(BALL_OF_WOOL);
    }

    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_SHEEP_SHEARER.getId());
    }

    @Override
    public boolean run() {
        if (config.quest().equals(Quest2.SHEEP_SHEARER)) {
            // Once the varp reaches QUEST_FINISHED, run returns false without acting, whatever the
            // inventory holds.
            if (getQuestVarp() >= QUEST_FINISHED) {
                return false;
            }

            System.out.println(getQuestVarp());

            // Because && binds tighter than ||, this reads as (under 20 free slots and no wool of
            // either kind) or (no coins and no shears). With 25 free slots, no coins and no
            // shears, banking starts; with 10 free slots holding 5 wool and shears, it does not.
            if (Inventory.getFreeSlots() < INVENTORY_CHECK_SIZE && !Inventory.contains(WOOL) && !Inventory.contains(BALL_OF_WOOL) || !Inventory.contains(COINS) && !Inventory.contains(SHEARS)) {
                if (!Bank.isOpen()) {
                    WorldPoint boothTile = new WorldPoint(3208, 3221, 2);
                    // Looks up objects named by stringConstants[0] on one fixed tile; a booth is
                    // used only when exactly one matches, and with two or more the call just
                    // returns.
                    List<TileObject> booths = TileObjects.getAt(boothTile, stringConstants[0]);
                    if (!booths.isEmpty()) {
                        if (booths.size() == 1) {
                            TileObject booth = booths.get(0);
                            if (Reachable.isInteractable(booth)) {
                                booth.interact(stringConstants[1]);
                            } else {
                                Walker.walkTo(new WorldPoint(3208, 3218, 2));
                            }
                        }
                    } else {
                        Walker.walkTo(new WorldPoint(3208, 3218, 2));
                    }
                    // Returns after opening or approaching the bank; deposits and withdrawals
                    // happen on a later call once Bank.isOpen is true.
                    return false;
                } else {
                    // With the bank open, a crowded inventory is deposited to make room for
                    // gathering.
                    if (Inventory.getFreeSlots() < INVENTORY_CHECK_SIZE) {
                        Bank.depositInventory();
                    }

                    // One coin is withdrawn, followed by a short sleep.
                    if (Bank.isOpen() && lacksCoins()) {
                        Bank.withdraw(COINS, 1, Bank.WithdrawMode.ITEM);
                        sleep(1);
                    }
                }
            }
            // Repeats the withdrawal for calls where the banking condition above was false but the
            // bank is open and coins are absent.
            if (Bank.isOpen() && lacksCoins()) {
                Bank.withdraw(COINS, 1, Bank.WithdrawMode.ITEM);
            }

            // Coins without shears means buying: one purchase while the shop is open, otherwise
            // interact with the nearest NPC named by stringConstants[2].
            if (Inventory.contains(COINS) && !Inventory.contains(SHEARS)) {
                if (Shop.isOpen()) {
                    Shop.buyOne(SHEARS);
                    return false;
                } else {
                    NPC shopkeeper = NPCs.getNearest(stringConstants[2]);

                    if (shopkeeper != null) {
                        shopkeeper.interact(stringConstants[3]);
                        return false;
                    } else {
                        // No return here, so after starting the walk the same call goes on to the
                        // shearing check.
                        Walker.walkTo(new WorldPoint(3211, 3245, 0));
                    }
                }
            }


            // Shearing continues while the wool-plus-balls total is below 20; each call interacts
            // with at most one sheep.
            if (Inventory.contains(SHEARS) && getItemCount() < INVENTORY_CHECK_SIZE) {
                // Matches name and action from the string table and leaves NPC id 731 out of the
                // candidates.
                NPC sheep = NPCs.getNearest(npc -> npc.getName().equals(stringConstants[10]) && npc.hasAction(stringConstants[11]) && npc.getId() != 731);

                if (sheep != null && Reachable.isInteractable(sheep)) {
                    sheep.interact(stringConstants[4]);
                    return false;
                } else {
                    // No return follows this walk, so the count check below still runs in this
                    // call.
                    Walker.walkTo(new WorldPoint(3200, 3264, 0));
                }
            }
            // Only an exact total of 20 starts spinning or hand-in; a total above 20 skips both
            // and run returns true.
            if (getItemCount() == INVENTORY_CHECK_SIZE) {
                if (Inventory.contains(WOOL)) {
                    // Any animation other than -1 means the player is still busy, so the call
                    // waits instead of clicking again.
                    if (Players.getLocal().getAnimation() != -1)
                        return false;
                    TileObject spinningWheel = TileObjects.getNearest(stringConstants[5]);
                    if (spinningWheel != null && Reachable.isInteractable(spinningWheel)) {
                        // The wheel is clicked only while the production menu is closed, but
                        // chooseOption is sent on every call that reaches here.
                        if (!Production.isOpen()) {
                            spinningWheel.interact(stringConstants[6]);
                        }
                        Production.chooseOption(stringConstants[7]);
                        return false;
                    } else {
                        Walker.walkTo(new WorldPoint(3210, 3214, 1));
                        return false;
                    }
                } else if (Dialog.isOpen()) {
                    Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    );
                    return false;
                } else {
                    // If NPC id 732 is absent or unreachable, the call walks toward a fixed tile
                    // and falls through to return true.
                    NPC npc = NPCs.getNearest(732);
                    if (npc != null && Reachable.isInteractable(npc)) {
                        npc.interact(stringConstants[8]);
                        return false;
                    } else {
                        Walker.walkTo(new WorldPoint(3190, 3273, 0));
                    }
                }
            }
            // Returns true only when the quest is selected, unfinished, and no branch above
            // returned early.
            return true;
        }
        return false;
    }

    // Returns true when the coins are not in the inventory; reports when the bank lacks them too
    public boolean lacksCoins() {
        // When coins are in neither the inventory nor the bank, stringConstants[9] is printed and
        // true is still returned.
        if (!Inventory.contains(COINS)) {
            if (!Bank.contains(COINS)) {
                System.out.println(stringConstants[9]);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filled once at class load; its entries serve as indices into stringConstants and as its
     * size.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // Order matters: initStringConstants reads its array size and slot indices from
        // intConstants, so the numbers must be filled first.
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[40];
        intConstants[0] = (0x48 ^ 8 ^ 98 + 33 - 83 + 79) & (153 + 91 - 123 + 46 ^ 50 + 38 - -37 + 27 ^ -" ".length());
        intConstants[1] = 56 + 65 - 40 + 63 ^ 28 + 57 - -11 + 37;
        intConstants[2] = 0x49 ^ 0x5d;
        intConstants[3] = " ".length();
        intConstants[4] = -(~0xa88 & 0xb8f) & (~0x4010 & 0x47df);
        intConstants[5] = -(~0x42fa & 0x63fb) & (~0x1820 & 0x3fff);
        intConstants[6] = ~0x2800 & 0x2be3;
        intConstants[7] = -(~6 & 0x7917) & (~0 & 0x7fd7);
        intConstants[8] = -(~0xc34 & 0x1f37) & (~0x4060 & 0x5fea);
        intConstants[9] = -(~0x1c14 & 0x1d1f) & (~0x6040 & 0x6ddf);
        intConstants[10] = "  ".length();
        intConstants[11] = ~0x6308 & 0x6f9a;
        intConstants[12] = "   ".length();
        intConstants[13] = -(~0x43aa & 0x63ff) & (~0x20 & 0x2cff);
        intConstants[14] = -(~0x5ac & 0x75ff) & (~0x300 & 0x7fff);
        intConstants[15] = -(~0x4648 & 0x5f49) & (~0x4004 & 0x5bdf);
        intConstants[16] = 0xc2 ^ 0xc6;
        intConstants[17] = ~0x5018 & 0x5c98;
        intConstants[18] = -(~0x872 & 0x397a) & (~0x220 & 0x3fe7);
        intConstants[19] = -" ".length();
        intConstants[20] = 0xd ^ 0x11 ^ (0x99 ^ 0x80);
        intConstants[21] = 0x49 ^ 0x4f;
        intConstants[22] = 0x68 ^ 0x6f;
        intConstants[23] = ~0x1015 & 0x1c9f;
        intConstants[24] = -(~0x3496 & 0x37f7) & (~0x4010 & 0x4ffe);
        intConstants[25] = 0x2b ^ 0x23;
        intConstants[26] = 0x3f ^ 0x36;
        intConstants[27] = 0x33 ^ 0x7e ^ (0xc6 ^ 0x81);
        intConstants[28] = 0x22 ^ 0x29;
        intConstants[29] = 0x14 ^ 0x18;
        intConstants[30] = 148 + 9 - 39 + 83 ^ 106 + 150 - 233 + 173;
        intConstants[31] = 0xa8 ^ 0xa7 ^ " ".length();
        intConstants[32] = 0xa0 ^ 0xaf;
        intConstants[33] = 0x25 ^ 0x35;
        intConstants[34] = 0x9d ^ 0xc6 ^ (0xd7 ^ 0x9d);
        intConstants[35] = 0x80 ^ 0xbb ^ (0x7d ^ 0x54);
        intConstants[36] = 2 ^ 0x11;
        intConstants[37] = ~0x2820 & 0x2afc;
        intConstants[38] = -(~0x60 & 0x6362) & (~0x1088 & 0x7fff);
        intConstants[39] = -(0x7b ^ 0x4a) & (~0x6104 & 0x6dfd);
    }

    private static void initStringConstants() {
        // The array length and each slot index come from intConstants rather than literals.
        stringConstants = new String[intConstants[29]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decodeXorString("", "");
        stringConstants[intConstants[12]] = decodeXorString("", "");
        stringConstants[intConstants[16]] = decodeXorString("", "");
        stringConstants[intConstants[20]] = decodeXorString("", "");
        stringConstants[intConstants[21]] = decryptCipher("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[25]] = decryptCipher("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptCipher("", "");
        stringConstants[intConstants[28]] = decodeXorString("", "");
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String decodeXorString(String encoded, String key) {
        // Decodes Base64 to bytes, reads them as UTF-8, then XORs each character with the key
        // character at its position modulo the key length; with a three-character key the fourth
        // character reuses the first key character.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The digest of the key is cut to DES_KEY_LEN, eight bytes, to form the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), DESKeySpec.DES_KEY_LEN), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Input is Base64-decoded before decryption, and the result bytes are read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure from key setup to decryption is printed, and null is returned in place
            // of a string.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as key material, with the algorithm
            // names passed as given.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
