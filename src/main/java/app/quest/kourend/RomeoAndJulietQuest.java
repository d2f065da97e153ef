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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Romeo And Juliet"
)
public class RomeoAndJulietQuest extends Task {

    private static int[] constants;
    private final SquireQuesterConfig config;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public RomeoAndJulietQuest(final SquireQuesterConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.ROMEO_AND_JULIET) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int progress = getQuestProgress();
        if (isAtLeast(progress, constants[1])) {
            return constants[0] != 0;
        }
        System.out.println("[ROMEO_AND_JULIET] - Current Progress: " + progress);
        switch (progress) {
            case 0: {
                this.interactWithObject();
                this.talkAfterGatheringItem();
                "".length();
                if ("  ".length() < "  ".length()) {
                    return constants[0] != 0;
                }
                break;
            }
            case 10: {
                this.talkToNpcAfterWalk();
                "".length();
                if (((0x5B ^ 0x5 ^ (0x9F ^ 0xB6) ^ -" ".length()) & (0x34 ^ 0x5E ^ (0xC2 ^ 0xAC) ^ -" ".length())) > (113 + 143 - 140 + 74 ^ 48 + 79 - 72 + 107)) {
                    return constants[0] != 0;
                }
                break;
            }
            case 20: {
                this.continueDialog();
                this.talkToNpcAtStart();
                "".length();
                if (-(0x19 ^ 0x1D) > 0) {
                    return constants[0] != 0;
                }
                break;
            }
            case 30: {
                this.talkToNpcWithOptionsA();
                "".length();
                if ("  ".length() < "  ".length()) {
                    return constants[0] != 0;
                }
                break;
            }
            case 40: {
                this.talkToNpcWithChatOptions();
                "".length();
                if (" ".length() >= "   ".length()) {
                    return constants[0] != 0;
                }
                break;
            }
            case 50: {
                this.talkToNpcWithQuestOption();
                "".length();
                if (-"   ".length() >= 0) {
                    return constants[0] != 0;
                }
                break;
            }
            case 60: {
                this.talkToNpcAtEnd();
                "".length();
                if (-"   ".length() >= 0) {
                    return constants[0] != 0;
                }
                break;
            }
            case 70: {
                this.continueDialog();
                "".length();
                if ("  ".length() <= 0) {
                    return constants[0] != 0;
                }
                break;
            }
            default: {
                return constants[0] != 0;
            }
        }
        return constants[2] != 0;
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_ROMEO_AND_JULIET.getId());
    }

    private void continueDialog() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }
    }

    private void talkToNpcAtStart() {
        this.talkToNpc(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR);
    }

    private void talkAfterGatheringItem() {
        final int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[29];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        this.talkToNpc(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkAfterPickingUpItem() {
        final int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[35];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        this.talkToNpc(constants[44], new WorldPoint(constants[45], constants[46], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkToNpcAfterWalk() {
        final int[] npcIds = new int[constants[2]];
        npcIds[constants[0]] = constants[20];
        final NPC nearest = NPCs.getNearest(npcIds);
        if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNull(nearest)) {
            Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
            "".length();
        }
        this.talkToNpc(constants[20], new WorldPoint(constants[21], constants[22], constants[2]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void pickUpItem() {
        final int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[35];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final TileItem nearest = TileItems.getNearest(constants[35]);
        if (isNotNull(nearest)) {
            nearest.interact(strings[constants[10]]);
            "".length();
            if (-" ".length() >= ((0xAD ^ 0xBB) & ~(0x6D ^ 0x59))) {
                return;
            }
        }
        else {
            Walker.walkTo(new WorldPoint(constants[42], constants[43], constants[2]));
            "".length();
        }
    }

    private void interactWithObject() {
        final int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[29];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final TileObject nearest = TileObjects.getNearest(constants[30]);
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(strings[constants[0]]);
            "".length();
            if (((0x72 ^ 0x5C) & ~(0x9C ^ 0x86)) == 0x0) {
                return;
            }
        }
        else {
            Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
            "".length();
        }
    }

    private void talkToNpcWithOptionsA() {
        this.talkToNpc(constants[26], new WorldPoint(constants[27], constants[28], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
    }

    private void talkToNpcWithQuestOption() {
        this.talkToNpc(constants[20], new WorldPoint(constants[21], constants[22], constants[2]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.QUEST, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkToNpcWithChatOptions() {
        this.talkToNpc(constants[23], new WorldPoint(constants[24], constants[25], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
    }

    private void talkToNpcAtEnd() {
        this.talkToNpc(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    // Continues an open dialog with the given options, otherwise approaches and talks to the NPC.
    private void talkToNpc(final int npcId, final WorldPoint worldPoint, final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        final int[] npcIds = new int[constants[2]];
        npcIds[constants[0]] = npcId;
        final NPC nearest = NPCs.getNearest(npcIds);
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(strings[constants[11]]);
            "".length();
            if (-" ".length() >= "   ".length()) {
                return;
            }
        }
        else {
            System.out.println(strings[constants[12]]);
            Walker.walkTo(worldPoint);
            "".length();
        }
    }

    private void useItemAtFirstSpot() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[40], constants[41], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[40], constants[41], constants[0]));
            "".length();
            if ((0x2 ^ 0x3) == (0x3E ^ 0x3B)) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[constants[2]];
            itemIds[constants[0]] = constants[35];
            Inventory.getFirst(itemIds).interact(strings[constants[9]]);
        }
    }

    private void useItemAtSecondSpot() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[33], constants[34], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[33], constants[34], constants[0]));
            "".length();
            if (((0x49 ^ 0x4F) & ~(0x51 ^ 0x5B)) < 0) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[constants[2]];
            itemIds[constants[0]] = constants[35];
            Inventory.getFirst(itemIds).interact(strings[constants[2]]);
        }
    }

    private void useItemAtThirdSpot() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[38], constants[39], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[38], constants[39], constants[0]));
            "".length();
            if ((" ".length() & ~" ".length()) < 0) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[constants[2]];
            itemIds[constants[0]] = constants[35];
            Inventory.getFirst(itemIds).interact(strings[constants[8]]);
        }
    }

    private void useItemAtFourthSpot() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[36], constants[37], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[36], constants[37], constants[0]));
            "".length();
            if ("   ".length() != "   ".length()) {
                return;
            }
        }
        else {
            final int[] itemIds = new int[constants[2]];
            itemIds[constants[0]] = constants[35];
            Inventory.getFirst(itemIds).interact(strings[constants[7]]);
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Decodes a Base64 DES ciphertext with a key derived from the digest of the given password.
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 Blowfish ciphertext with a key derived from the digest of the given password.
    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Lookup table of ids, coordinates and indices used throughout the task.
    private static void initConstants() {
        (constants = new int[47])[0] = 0;
        RomeoAndJulietQuest.constants[1] = 120;
        RomeoAndJulietQuest.constants[2] = " ".length();
        RomeoAndJulietQuest.constants[3] = 5037;
        RomeoAndJulietQuest.constants[4] = 3213;
        RomeoAndJulietQuest.constants[5] = 3423;
        RomeoAndJulietQuest.constants[6] = 5 ^ 10;
        RomeoAndJulietQuest.constants[7] = "  ".length();
        RomeoAndJulietQuest.constants[8] = "   ".length();
        RomeoAndJulietQuest.constants[9] = 4;
        RomeoAndJulietQuest.constants[10] = 5;
        RomeoAndJulietQuest.constants[11] = 6;
        RomeoAndJulietQuest.constants[12] = 7;
        RomeoAndJulietQuest.constants[13] = 8;
        RomeoAndJulietQuest.constants[14] = 9;
        RomeoAndJulietQuest.constants[15] = 10;
        RomeoAndJulietQuest.constants[16] = 11;
        RomeoAndJulietQuest.constants[17] = 12;
        RomeoAndJulietQuest.constants[18] = 13;
        RomeoAndJulietQuest.constants[19] = 14;
        RomeoAndJulietQuest.constants[20] = 5035;
        RomeoAndJulietQuest.constants[21] = 3157;
        RomeoAndJulietQuest.constants[22] = 3425;
        RomeoAndJulietQuest.constants[23] = 5036;
        RomeoAndJulietQuest.constants[24] = 3195;
        RomeoAndJulietQuest.constants[25] = 3404;
        RomeoAndJulietQuest.constants[26] = 5038;
        RomeoAndJulietQuest.constants[27] = 3254;
        RomeoAndJulietQuest.constants[28] = 3479;
        RomeoAndJulietQuest.constants[29] = 753;
        RomeoAndJulietQuest.constants[30] = 23625;
        RomeoAndJulietQuest.constants[31] = 3276;
        RomeoAndJulietQuest.constants[32] = 3372;
        RomeoAndJulietQuest.constants[33] = 3078;
        RomeoAndJulietQuest.constants[34] = 3259;
        RomeoAndJulietQuest.constants[35] = 952;
        RomeoAndJulietQuest.constants[36] = 3109;
        RomeoAndJulietQuest.constants[37] = 3264;
        RomeoAndJulietQuest.constants[38] = 3203;
        RomeoAndJulietQuest.constants[39] = 3212;
        RomeoAndJulietQuest.constants[40] = 3230;
        RomeoAndJulietQuest.constants[41] = 3209;
        RomeoAndJulietQuest.constants[42] = 3216;
        RomeoAndJulietQuest.constants[43] = 3411;
        RomeoAndJulietQuest.constants[44] = 8484;
        RomeoAndJulietQuest.constants[45] = 3229;
        RomeoAndJulietQuest.constants[46] = 3241;
    }

    private static void initStrings() {
        (strings = new String[RomeoAndJulietQuest.constants[13]])[RomeoAndJulietQuest.constants[0]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[2]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[7]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[8]] = decryptBlowfish("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[9]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[10]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[11]] = decryptDes("", "");
        RomeoAndJulietQuest.strings[RomeoAndJulietQuest.constants[12]] = decryptBlowfish("", "");
    }
}
