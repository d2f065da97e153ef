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
import net.runelite.api.Item;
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
        name = "Completing Client Of Kourend"
)
public class CompletingClientOfKourend extends Task {
    private static String[] _squ;
    private static int[] _int;

    private final SquireQuesterConfig config;
    @Inject
    public CompletingClientOfKourend(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if((config.quest().equals(Quest2.CLIENT_OF_KOUREND) ? _int[1] : _int[0]) == _int[0]) return (_int[0] != 0); // SHOULDNT RUN IF NOT SELECTED
        int n = getQuestVarbit();
        if (n >= _int[1]) return (_int[0] != 0);
        System.out.println("" + n);
        switch (n) {
            case 0:
                interactNearest();
                continueDialog();
                runDialogSequenceOne();
                break;
            case 1:
                useItemOnItem();
                runDialogSequenceThree();
                runDialogSequenceTwo();
                runDialogSequenceFour();
                runDialogSequenceFive();
                runDialogSequenceSix();
                continueDialog();
                break;
            case 2:
                runDialogSequenceEight();
                continueDialog();
                break;
            case 3:
                runDialogSequenceEight();
                break;
            case 4:
                walkToSpot();
                break;
            case 5:
                runDialogSequenceSeven();
                continueDialog();
                break;
            case 6:
                continueDialog();
                // falls through
            default:
                return (_int[0] != 0);
        }
        return (_int[2] != 0);
    }

    private void interactNearest() {
        fetchNearbyTarget();
    }
    private boolean isStageOneDone() {
        return Static.getClient().getVarbitValue(_int[43]) == _int[2];
    }

    private boolean isStageTwoDone() {
        return Static.getClient().getVarbitValue(_int[42]) == _int[2];
    }

    private boolean isStageThreeDone() {
        return Static.getClient().getVarbitValue(_int[40]) == _int[2];
    }

    private boolean isStageFourDone() {
        return Static.getClient().getVarbitValue(_int[39]) == _int[2];
    }

    private boolean isStageFiveDone() {
        return Static.getClient().getVarbitValue(_int[41]) == _int[2];
    }
    private void fetchNearbyTarget() {
        final int itemId = 314;
        if (Inventory.contains(itemId)) {
            return;
        }
        if (Players.getLocal().getInteracting() != null) {
            return;
        }
        NPC talkToNpc = NPCs.getNearest(_squ[2]);
        TileItem groundItem = TileItems.getNearest(itemId);
        if (groundItem != null && Reachable.isInteractable(groundItem))
            groundItem.interact(_squ[3]);
        else if (talkToNpc != null
                && Reachable.isInteractable(talkToNpc) &&
                Players.getLocal().getInteracting() == null) {
            talkToNpc.interact(_squ[4]);
        } else {
            Walker.walkTo(new WorldPoint(3232, 3296, 0));
        }
    }
    private void useItemOnItem() {
        if (Inventory.contains(new int[]{21260})) {
            return;
        }
        Item quest = Inventory.getFirst(new int[]{314});
        Item kertFort = Inventory.getFirst(new int[]{21259});
        if (quest != null && kertFort != null) {
            quest.useOn(kertFort);
        }
    }

    private void walkToSpot() {
        if (!Inventory.contains(new int[]{21261})) {
            return;
        }
        WorldPoint runePosition = new WorldPoint(1709, 3882, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(runePosition) > 0) {
            System.out.println(_squ[0]);
            Walker.walkTo(runePosition);
            sleep(5);
        } else {
            Item tinderBox = Inventory.getFirst(new int[]{21261});
            tinderBox.interact(_squ[1]);
        }
    }
    private void runDialogSequenceOne() {
        if (!Inventory.contains(new int[]{314}))
            return;
        int npcVarbit = _int[3];
        WorldPoint targetLocation = new WorldPoint(1824, 3690, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceTwo() {
        if (!isStageOneDone())
            return;
        if (isStageTwoDone())
            return;
        int npcVarbit = _int[24];
        WorldPoint targetLocation = new WorldPoint(1772, 3586, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceThree() {
        if (isStageOneDone())
            return;
        int npcVarbit = _int[27];
        WorldPoint targetLocation = new WorldPoint(1519, 3589, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceFour() {
        if (!isStageTwoDone())
            return;
        if (isStageThreeDone())
            return;
        int npcVarbit = _int[33];
        WorldPoint targetLocation = new WorldPoint(1721, 3727, 0);
        DialogOption[] dialogSequence = {DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceFive() {
        if (!isStageThreeDone())
            return;
        if (isStageFourDone())
            return;
        int npcVarbit = _int[30];
        WorldPoint targetLocation = new WorldPoint(1551, 3751, 0);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceSix() {
        if (!isStageFourDone())
            return;
        if (isStageFiveDone())
            return;
        int npcVarbit = _int[36];
        WorldPoint targetLocation = new WorldPoint(1805, 3725, 0);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceSeven() {
        int npcVarbit = _int[3];
        WorldPoint targetLocation = new WorldPoint(_int[4], _int[5], _int[0]);
        DialogOption[] dialogSequence = { DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void runDialogSequenceEight() {
        if (Inventory.contains(new int[] { 21261 }))
            return;
        int npcVarbit = _int[3];
        WorldPoint targetLocation = new WorldPoint(1824, 3690, 0);
        DialogOption[] dialogSequence = {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE };
        talkToNpcOrWalk(npcVarbit, targetLocation, dialogSequence);
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(2);
        }
    }

    private void talkToNpcOrWalk(int npcID, WorldPoint wayPoint, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
        } else {
            NPC freinClient = NPCs.getNearest(new int[] { npcID });
            if (freinClient != null && Reachable.isInteractable(freinClient)) {
                freinClient.interact(_squ[5]);
            } else {
                System.out.println("" + npcID + "" + wayPoint);
                Walker.walkTo(wayPoint);
                sleep(2);
            }
        }
    }

    private int getQuestVarbit() {
        return Static.getClient().getVarbitValue(QuestId.QUEST_CLIENT_OF_KOUREND.getId());
    }
    private static void initInts() {
        _int = new int[49];
        _int[0] = 0;
        _int[1] = 30;
        _int[2] = 1;
        _int[3] = 10727;
        _int[4] = 1824;
        _int[5] = 3690;
        _int[6] = 9;
        _int[7] = 2;
        _int[8] = 3;
        _int[9] = 4;
        _int[10] = 5;
        _int[11] = 6;
        _int[12] = 7;
        _int[13] = 8;
        _int[14] = 21261;
        _int[15] = 1709;
        _int[16] = 3882;
        _int[17] = 16;
        _int[18] = 10;
        _int[19] = 11;
        _int[20] = 12;
        _int[21] = 13;
        _int[22] = 14;
        _int[23] = 15;
        _int[24] = 6943;
        _int[25] = 1772;
        _int[26] = 3586;
        _int[27] = 305;
        _int[28] = 1519;
        _int[29] = 3589;
        _int[30] = 7088;
        _int[31] = 1551;
        _int[32] = 3751;
        _int[33] = 7056;
        _int[34] = 1721;
        _int[35] = 3727;
        _int[36] = 6986;
        _int[37] = 1805;
        _int[38] = 3725;
        _int[39] = 5622;
        _int[40] = 5621;
        _int[41] = 5620;
        _int[42] = 5624;
        _int[43] = 5623;
        _int[44] = 21260;
        _int[45] = 314;
        _int[46] = 21259;
        _int[47] = 3232;
        _int[48] = 3296;
    }
    private static void initStrings() {
        _squ = new String[_int[11]];
        _squ[_int[0]] = decodeXorString("", "");
        _squ[_int[2]] = decryptAes("", "");
        _squ[_int[7]] = decryptDes("", "");
        _squ[_int[8]] = decryptAes("", "");
        _squ[_int[9]] = decodeXorString("", "");
        _squ[_int[10]] = decodeXorString("", "");
    }
    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXorString(String string, String string2) {
        String decoded = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChar = string2.toCharArray();
        int i = _int[0];
        char[] charArray = decoded.toCharArray();
        int length = charArray.length;
        int j = _int[0];
        while (j < length) {
            char c = charArray[j];
            sb.append((char)(c ^ keyChar[i % keyChar.length]));
            "".length();
            i++;
            j++;
            "".length();
            if (" ".length() < " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    private static String decryptAes(String string, String string2) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher gremlin = Cipher.getInstance("");
            gremlin.init(_int[7], spec);
            return new String(gremlin.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), _int[13]), "DES");
            Cipher desInstance = Cipher.getInstance("DES");
            desInstance.init(_int[7], spec);
            return new String(desInstance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    static {
        initInts();
        initStrings();
    }
}
