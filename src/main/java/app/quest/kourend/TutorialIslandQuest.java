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
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Tutorial Island"
)

public class TutorialIslandQuest extends Task {

    private final Client client;

    private final SquireQuesterConfig config;

    @Inject
    public TutorialIslandQuest(Client client, SquireQuesterConfig config) {
        this.client = client;

        this.config = config;
    }
    public boolean run() {
        if(!config.quest().equals(Quest2.TUTORIAL_ISLAND)) return false;

        // Tutorial Island progress
        int varp = Vars.getVarp(281);

        if (!Movement.shouldWalk()) {
            return false;
        }

        if (Players.getLocal().getAnimation() != -1) {
            // No point doing something while we're in an animation.
            return false;
        }
        if ( Dialog.canContinue() )
        {
            Dialog.continueSpace();
            return false;
        }

        if( varp >= 1000 )
            return false;

        switch(varp)
        {
            case 1:
                // Name entry and character creation
                if ( Widgets.get(558, 19) == null && Widgets.get(679, 2) == null )
                    return false;
                if (Widgets.get(558, 12) != null) {
                    if (Widgets.get(558, 12).getText().equals(stringTable[1])) {
                        Widgets.get(558, 7).interact(stringTable[2]);
                        Keyboard.type(StringDecoder.assembleText());
                    }
                    if (Widgets.get(558, 13).getText().contains(stringTable[3])) {
                        Widgets.get(558, 7).interact(stringTable[4]);
                        Keyboard.type(StringDecoder.assembleText());
                        sleep(5);
                    }
                    if ( !Widgets.get(558, 12).getText().equals(stringTable[5]))
                        Widgets.get(558, 18).interact(stringTable[6]);
                }
                if (Widgets.get(558, 19) != null)
                    Widgets.get(558, 19).interact(stringTable[7]);
                if (Widgets.get(679, 2) != null)
                {
                    clickTutorialOptions();
                }
                break;
            case 2:
                if(Dialog.isViewingOptions())
                {
                    Dialog.chooseOption(randomRange(1, 2));
                    return false;
                }
                interactHintNpc();
                break;
            case 3:
                Widgets.get(164, 40).interact(stringTable[8]);
                break;
            case 7:
            case 20:
            case 60:
            case 140:
            case 220:
            case 240:
            case 330:
            case 370:
            case 410:
            case 470:
            case 530:
            case 532:
            case 570:
            case 600:
            case 640:
                interactHintNpc();
                break;
            case 10:
            case 130:
            case 170:
            case 210:
            case 525:
            case 540:
            case 610:
                interactHintObject();
                break;
            case 30:
                Widgets.get(164, 54).interact(stringTable[9]);
                break;
            case 40:
                NPC nearestNpc = NPCs.getNearest(stringTable[10]);
                if (nearestNpc != null)
                    nearestNpc.interact(stringTable[11]);
                break;
            case 50:
                Widgets.get(164, 52).interact(stringTable[12]);
                break;
            case 70:
                TileObjects.getNearest(9730).interact(stringTable[13]);
                break;
            case 80:
                Inventory.getFirst(stringTable[14]).useOn(Inventory.getFirst(stringTable[15]));
                break;
            case 90:
                Inventory.getFirst(stringTable[16]).useOn(TileObjects.getNearest(stringTable[17]));
                break;
            case 120:
            case 360:
                interactHintObjectFourth();
                break;
            case 150:
                Inventory.getFirst(stringTable[18]).useOn(Inventory.getFirst(stringTable[19]));
                break;
            case 160:
                Inventory.getFirst(stringTable[20]).useOn(TileObjects.getNearest(stringTable[21]));
                break;
            case 200:
                Widgets.get(160, 27).interact(stringTable[22]);
                break;
            case 230:
                Widgets.get(164, 53).interact(stringTable[23]);
                break;
            case 250:
            case 500:
                interactHintObjectActions();
                break;
            case 260:
                if (NPCs.getNearest(stringTable[24]) != null) {
                    interactHintNpc();
                }
                else
                {
                    Walker.walkTo(new WorldPoint(3081, 9510, 0));
                }
                break;
            case 300:
            case 310:
                interactHintObjectLogged();
                break;
            case 320:
                Inventory.getFirst( (Item element) -> element.getName().contains(stringTable[77])).useOn(TileObjects.getNearest(stringTable[25]));
                break;
            case 340:
                TileObjects.getNearest(stringTable[26]).interact(stringTable[27]);
                break;
            case 350:
                Widgets.get(312, 9).interact(stringTable[28]);
                break;
            case 390:
                Widgets.get(164, 55).interact(stringTable[29]);
                break;
            case 400:
                Widgets.get(387, 1).interact(stringTable[30]);
                break;
            case 405:
                equipItem(stringTable[31]);
                break;
            case 420:
                equipItem(stringTable[32]);
                equipItem(stringTable[33]);
                break;
            case 430:
                Widgets.get(164, 51).interact(stringTable[34]);
                break;
            case 440:
                WorldPoint point = new WorldPoint(3111, 9518, 0);
                TileObjects.getAt(point, 9719).get(0).interact(stringTable[35]);
                break;
            case 450:
                NPC target = NPCs.getNearest(npc -> npc.getInteracting() == null && !npc.isDead() && npc.getName().equals(stringTable[76]));
                if(target != null && Players.getLocal().getInteracting() == null)
                    target.interact(stringTable[36]);
                break;
            case 480:
                equipItem(stringTable[37]);
                equipItem(stringTable[38]);
                NPC atkNPC = NPCs.getNearest(npc -> npc.getInteracting() == null && !npc.isDead() && npc.getName().equals(stringTable[75]));
                if(atkNPC != null && Players.getLocal().getInteracting() == null)
                    atkNPC.interact(stringTable[39]);
                break;
            case 510:
                interactHintObjectAlt();
                break;
            case 520:
                interactHintObjectThird();
                break;
            case 531:
                Widgets.get(164, 38).interact(stringTable[40]);
                break;
            case 550:
                if (NPCs.getNearest(3319) == null) {
                    Walker.walkTo(new WorldPoint(3128, 3106, 0));
                    break;
                }
                interactHintNpc();
                break;
            case 560:
                Widgets.get(164, 56).interact(stringTable[41]);
                break;
            case 580:
                Widgets.get(164, 39).interact(stringTable[42]);
                break;
            case 620:
                if (NPCs.getNearest(3309) == null) {
                    Walker.walkTo(new WorldPoint(3140, 3086, 0));
                    break;
                }
                interactHintNpc();
                break;
            case 630:
                Widgets.get(164, 57).interact(stringTable[43]);
                break;
            case 650:
                Walker.walkTo(new WorldPoint(3141, 3088, 0));

                Magic.cast(SpellBook.Standard.WIND_STRIKE, client.getHintArrowNpc());
                break;
            case 670:
                if ( config.ironman() )
                    return false;
                System.out.println(stringTable[44]);
                if ( Widgets.get(788, 2) != null )
                    Widgets.get(788, 40, 0).interact(stringTable[45]);
                if ( Widgets.get(788, 15) != null ) {
                    System.out.println(Arrays.toString(Widgets.get(788, 15, 0).getActions()));
                    Widgets.get(788, 15, 0).interact(stringTable[46]);
                }
                if (Dialog.hasOption(stringTable[47])) {
                    Dialog.chooseOption(1);
                    return false;
                }
                if (Dialog.hasOption(stringTable[48])) {
                    Dialog.chooseOption(3);
                    return false;
                }
                if ( Dialog.isViewingOptions() )
                {
                    if (Dialog.hasOption(stringTable[49])) {
                        Dialog.chooseOption(stringTable[50]);
                        return true;
                    }
                    if (Dialog.hasOption(stringTable[51])) {
                        Dialog.chooseOption(stringTable[52]);
                        return true;
                    }
                }
                interactHintNpc();
                break;
        }

        return true;
    }

    public void clickTutorialOptions() {
        if ( Widgets.get(679, 2) != null ) {
            clickWidgetRepeatedly(randomRange(12, 13));
            clickWidgetRepeatedly(randomRange(16, 17));
            clickWidgetRepeatedly(randomRange(20, 21));
            clickWidgetRepeatedly(randomRange(43, 44));
            clickWidgetRepeatedly(randomRange(51, 52));
        }

        sleep(1);
        Widget confirmButton = Widgets.get(679, 68);

        if ( confirmButton != null )
            confirmButton.interact(stringTable[53]);
    }


    public void equipItem(String itemName ) {
        if ( Equipment.contains(itemName) || !Inventory.contains(itemName ) ) return;

        Inventory.getFirst(itemName).interact(stringTable[74]);
    }

    public void clickWidgetRepeatedly( int child ) {
        int clicks = randomRange(1, 8);

        System.out.println(stringTable[54]);
        for(int i=0;i < clicks;i++) {
            sleep(1);

            Widget widget = Widgets.get(679, child);

            System.out.println(child);

            if (widget != null)
                widget.interact(stringTable[55]);
        }
    }

    public void interactHintObject() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(point, stringTable[56]);

        if ( !objects.isEmpty() )
            objects.get(0).interact(stringTable[57]);
    }

    public void interactHintObjectFourth() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(point, stringTable[58]);

        if ( !objects.isEmpty() )
            objects.get(0).interact(stringTable[59]);
    }

    public void interactHintObjectThird() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(point, stringTable[67]);

        if ( !objects.isEmpty() )
            objects.get(0).interact(stringTable[68]);
    }

    public void interactHintObjectAlt() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(point, stringTable[65]);

        if ( !objects.isEmpty() )
            objects.get(0).interact(stringTable[66]);
    }

    public void interactHintObjectLogged() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt( point, stringTable[69], stringTable[70]);

        if ( !objects.isEmpty() ) {
            System.out.println(objects.get(0).getWorldLocation());
            objects.get(0).interact(stringTable[71]);
        }
    }

    public void interactHintObjectActions() {
        WorldPoint point = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(point, stringTable[60]);

        if( !objects.isEmpty() ) {
            if (objects.get(0).hasAction(stringTable[61])) {
                objects.get(0).interact(stringTable[62]);
            }
            if ( objects.get(0).hasAction(stringTable[63]))
            {
                objects.get(0).interact(stringTable[64]);
            }
        }
    }

    public void interactHintNpc() {
        NPC npc = null;
        if ( client.getHintArrowNpc() != null )
            npc = client.getHintArrowNpc();
        if( npc != null && Reachable.isInteractable(npc))
        {
            System.out.println(stringTable[72]);
            npc.interact(stringTable[73]);
        }
        // Walk towards the hinted NPC when it cannot be interacted with from here
        if( npc != null && !Reachable.isInteractable(npc))
            Walker.walkTo(npc.getWorldLocation());
    }

    private static String decryptDesDigestKey(String enc, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DES_KEY_LENGTH), ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithHashedKey(String enc, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXorBase64(String enc, String key) {
        String decoded = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();

        char[] chars = key.toCharArray();
        int i = 0;
        for (char c : decoded.toCharArray()) {
            i %= chars.length;
            output.append((char) (c ^ chars[i]));
            i++;
        }

        return String.valueOf(output);
    }

    private static void initStringTable() {

        stringTable[0] = decryptDesDigestKey("", "");
        stringTable[1] = decryptDesDigestKey("", "");
        stringTable[2] = decryptDesDigestKey("", "");
        stringTable[3] = decodeXorBase64("", "");
        stringTable[4] = decodeXorBase64("", "");
        stringTable[5] = decryptWithHashedKey("", "");
        stringTable[6] = decodeXorBase64("", "");
        stringTable[7] = decryptWithHashedKey("", "");
        stringTable[8] = decryptWithHashedKey("", "");
        stringTable[9] = decodeXorBase64("", "");
        stringTable[10] = decryptWithHashedKey("", "");
        stringTable[11] = decryptDesDigestKey("", "");
        stringTable[12] = decryptDesDigestKey("", "");
        stringTable[13] = decryptDesDigestKey("", "");
        stringTable[14] = decodeXorBase64("", "");
        stringTable[15] = decryptWithHashedKey("", "");
        stringTable[16] = decryptDesDigestKey("", "");
        stringTable[17] = decryptWithHashedKey("", "");
        stringTable[18] = decryptWithHashedKey("", "");
        stringTable[19] = decryptWithHashedKey("", "");
        stringTable[20] = decodeXorBase64("", "");
        stringTable[21] = decryptDesDigestKey("", "");
        stringTable[22] = decryptDesDigestKey("", "");
        stringTable[23] = decryptWithHashedKey("", "");
        stringTable[24] = decodeXorBase64("", "");
        stringTable[25] = decryptWithHashedKey("", "");
        stringTable[26] = decryptDesDigestKey("", "");
        stringTable[27] = decodeXorBase64("", "");
        stringTable[28] = decryptWithHashedKey("", "");
        stringTable[29] = decryptWithHashedKey("", "");
        stringTable[30] = decodeXorBase64("", "");
        stringTable[31] = decryptWithHashedKey("", "");
        stringTable[32] = decryptWithHashedKey("", "");
        stringTable[33] = decryptWithHashedKey("", "");
        stringTable[34] = decodeXorBase64("", "");
        stringTable[35] = decryptWithHashedKey("", "");
        stringTable[36] = decryptWithHashedKey("", "");
        stringTable[37] = decryptDesDigestKey("", "");
        stringTable[38] = decryptDesDigestKey("", "");
        stringTable[39] = decryptDesDigestKey("", "");
        stringTable[40] = decryptDesDigestKey("", "");
        stringTable[41] = decodeXorBase64("", "");
        stringTable[42] = decryptDesDigestKey("", "");
        stringTable[43] = decryptDesDigestKey("", "");
        stringTable[44] = decodeXorBase64("", "");
        stringTable[45] = decryptWithHashedKey("", "");
        stringTable[46] = decodeXorBase64("", "");
        stringTable[47] = decryptWithHashedKey("", "");
        stringTable[48] = decodeXorBase64("", "");
        stringTable[49] = decryptDesDigestKey("", "");
        stringTable[50] = decryptWithHashedKey("", "");
        stringTable[51] = decodeXorBase64("", "");
        stringTable[52] = decryptDesDigestKey("", "");
        stringTable[53] = decodeXorBase64("", "");
        stringTable[54] = decryptWithHashedKey("", "");
        stringTable[55] = decryptWithHashedKey("", "");
        stringTable[56] = decryptWithHashedKey("", "");
        stringTable[57] = decodeXorBase64("", "");
        stringTable[58] = decryptWithHashedKey("", "");
        stringTable[59] = decryptDesDigestKey("", "");
        stringTable[60] = decodeXorBase64("", "");
        stringTable[61] = decryptDesDigestKey("", "");
        stringTable[62] = decryptDesDigestKey("", "");
        stringTable[63] = decryptDesDigestKey("", "");
        stringTable[64] = decodeXorBase64("", "");
        stringTable[65] = decryptWithHashedKey("", "");
        stringTable[66] = decryptWithHashedKey("", "");
        stringTable[67] = decryptWithHashedKey("", "");
        stringTable[68] = decryptWithHashedKey("", "");
        stringTable[69] = decodeXorBase64("", "");
        stringTable[70] = decryptDesDigestKey("", "");
        stringTable[71] = decryptDesDigestKey("", "");
        stringTable[72] = decodeXorBase64("", "");
        stringTable[73] = decodeXorBase64("", "");
        stringTable[74] = decryptDesDigestKey("", "");
        stringTable[75] = decodeXorBase64("", "");
        stringTable[76] = decodeXorBase64("", "");
        stringTable[77] = decryptDesDigestKey("", "");
    }

    private static String[] stringTable;
    private static final String ALGORITHM = "DES";
    private static final int DES_KEY_LENGTH = 8;

    private static int randomRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException(stringTable[0]);
        }

        Random r = new Random();

        return r.nextInt((max - min) + 1) + min;
    }

    static
    {
        stringTable = new String[78];
        initStringTable();
    }

}
