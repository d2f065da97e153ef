/*
 * Drives one quest stage by stage from a client varbit: each run() call reads the stage and calls
 * one handler, which takes a single step such as picking up a ground item, talking to an NPC
 * through a fixed dialog sequence, walking to a point or using an inventory item there. Handlers
 * act once per call and depend on run() being called again and again, since walking, interacting
 * and dialog span many ticks. A static int table, and a string table built from it when the class
 * loads, supply the item ids, coordinates, array sizes, indices, NPC names and action texts. The
 * string table is filled through DES, AES or a Base64-and-XOR decoder, and the injected config
 * decides whether the task acts at all.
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
        name = "Completing X Marks The Spot"
)
public class XMarksTheSpotTask extends Task {
    /**
     * Filled once by initStrings and read by index through ints; entries serve as NPC names,
     * interaction action texts and console messages.
     */
    private static String[] strings;

    /**
     * Built by initInts and shared by every method for array lengths, indices, item ids and
     * coordinates, so changing one entry changes every reader at once; for example ints[2] is both
     * the length of each one-element id array and a slot index in the dialog option arrays.
     */
    private static int[] ints;

    /**
     * run() compares this config's selected quest with X_MARKS_THE_SPOT before doing anything.
     */
    private final SquireQuesterConfig config;

    @Inject
    public XMarksTheSpotTask(final SquireQuesterConfig config)
    {
        this.config = config;
    }

    // The string table is decoded using the int table, so the ints must be set up first.
    static {
        XMarksTheSpotTask.initInts();
        XMarksTheSpotTask.initStrings();
    }

    /**
     * Acts only while the inventory holds item ints[3], then hands a fixed reply sequence to
     * talkToNpcByName for the NPC named strings[ints[0]], with (ints[4], ints[5]) on plane ints[0]
     * as the point to walk to when that NPC is not in reach.
     */
    private void talkToNpcForItem()
    {
        // One-element id array: its length is ints[2], which is " ".length(), so 1, and its only
        // slot is ints[0].
        final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
        itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[3];
        // Missing item means this stage is not ready, so nothing is clicked or walked.
        if (XMarksTheSpotTask.isZero(Inventory.contains(itemIds) ? 1 : 0))
        {
            return;
        }
        // Each slot is set by an index from the table, and the resulting order is the order in
        // which Dialog.invokeDialog is given the replies; moving a slot changes which reply is
        // picked at that dialog step.
        final DialogOption[] options = new DialogOption[XMarksTheSpotTask.ints[1]];
        options[XMarksTheSpotTask.ints[0]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[2]] = DialogOption.PLAYER_CONTINUE;
        options[XMarksTheSpotTask.ints[6]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[7]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[8]] = DialogOption.CHAT_OPTION_ONE;
        options[XMarksTheSpotTask.ints[9]] = DialogOption.PLAYER_CONTINUE;
        options[XMarksTheSpotTask.ints[10]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[11]] = DialogOption.CHAT_OPTION_ONE;
        this.talkToNpcByName(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[0]], new WorldPoint(XMarksTheSpotTask.ints[4], XMarksTheSpotTask.ints[5], XMarksTheSpotTask.ints[0]), options);
    }

    /**
     * Must run before any other read of ints, including the decoders that initStrings calls; every
     * value comes from constant bit operations or string lengths, so the table is the same on each
     * class load.
     */
    private static void initInts()
    {
        XMarksTheSpotTask.ints = new int[28];
        XMarksTheSpotTask.ints[0] = ((0xD4 ^ 0x9D) & ~(0x6B ^ 0x22));
        XMarksTheSpotTask.ints[1] = (0x8F ^ 0x87);
        XMarksTheSpotTask.ints[2] = " ".length();
        XMarksTheSpotTask.ints[3] = (-(36 + 98 - 123 + 214) & (~0x100 & 0x5BFF));
        XMarksTheSpotTask.ints[4] = (~0x2010 & 0x2BFE);
        XMarksTheSpotTask.ints[5] = (-(~0x2604 & 0x7715) & (~0x2201 & 0x7FBF));
        XMarksTheSpotTask.ints[6] = "  ".length();
        XMarksTheSpotTask.ints[7] = "   ".length();
        XMarksTheSpotTask.ints[8] = (0x2D ^ 0x4E ^ (0x1A ^ 0x7D));
        XMarksTheSpotTask.ints[9] = (0xAB ^ 0x85 ^ (0x98 ^ 0xB3));
        XMarksTheSpotTask.ints[10] = (0x71 ^ 0x77);
        XMarksTheSpotTask.ints[11] = (98 + 82 - 163 + 110 ^ (0x25 ^ 0x5D));
        XMarksTheSpotTask.ints[12] = (-(~0x40D2 & 0x73DB) & (~0x31 & 0x3F3F));
        XMarksTheSpotTask.ints[13] = (-(~0x222 & 0x5323) & (~0x44 & 0x5DFF));
        XMarksTheSpotTask.ints[14] = (~0x2C04 & 0x2FBC);
        XMarksTheSpotTask.ints[15] = (-(~0xD20 & 0x7F7B) & (~0x80 & 0x7EFF));
        XMarksTheSpotTask.ints[16] = (-(~0x1E30 & 0x1F3F) & (~0x2211 & 0x2FDF));
        XMarksTheSpotTask.ints[17] = (~0x4358 & 0x4FDB);
        XMarksTheSpotTask.ints[18] = (-(~0x22C0 & 0x72E2) & (~0x2052 & 0x7CFF));
        XMarksTheSpotTask.ints[19] = (~0x2021 & 0x2CBF);
        XMarksTheSpotTask.ints[20] = (~0x5332 & 0x5FBB);
        XMarksTheSpotTask.ints[21] = (-(~0x30EA & 0x33FA) & (~0x1020 & 0x1FBF));
        XMarksTheSpotTask.ints[22] = (~0x7224 & 0x7F77);
        XMarksTheSpotTask.ints[23] = (~0x4142 & 0x4DDF);
        XMarksTheSpotTask.ints[24] = (~2 & 0xCAB);
        XMarksTheSpotTask.ints[25] = (124 + 122 - 191 + 131 ^ 100 + 84 - 94 + 86);
        XMarksTheSpotTask.ints[26] = (0x68 ^ 0x44 ^ (0xB1 ^ 0x94));
        XMarksTheSpotTask.ints[27] = (0x2D ^ 0x26);
    }

    /**
     * Base64-decodes the input, builds a key from the digest of the key string's UTF-8 bytes, and
     * decrypts with mode ints[6], which is 2, the Cipher decrypt mode. Any exception is printed
     * and null is returned, so the string slot being filled holds null and later interact or
     * println calls receive null.
     */
    private static String decryptAes(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(XMarksTheSpotTask.ints[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptAes, except Arrays.copyOf cuts or zero-pads the digest to ints[1] bytes
     * before it becomes the DES key; the same print-and-return-null handling applies on failure.
     */
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), XMarksTheSpotTask.ints[1]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(XMarksTheSpotTask.ints[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Lets callers test a boolean after turning it into 1 or 0.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Base64-decodes the input, then XORs each char with the key, repeating the key as needed.
    private static String decodeXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        // The key position advances once per output char and wraps with the modulo, so with a
        // three-char key the fourth char reuses the key char at position 3 % 3.
        int keyIndex = XMarksTheSpotTask.ints[0];
        for (final char c : decoded.toCharArray()) {
            // XOR is its own inverse, so XOR-ing the result again with the same key sequence
            // restores the decoded input.
            sb.append((char)(c ^ key.toCharArray()[keyIndex % key.length()]));
            "".length();
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Runs for stage 3: while the player is any distance from (ints[17], ints[18]) on plane
     * ints[0] it walks there, and only when standing on that exact tile does it use item ints[14]
     * with action strings[ints[7]]. One tile away gives a distance of 1, which is positive, so the
     * player walks again.
     */
    private void handleWalkToSpotOne() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(XMarksTheSpotTask.ints[17], XMarksTheSpotTask.ints[18], XMarksTheSpotTask.ints[0])))) {
            Walker.walkTo(new WorldPoint(XMarksTheSpotTask.ints[17], XMarksTheSpotTask.ints[18], XMarksTheSpotTask.ints[0]));
            "".length();
            "".length();
            if (" ".length() < -" ".length()) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
            itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
            // Item ints[14] is the one pickUpTileItem collects in stage 0, and it is used here
            // from the inventory.
            Inventory.getFirst(itemIds).interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[7]]);
        }
    }

    /**
     * Presses space only when a continue prompt is shown; otherwise a call does nothing, so stages
     * 6 and 7 can call it every tick.
     */
    private void continueDialog()
    {
        if (isNonZero(Dialog.canContinue() ? 1 : 0))
        {
            Dialog.continueSpace();
        }
    }

    /**
     * Same flow as talkToNpcByName but finds the NPC by id, interacts with action
     * strings[ints[11]] and prints strings[ints[1]] before walking.
     */
    private void talkToNpcById(final int npcId, final WorldPoint worldPoint, final DialogOption... options) {
        // While a dialog is open the given replies are fed to it instead of starting a new
        // interaction, so repeated calls step through one conversation.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        final int[] npcIds = new int[XMarksTheSpotTask.ints[2]];
        npcIds[XMarksTheSpotTask.ints[0]] = npcId;
        final NPC nearest = NPCs.getNearest(npcIds);
        // Interacts only when an NPC was found and can be reached; otherwise it walks toward the
        // given point so a later call may find it.
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[11]]);
            "".length();
            if (7 + 4 - 9 + 18 < -" ".length()) {
                return;
            }
        }
        else {
            System.out.println(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[1]]);
            Walker.walkTo(worldPoint);
            "".length();
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Returns the flag ints[0] != 0 without acting when another quest is configured, when the
     * stage has reached ints[1], or for a stage with no case; otherwise it runs that stage's
     * handler and returns ints[2] != 0, which is true because ints[2] is 1.
     */
    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.X_MARKS_THE_SPOT) ? 1 : 0)) {
            return XMarksTheSpotTask.ints[0] != 0;
        }
        final int questVarbitValue = getQuestVarbitValue();
        // Stages from ints[1] upward count as finished, so the switch is never reached for them.
        if (isAtLeast(questVarbitValue, XMarksTheSpotTask.ints[1])) {
            return XMarksTheSpotTask.ints[0] != 0;
        }
        // Prints the raw stage on every call, which traces progress in the console.
        System.out.println("" + questVarbitValue);
        switch (questVarbitValue) {
            // Both steps can run in one call: pickUpTileItem returns at once when item ints[14] is
            // already held, and talkToNpcForQuest does nothing until it is held.
            case 0: {
                this.pickUpTileItem();
                this.talkToNpcForQuest();
                "".length();
                if (" ".length() <= 0) {
                    return ((0x93 ^ 0x83) & ~(0xB2 ^ 0xA2) & " ".length()) != 0x0;
                }
                break;
            }
            case 1: {
                this.talkToNpcForQuest();
                "".length();
                if (" ".length() < -" ".length()) {
                    return ((0x2E ^ 0x10) & ~(0x5 ^ 0x3B) & " ".length()) != 0x0;
                }
                break;
            }
            // Stages 2 to 5 each walk to a different point and use item ints[14] there: stage 2
            // goes to (ints[19], ints[20]), stage 3 to (ints[17], ints[18]), stage 4 to (ints[15],
            // ints[16]) and stage 5 to (ints[12], ints[13]).
            case 2: {
                this.handleWalkToSpotTwo();
                "".length();
                if ("  ".length() < " ".length()) {
                    return ((0x14 ^ 0x2) & ~(0x8 ^ 0x1E) & " ".length()) != 0x0;
                }
                break;
            }
            case 3: {
                this.handleWalkToSpotOne();
                "".length();
                if (" ".length() >= "  ".length()) {
                    return ((0x23 ^ 0x35) & ~(0x6 ^ 0x14) & " ".length()) != 0x0;
                }
                break;
            }
            case 4: {
                this.handleWalkToSpotFour();
                "".length();
                if (" ".length() < -" ".length()) {
                    return ((0x2E ^ 0x46) & ~(0xE ^ 0x7E) & " ".length()) != 0x0;
                }
                break;
            }
            case 5: {
                this.handleWalkToSpotFive();
                "".length();
                if ((0x69 ^ 0x1C ^ (0xDE ^ 0xAF)) < ((0x65 ^ 0x76 ^ "  ".length()) & (0x7B ^ 0x1E ^ (0x65 ^ 0x11) ^ -" ".length()))) {
                    return ((0x7A ^ 0x4D) & ~(0x19 ^ 0x61) & " ".length()) != 0x0;
                }
                break;
            }
            // A pending continue prompt is cleared first, then the talk step runs only if item
            // ints[3] is held.
            case 6: {
                this.continueDialog();
                this.talkToNpcForItem();
                "".length();
                if (((0xC2 ^ 0x94) & ~(0x27 ^ 0x71)) >= (0x19 ^ 0x1D)) {
                    return ((0xCF ^ 0x9F) & ~(0x2 ^ 0x70) & " ".length()) != 0x0;
                }
                break;
            }
            // Stage 7 only clicks through remaining continue prompts.
            case 7: {
                this.continueDialog();
                "".length();
                if (-(0x1 ^ 0x16) >= 0) {
                    return ((0x59 ^ 0x71) & ~(0xB ^ 0x35) & " ".length()) != 0x0;
                }
                break;
            }
            // Any stage below ints[1] with no case above lands here and does nothing.
            default: {
                return XMarksTheSpotTask.ints[0] != 0;
            }
        }
        return XMarksTheSpotTask.ints[2] != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Distance checks use this, so only a distance of exactly 0 counts as arrived.
     */
    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * Compares the stage with the finished threshold in run().
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Runs for stage 2: walks toward (ints[19], ints[20]) on plane ints[0] until standing on it,
     * then uses item ints[14] with action strings[ints[8]].
     */
    private void handleWalkToSpotTwo() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(XMarksTheSpotTask.ints[19], XMarksTheSpotTask.ints[20], XMarksTheSpotTask.ints[0])))) {
            Walker.walkTo(new WorldPoint(XMarksTheSpotTask.ints[19], XMarksTheSpotTask.ints[20], XMarksTheSpotTask.ints[0]));
            "".length();
            "".length();
            if (-"   ".length() >= 0) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
            itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
            Inventory.getFirst(itemIds).interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[8]]);
        }
    }

    /**
     * Relies on initInts having run, since the array size ints[27] and every slot index come from
     * the table; each slot is filled by whichever of the three decoders is named for it, and a
     * failed decryption leaves that slot null.
     */
    private static void initStrings() {
        XMarksTheSpotTask.strings = new String[XMarksTheSpotTask.ints[27]];
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[0]] = decryptDes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[2]] = decryptDes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[6]] = decodeXor("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[7]] = decryptDes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[8]] = decryptAes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[9]] = decryptAes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[10]] = decryptDes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[11]] = decryptDes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[1]] = decryptAes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[26]] = decryptAes("", "");
        XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[25]] = decryptDes("", "");
    }

    /**
     * Runs for stage 5: walks toward (ints[12], ints[13]) on plane ints[0] until standing on it,
     * then uses item ints[14] with action strings[ints[2]].
     */
    private void handleWalkToSpotFive() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(XMarksTheSpotTask.ints[12], XMarksTheSpotTask.ints[13], XMarksTheSpotTask.ints[0])))) {
            Walker.walkTo(new WorldPoint(XMarksTheSpotTask.ints[12], XMarksTheSpotTask.ints[13], XMarksTheSpotTask.ints[0]));
            "".length();
            "".length();
            if (" ".length() >= -" ".length()) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
            itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
            Inventory.getFirst(itemIds).interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[2]]);
        }
    }

    /**
     * Returns at once when item ints[14] is already held; otherwise it clicks the nearest ground
     * copy with action strings[ints[9]], or, when none is visible, walks toward (ints[21],
     * ints[22]) on plane ints[2], which is plane 1, unlike the plane ints[0] used by the other
     * points.
     */
    private void pickUpTileItem()
    {
        final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
        itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0))
        {
            return;
        }
        final int[] groundItemIds = new int[XMarksTheSpotTask.ints[2]];
        groundItemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
        final TileItem nearest = TileItems.getNearest(groundItemIds);
        if (isNotNull(nearest))
        {
            nearest.interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[9]]);
            "".length();
            if ("  ".length() >= "   ".length()) {
                return;
            }
        }
        else
        {
            Walker.walkTo(new WorldPoint(XMarksTheSpotTask.ints[21], XMarksTheSpotTask.ints[22], XMarksTheSpotTask.ints[2]));
            "".length();
        }
    }

    /**
     * Needs item ints[14] in the inventory; it then gives talkToNpcByName a reply sequence of
     * ints[25] slots for the NPC named strings[ints[10]], walking to (ints[23], ints[24]) when
     * that NPC is out of reach.
     */
    private void talkToNpcForQuest() {
        final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
        itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final DialogOption[] options = new DialogOption[XMarksTheSpotTask.ints[25]];
        options[XMarksTheSpotTask.ints[0]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[2]] = DialogOption.CHAT_OPTION_TWO;
        options[XMarksTheSpotTask.ints[6]] = DialogOption.PLAYER_CONTINUE;
        options[XMarksTheSpotTask.ints[7]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[8]] = DialogOption.PLAYER_CONTINUE;
        options[XMarksTheSpotTask.ints[9]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[10]] = DialogOption.PLAYER_CONTINUE;
        options[XMarksTheSpotTask.ints[11]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[1]] = DialogOption.NPC_CONTINUE;
        options[XMarksTheSpotTask.ints[26]] = DialogOption.CHAT_OPTION_ONE;
        this.talkToNpcByName(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[10]], new WorldPoint(XMarksTheSpotTask.ints[23], XMarksTheSpotTask.ints[24], XMarksTheSpotTask.ints[0]), options);
    }

    /**
     * Runs for stage 4: walks toward (ints[15], ints[16]) on plane ints[0] until standing on it,
     * then uses item ints[14] with action strings[ints[6]].
     */
    private void handleWalkToSpotFour() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(XMarksTheSpotTask.ints[15], XMarksTheSpotTask.ints[16], XMarksTheSpotTask.ints[0])))) {
            Walker.walkTo(new WorldPoint(XMarksTheSpotTask.ints[15], XMarksTheSpotTask.ints[16], XMarksTheSpotTask.ints[0]));
            "".length();
            "".length();
            if (null != null) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[XMarksTheSpotTask.ints[2]];
            itemIds[XMarksTheSpotTask.ints[0]] = XMarksTheSpotTask.ints[14];
            Inventory.getFirst(itemIds).interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[6]]);
        }
    }

    /**
     * Each call does one of three things: feeds the replies to an open dialog, interacts with the
     * nearest reachable NPC of that name using action strings[ints[26]], or prints
     * strings[ints[25]] and walks to worldPoint.
     */
    private void talkToNpcByName(final String npcName, final WorldPoint worldPoint, final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        final String[] npcNames = new String[XMarksTheSpotTask.ints[2]];
        npcNames[XMarksTheSpotTask.ints[0]] = npcName;
        final NPC nearest = NPCs.getNearest(npcNames);
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[26]]);
            "".length();
            if (-" ".length() > 0) {
                return;
            }
        }
        else {
            System.out.println(XMarksTheSpotTask.strings[XMarksTheSpotTask.ints[25]]);
            Walker.walkTo(worldPoint);
            "".length();
        }
    }

    /**
     * The varbit value read here is the stage number that run() switches on.
     */
    private int getQuestVarbitValue()
    {
        return Static.getClient().getVarbitValue(QuestId.QUEST_X_MARKS_THE_SPOT.getId());
    }
}
