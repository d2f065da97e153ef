/*
 * Automates one quest by reading the quest's varp on every call to run and dispatching to the step
 * methods for that stage. Each step checks inventory, equipment, region, widget text or its flags,
 * then takes a few game actions at most before returning. Progress inside stage 1 is tracked by
 * five boolean flags that start false and are only ever set to true, either by widget-text checks
 * inside the steps or by onChatMessage when a matching chat line arrives. All ids, coordinates and
 * string indices come from the static ints table, and action names and messages come from the
 * strings table; both are filled in the static initializer before any instance exists. Most steps
 * lean on talkToNpc, which either feeds an open dialog a fixed option sequence or walks to an NPC
 * and opens a conversation.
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Pirates Treasure",
        register = true
)
public class PiratesTreasureTask extends Task
{
    /**
     * Every flag starts false because the static initializer has already filled ints, and ints[0]
     * is 0. itemCollected is set by checkWidgetProgress when widget (ints[46], ints[21]) shows
     * strings[15]. It gates useItemOnObject and stops interactWithObjects.
     */
    private boolean itemCollected = (ints[0] != (0))?true:false;
    /**
     * chatFlag is set by onChatMessage on either of two messages. Once it is true,
     * checkWidgetProgress, interactNpc and interactWithObjects return early.
     */
    private boolean chatFlag = (ints[0] != (0))?true:false;
    /**
     * stageOneDone and stageTwoDone are set from widget text in useItemOnObject. chatPlayerOption
     * needs both of them.
     */
    private boolean stageOneDone = (ints[0] != (0))?true:false;
    private boolean stageTwoDone = (ints[0] != (0))?true:false;
    /**
     * finished is set by a chat message and splits stage 1 in two. Most steps stop once it is
     * true, while handleDialogAndEquip and chatAtPointB run only after it is true.
     */
    private boolean finished = (ints[0] != (0))?true:false;

    /**
     * Guice supplies the config, whose quest() run compares with this quest.
     */
    @Inject
    public PiratesTreasureTask(SquireQuesterConfig squireQuesterConfig)
    {
        super();
        this.config = squireQuesterConfig;
    }

    @Override
    public boolean run() {
        // While another quest is selected, run returns false without touching game state.
        if (!(config.quest().equals(Quest2.PIRATES_TREASURE))) {
            return (ints[0] != (0)) ? true : false;
        }

        int questVarp = getQuestVarp();
        // A varp of 4 (ints[1]) or above returns false. Stages 0 through 3 each have a case, so
        // the default branch is reached only for negative values.
        if ((questVarp >= (ints[1]))) {
            return (ints[0] != (0)) ? true : false;
        }

        System.out.println("" + questVarp);
        // Each quest stage runs its own set of steps
        switch (questVarp) {
            // Stage 0 needs both steps because their inventory checks are opposite: takeGroundItem
            // acts while item ints[7] is missing, and chatAtPointA talks only once it is carried.
            case 0:
                takeGroundItem();
                chatAtPointA();
                break;
            // Every stage 1 step guards itself, so this order matters only when several guards
            // pass in one call. For example, once finished is true, handleDialogAndEquip can fetch
            // item ints[13], and chatAtPointB then talks on a later call once that item is
            // carried.
            case 1:
                chatInRegion();
                interactNpc();
                interactWithObjects();
                checkWidgetProgress();
                useItemOnObject();
                chatPlayerOption();
                handleDialogAndEquip();
                chatAtPointB();
                break;
            // Stage 2 uses item ints[9] on object ints[10] until item ints[8] shows up, then
            // interacts with ints[8].
            case 2:
                useItemOnNearestObject();
                interactInventoryItem();
                break;
            case 3:
                waitForNpc();
                break;
            default:
                return (ints[0] != (0)) ? true : false;
        }
        // Reached only after one of the stage cases ran, and returns true (ints[2] is 1).
        return (ints[2] != (0)) ? true : false;
    }

    /**
     * Reads the quest's varp through the QuestVarp id, and this value picks the switch case in
     * run.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_PIRATES_TREASURE.getId());
    }

    /**
     * Keeps walking while the distance to (ints[58], ints[59], plane 0) is above 0, so the
     * interaction only happens when standing exactly on that tile. There it applies action
     * strings[19] to the first inventory item ints[7]. The three methods below repeat this with
     * other tiles and actions.
     */
    private void fetchAtSouthPoint() {
        if ((Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[58], ints[59], (ints[0]))) > 0)) {
            Walker.walkTo(new WorldPoint(ints[58], ints[59], ints[0]));
        } else {
            // Builds a one-element id array: ints[2] is 1 and ints[0] is 0, so the array holds
            // just ints[7]. Every id array in this class is built the same way.
            int[] itemIds = new int[(ints[2])];
            itemIds[(ints[0])] = (ints[7]);


            Inventory.getFirst(itemIds).interact(strings[(ints[60])]);
        }
    }

    private void fetchAtNorthPoint() {
        if ((Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[64], ints[65], (ints[0]))) > 0)) {
            Walker.walkTo(new WorldPoint(ints[64], ints[65], ints[0]));
        } else {
            int[] itemIds = new int[(ints[2])];
            itemIds[(ints[0])] = (ints[7]);


            Inventory.getFirst(itemIds).interact(strings[(ints[66])]);
        }
    }

    private void fetchAtEastPoint() {
        if ((Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[67], ints[68], (ints[0]))) > 0)) {
            Walker.walkTo(new WorldPoint(ints[67], ints[68], ints[0]));
        } else {
            int[] itemIds = new int[(ints[2])];
            itemIds[(ints[0])] = (ints[7]);


            Inventory.getFirst(itemIds).interact(strings[(ints[69])]);
        }
    }

    private void fetchAtWestPoint() {
        if ((Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[61], ints[62], (ints[0]))) > 0)) {
            Walker.walkTo(new WorldPoint(ints[61], ints[62], ints[0]));
        } else {
            int[] itemIds = new int[(ints[2])];
            itemIds[(ints[0])] = (ints[7]);


            Inventory.getFirst(itemIds).interact(strings[(ints[63])]);
        }
    }

    private void takeGroundItem() {
        int[] carriedIds = new int[(ints[2])];
        carriedIds[(ints[0])] = (ints[7]);


        // The ternary maps contains to 1 or 0 and compares it with 0, so the method goes on only
        // while ints[7] is not carried.
        if ((Inventory.contains(carriedIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
        } else {
            return;
        }

        int[] groundIds = new int[(ints[2])];
        groundIds[(ints[0])] = (ints[7]);


        TileItem tileItem = TileItems.getNearest(groundIds);

        // Picks up the nearest ground copy with action strings[23]. If none is visible it walks to
        // (ints[71], ints[72]) on plane 1 (ints[2]).
        if (tileItem != null) {
            tileItem.interact(strings[(ints[70])]);
        } else {
            Walker.walkTo(new WorldPoint(ints[71], ints[72], (ints[2])));
        }
    }

    private void chatAtPointA() {
        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[7]);


        // Here a result other than 0 means the item is carried, so the talk happens only with
        // ints[7] in the inventory.
        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) != (ints[0])) {
        } else {
            return;
        }

        // talkToNpc gets this option list on every call and hands it to any open dialog.
        talkToNpc((ints[14]), new WorldPoint(ints[15], ints[16], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void chatInRegion() {
        if (finished) {
            return;
        }

        // Returns if the player is inside region ints[73] or region ints[74]. It talks to NPC
        // ints[75] only outside both regions and only while carrying ints[7].
        if ((Players.getLocal().getWorldLocation().getRegionID() != (ints[73])) && (!(Players.getLocal().getWorldLocation().getRegionID() == (ints[74])))) {
        } else {
            return;
        }


        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[7]);


        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) != (ints[0])) {
        } else {
            return;
        }

        talkToNpc((ints[75]), new WorldPoint(ints[76], ints[77], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
    }

    private void chatAtPointB() {
        // Runs only after finished and with item ints[13] carried. It uses the same NPC, tile and
        // option list as chatAtPointA.
        if (!finished) {
            return;
        }

        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[13]);


        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) != (ints[0])) {
        } else {
            return;
        }

        talkToNpc((ints[14]), new WorldPoint(ints[15], ints[16], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    /**
     * Needs item ints[54]. Its dialog picks the second option where chatAtPointA picks the first.
     */
    private void chatAtPointC() {
        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[54]);


        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) != (ints[0])) {
        } else {
            return;
        }

        talkToNpc((ints[55]), new WorldPoint(ints[56], ints[57], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void handleDialogAndEquip() {
        if (!finished) {
            return;
        }

        // While any dialog is open, this step presses continue, picks option 1 if options are
        // showing, and returns so nothing else acts during the conversation.
        if ((Dialog.isOpen())) {
            Dialog.continueSpace();
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption((ints[2]));
            }
            return;
        }

        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[13]);


        // Returns once ints[13] is carried, which leaves the next talk to chatAtPointB.
        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
        } else {
            return;
        }

        // Outside region ints[25] it only talks to NPC ints[26] and stops for this call.
        if ((Players.getLocal().getWorldLocation().getRegionID() != (ints[25]))) {
            talkToNpc((ints[26]), new WorldPoint(ints[27], ints[28], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
            return;
        }

        int[] inventoryIds = new int[(ints[2])];
        inventoryIds[(ints[0])] = (ints[29]);


        // With ints[29] neither carried nor equipped, it takes the nearest ground item ints[30]
        // with strings[3] when reachable, or walks to (ints[31], ints[32]).
        if ((Inventory.contains(inventoryIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
            int[] equipmentIds = new int[(ints[2])];
            equipmentIds[(ints[0])] = (ints[29]);


            if ((Equipment.contains(equipmentIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
                int[] groundIds = new int[(ints[2])];
                groundIds[(ints[0])] = (ints[30]);


                TileItem tileItem = TileItems.getNearest(groundIds);
                if ((tileItem != null) && (Reachable.isInteractable(tileItem))) {
                    System.out.println(strings[(ints[18])]);
                    tileItem.interact(strings[(ints[19])]);
                } else {
                    Walker.walkTo(new WorldPoint(ints[31], ints[32], (ints[0])));
                }
                return;
            }
        }

        int[] equippedIds = new int[(ints[2])];
        equippedIds[(ints[0])] = (ints[29]);


        // With ints[29] equipped, it uses strings[5] on object ints[33] or walks toward (ints[34],
        // ints[35]). There is no return here, so the inventory check below still runs in the same
        // call.
        if (Equipment.contains(equippedIds)) {
            System.out.println(Equipment.contains(equippedIds));

            System.out.println(strings[(ints[1])]);

            int[] objectIds = new int[(ints[2])];
            objectIds[(ints[0])] = (ints[33]);


            TileObject tileObject = TileObjects.getNearest(objectIds);
            if ((tileObject != null) && (Reachable.isInteractable(tileObject))) {
                tileObject.interact(strings[(ints[20])]);
            } else {
                Walker.walkTo(new WorldPoint(ints[34], ints[35], (ints[0])));
            }
        }

        int[] carriedIds = new int[(ints[2])];
        carriedIds[(ints[0])] = (ints[29]);


        // With ints[29] in the inventory, it applies strings[6] to it. For example, right after a
        // pickup the check at 270 fails because the item is carried, the equipped branch is
        // skipped, and this line acts.
        if (Inventory.contains(carriedIds)) {
            int[] firstIds = new int[(ints[2])];
            firstIds[(ints[0])] = (ints[29]);


            Inventory.getFirst(firstIds).interact(strings[(ints[21])]);
        }
    }

    private void checkWidgetProgress() {
        if (finished) {
            return;
        }

        if (chatFlag) {
            return;
        }

        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[43]);


        // Needs at least one ints[43] before counting.
        if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
            return;
        }

        int stacks = (ints[0]);
        int[] countIds = new int[(ints[2])];
        countIds[(ints[0])] = (ints[43]);

        // The count passes false as getCount's first argument and must reach ints[17], which is
        // 10. Nine items return here; ten go on to the talk.
        if (Inventory.getCount((stacks != (0)) ? true : false, countIds) >= (ints[17])) {
        } else {
            return;
        }


        System.out.println(itemCollected);
        if (itemCollected) {
            return;
        }

        talkToNpc((ints[36]), new WorldPoint(ints[37], ints[38], (ints[0])), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);

        // The flag changes only if the widget exists and its text equals strings[15]. The check
        // runs right after talkToNpc on each call, so itemCollected turns true on the call where
        // that text is showing.
        if ((Widgets.get((ints[46]), (ints[21])) == null) || (!(Widgets.get((ints[46]), (ints[21])).getText().equals(strings[(ints[47])])))) {
        } else {
            itemCollected = (ints[2]) != (0);
        }
    }

    /**
     * Acts only before finished, stageOneDone and chatFlag, and only while ints[13] is missing.
     */
    private void interactNpc() {
        if (finished) {
            return;
        }

        if (stageOneDone) {
            return;
        }

        if (chatFlag) {
            return;
        }

        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[13]);


        if (Inventory.contains(itemIds)) {
            return;
        }

        int[] npcIds = new int[(ints[2])];
        npcIds[(ints[0])] = (ints[50]);


        NPC npc = NPCs.getNearest(npcIds);

        // If a shop is open it buys one ints[13]. In the same call it still interacts with NPC
        // ints[50] using strings[18], or walks to (ints[52], ints[53]).
        if (Shop.isOpen()) {
            Shop.buyOne((ints[13]));
        }

        if (npc != null) {
            npc.interact(strings[(ints[51])]);
        } else {
            Walker.walkTo(new WorldPoint(ints[52], ints[53], (ints[0])));
        }
    }

    private void chatPlayerOption() {
        if (finished) {
            return;
        }


        // Needs both stage flags. It then talks to NPC ints[36] with a short two-step option list.
        if ((!(stageOneDone))) {
            return;
        }

        if ((!(stageTwoDone))) {
            return;
        }

        System.out.println(strings[(ints[22])]);

        talkToNpc((ints[36]), new WorldPoint(ints[37], ints[38], (ints[0])), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
    }

    /**
     * Applies action strings[1] to item ints[8] whenever it is carried.
     */
    private void interactInventoryItem() {
        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[8]);


        if (!Inventory.contains(itemIds)) {
            return;
        }

        int[] firstIds = new int[(ints[2])];
        firstIds[(ints[0])] = (ints[8]);


        Inventory.getFirst(firstIds).interact(strings[(ints[2])]);
    }

    private void interactWithObjects() {
        if (finished) {
            return;
        }

        if (stageOneDone) {
            return;
        }

        if (chatFlag) {
            return;
        }

        if (itemCollected) {
            return;
        }

        int[] itemIds = new int[(ints[2])];
        itemIds[(ints[0])] = (ints[13]);


        // Both branches below need ints[13] carried and itemCollected still false.
        if (Inventory.contains(itemIds)) {
        } else {
            return;
        }


        int[] carriedIds = new int[(ints[2])];
        carriedIds[(ints[0])] = (ints[43]);


        // With at least one but fewer than 10 ints[43], it looks for the nearest object offering
        // action strings[31] and named strings[32], then uses strings[16] on it. With 10 or more,
        // neither branch acts and checkWidgetProgress takes over.
        if (Inventory.contains(carriedIds)) {

            int stacks = (ints[0]);
            int[] countIds = new int[(ints[2])];
            countIds[(ints[0])] = (ints[43]);

            if (Inventory.getCount((stacks != (0)) ? true : false, countIds) < (ints[17])) {
                // The filter builds a fresh one-element action array for each candidate object and
                // matches the name exactly.
                TileObject tileObject = TileObjects.getNearest(obj -> {
                    String[] actions = new String[(ints[2])];
                    actions[(ints[0])] = (strings[(ints[85])]);


                    return obj.hasAction(actions) && obj.getName().equals(strings[(ints[86])]);
                });
                if ((tileObject != null) && (Reachable.isInteractable(tileObject))) {
                    tileObject.interact(strings[(ints[48])]);
                }
            }
        }


        int[] missingIds = new int[(ints[2])];
        missingIds[(ints[0])] = (ints[43]);


        // With no ints[43] carried, it uses strings[17] on the object offering strings[29] and
        // named strings[30]. Without a reachable match it does nothing, since neither branch
        // walks.
        if ((Inventory.contains(missingIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
            TileObject tileObject = TileObjects.getNearest(obj -> {
                String[] actions = new String[(ints[2])];
                actions[(ints[0])] = (strings[(ints[83])]);


                return obj.hasAction(actions) && obj.getName().equals(strings[(ints[84])]);
            });
            if ((tileObject != null) && (Reachable.isInteractable(tileObject))) {
                tileObject.interact(strings[(ints[49])]);
            }
        }
    }

    private void useItemOnObject() {
        if (finished) {
            return;
        }

        if (!itemCollected) {
            return;
        }

        // Reads widget group ints[39] child 1. Text strings[8] sets stageOneDone and text
        // strings[10] sets stageTwoDone, and the two checks run independently.
        if ((Widgets.get((ints[39]), (ints[2]))) != null) {

            if ((Widgets.get((ints[39]), (ints[2])).getText().equals(strings[(ints[23])]))) {
                stageOneDone = (ints[2]) != 0;
                System.out.println(strings[(ints[24])]);
            }

            if ((Widgets.get((ints[39]), (ints[2])).getText().equals(strings[(ints[17])]))) {
                stageTwoDone = (ints[2]) != 0;
                System.out.println(strings[(ints[40])]);
            }

        }

        // With both flags set this step stops, and chatPlayerOption carries on.
        if ((stageTwoDone) && (stageOneDone)) {
            return;
        }


        int[] objectIds = new int[(ints[2])];
        objectIds[(ints[0])] = (ints[41]);


        TileObject tileObject = TileObjects.getNearest(objectIds);
        // Everything below needs object ints[41] nearby and reachable; otherwise the call does
        // nothing.
        if ((tileObject != null) && (Reachable.isInteractable(tileObject))) {


            int[] itemIds = new int[(ints[2])];
            itemIds[(ints[0])] = (ints[13]);


            // Without ints[13] it uses strings[14] on the object, but only when ints[43] is
            // carried and stageOneDone is set, and it returns either way. With ints[13] it uses
            // that item on the object instead.
            if ((Inventory.contains(itemIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
                int[] otherIds = new int[(ints[2])];
                otherIds[(ints[0])] = (ints[43]);


                if (Inventory.contains(otherIds) && stageOneDone) {
                    System.out.println(strings[(ints[44])]);

                    tileObject.interact(strings[(ints[45])]);
                }
                return;
            }

            int[] firstIds = new int[(ints[2])];
            firstIds[(ints[0])] = (ints[13]);


            Inventory.getFirst(firstIds).useOn(tileObject);

            System.out.println(strings[(ints[42])]);
        }
    }

    private void useItemOnNearestObject() {
        int[] blockingIds = new int[(ints[2])];
        blockingIds[(ints[0])] = (ints[8]);


        // Stops once ints[8] is carried and needs ints[9] before acting.
        if ((Inventory.contains(blockingIds) ? (ints[2]) : (ints[0])) == (ints[0])) {
        } else {
            return;
        }

        int[] requiredIds = new int[(ints[2])];
        requiredIds[(ints[0])] = (ints[9]);


        if (Inventory.contains(requiredIds)) {
        } else {
            return;
        }

        int[] objectIds = new int[(ints[2])];
        objectIds[(ints[0])] = (ints[10]);


        TileObject nearest = TileObjects.getNearest(objectIds);

        // Uses ints[9] on the nearest reachable object ints[10]. Otherwise it walks to (ints[11],
        // ints[12]) on plane 1.
        if ((nearest != null) && (Reachable.isInteractable(nearest))) {
            int[] firstIds = new int[(ints[2])];
            firstIds[(ints[0])] = (ints[9]);


            Inventory.getFirst(firstIds).useOn(nearest);
        } else {
            Walker.walkTo(new WorldPoint(ints[11], ints[12], (ints[2])));
        }
    }

    private void continueDialog() {
        // Advances a dialog only when a continue prompt is showing.
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    /**
     * Works over two calls. While a dialog is open, it passes the options to Dialog.invokeDialog
     * and returns. Otherwise it interacts with the nearest reachable NPC of that id using
     * strings[24], or prints strings[25] and walks to point. Callers run it on every call to run,
     * so a walk on one call can lead to the interaction on a later one.
     */
    private void talkToNpc(int npcId, WorldPoint point, DialogOption... options) {
        if ((Dialog.isOpen())) {
            Dialog.invokeDialog(options);
            return;
        }

        int[] npcIds = new int[(ints[2])];
        npcIds[(ints[0])] = (npcId);


        NPC npc = NPCs.getNearest(npcIds);

        if ((npc != null) && (Reachable.isInteractable(npc))) {
            npc.interact(strings[(ints[78])]);
        } else {
            System.out.println(strings[(ints[79])]);
            Walker.walkTo(point);
        }
    }

    private void waitForNpc() {
        // Move away while the npc is interacting with the player
        if (!(NPCs.getAll(npc -> {


            // An NPC matches only if it is ints[87] and its interacting target is the very same
            // local player object.
            int id = npc.getId();
            if ((id == (ints[87]))) {
                if ((npc.getInteracting() == Players.getLocal())) {
                    return (ints[2]) != 0;
                }
            }
            return (ints[0]) != (0) ? true : false;
        }).isEmpty())) {
            // Any match sends the player to (ints[3], ints[4]).
            Walker.walkTo(new WorldPoint(ints[3], ints[4], (ints[0])));
        } else {
            // With no match, the player walks onto (ints[5], ints[6]) and then applies strings[0]
            // to the first ints[7] in the inventory.
            if ((Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[5], ints[6], (ints[0]))) > 0)) {
                Walker.walkTo(new WorldPoint(ints[5], ints[6], ints[0]));
            } else {
                int[] itemIds = new int[(ints[2])];
                itemIds[(ints[0])] = (ints[7]);


                Inventory.getFirst(itemIds).interact(strings[(ints[0])]);
            }
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        // Each check is a substring test, so one message can match more than one of them. Every
        // match sets its flag to true, and no line here clears it.
        String message = event.getMessage();

        if ((message.contains(strings[(ints[80])]))) {
            chatFlag = (ints[2]) != 0;
        }

        if ((message.contains(strings[(ints[81])]))) {
            chatFlag = (ints[2]) != 0;
        }

        if ((message.contains(strings[(ints[82])]))) {
            finished = (ints[2]) != 0;
        }
    }

    private static String decodeXor(String encoded, String key) {
        // Base64-decodes the text and reads it as UTF-8, then XORs each char with the key char at
        // keyIndex modulo the key length. With a 3-char key, char 4 uses keyChars[1].
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = (ints[0]);
        char[] chars = encoded.toCharArray();
        for (int i = (ints[0]), length = chars.length; (i < length); i++) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The key bytes are the digest of key, cut or zero-padded to 8 bytes (ints[23]) by
            // Arrays.copyOf. The mode ints[18] is 2, the value of Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any exception it prints the stack trace and returns null to the caller.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            // Unlike decryptDes, this uses the whole digest as the key bytes. It uses the same
            // decrypt mode, Base64 input and UTF-8 output, and returns null on failure.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Set once in the constructor and read only in run.
     */
    private final SquireQuesterConfig config;
    /**
     * Shared table filled by initInts. Slots 0, 1 and 2 hold 0, 4 and 1, which act as constants
     * all over the class; many other slots hold small values that serve as indices into strings.
     */
    private static int[] ints;
    /**
     * Has 33 slots (ints[88]), and initStrings assigns each one of them.
     */
    private static String[] strings;

    /**
     * Single-operator comparison helpers; each returns the result of its one test.
     */
    private static boolean intEquals(int n0, int n1) {
        return n0 == n1;
    }

    private static boolean intBelow(int n0, int n1) {
        return n0 < n1;
    }

    private static boolean intAtLeast(int n0, int n1) {
        return n0 >= n1;
    }

    private static boolean intNotEquals(int n0, int n1) {
        return n0 != n1;
    }

    private static boolean isZero(int n0) {
        return n0 == 0;
    }

    private static boolean isTrue(int n0) {
        return n0 != 0;
    }

    private static boolean isPositive(int n0) {
        return n0 > 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSameRef(Object o0, Object o1) {
        return o0 == o1;
    }

    // Table of ids, coordinates and indices used by the task
    private static void initInts() {
        // 89 slots cover indices 0 through 88.
        ints = new int[89];
        ints[0] = 0;
        ints[1] = 4;
        ints[2] = 1;
        ints[3] = 2994;
        ints[4] = 3370;
        ints[5] = 2999;
        ints[6] = 3383;
        ints[7] = 952;
        ints[8] = 433;
        ints[9] = 432;
        ints[10] = 2079;
        ints[11] = 3219;
        ints[12] = 3395;
        ints[13] = 431;
        ints[14] = 3643;
        ints[15] = 3053;
        ints[16] = 3253;
        // ints[17] is read both as the item count threshold 10 and as index 10 into strings.
        ints[17] = 10;
        // ints[18] is both the cipher mode 2 and strings index 2.
        ints[18] = 2;
        ints[19] = 3;
        ints[20] = 5;
        ints[21] = 6;
        ints[22] = 7;
        // ints[23] is both the 8-byte key length in decryptDes and strings index 8.
        ints[23] = 8;
        ints[24] = 9;
        ints[25] = 12082;
        ints[26] = 3648;
        ints[27] = 2953;
        ints[28] = 3148;
        ints[29] = 1005;
        ints[30] = 7957;
        ints[31] = 3016;
        ints[32] = 3228;
        ints[33] = 2071;
        ints[34] = 3010;
        ints[35] = 3207;
        ints[36] = 3647;
        ints[37] = 2938;
        ints[38] = 3153;
        ints[39] = 229;
        ints[40] = 11;
        ints[41] = 2072;
        ints[42] = 12;
        ints[43] = 1963;
        ints[44] = 13;
        ints[45] = 14;
        ints[46] = 231;
        ints[47] = 15;
        ints[48] = 16;
        ints[49] = 17;
        ints[50] = 13655;
        ints[51] = 18;
        ints[52] = 2928;
        ints[53] = 3144;
        ints[54] = 23071;
        ints[55] = 8484;
        ints[56] = 3054;
        ints[57] = 3246;
        ints[58] = 3078;
        ints[59] = 3259;
        ints[60] = 19;
        ints[61] = 3109;
        ints[62] = 3264;
        ints[63] = 20;
        ints[64] = 3203;
        ints[65] = 3212;
        ints[66] = 21;
        ints[67] = 3230;
        ints[68] = 3209;
        ints[69] = 22;
        ints[70] = 23;
        ints[71] = 3216;
        ints[72] = 3411;
        ints[73] = 11825;
        ints[74] = 11569;
        ints[75] = 3645;
        ints[76] = 3027;
        ints[77] = 3221;
        ints[78] = 24;
        ints[79] = 25;
        ints[80] = 26;
        ints[81] = 27;
        ints[82] = 28;
        ints[83] = 29;
        ints[84] = 30;
        ints[85] = 31;
        ints[86] = 32;
        ints[87] = 3651;
        ints[88] = 33;
    }

    // Decodes the task's string table
    private static void initStrings() {
        // Both the size and every index come from ints, so initInts must have run first.
        strings = new String[(ints[88])];
        strings[(ints[0])] = decodeXor("", "");
        strings[(ints[2])] = decryptDes("", "");
        strings[(ints[18])] = decryptWithHashedKey("", "");
        strings[(ints[19])] = decryptDes("", "");
        strings[(ints[1])] = decodeXor("", "");
        strings[(ints[20])] = decodeXor("", "");
        strings[(ints[21])] = decryptWithHashedKey("", "");
        strings[(ints[22])] = decryptWithHashedKey("", "");
        strings[(ints[23])] = decryptDes("", "");
        strings[(ints[24])] = decryptDes("", "");
        strings[(ints[17])] = decryptDes("",
                "");
        strings[(ints[40])] = decodeXor("", "");
        strings[(ints[42])] = decodeXor("", "");
        strings[(ints[44])] = decodeXor("", "");
        strings[(ints[45])] = decryptDes("", "");
        strings[(ints[47])] = decryptWithHashedKey("",
                "");
        strings[(ints[48])] = decryptWithHashedKey("", "");
        strings[(ints[49])] = decryptWithHashedKey("", "");
        strings[(ints[51])] = decodeXor("", "");
        strings[(ints[60])] = decryptDes("", "");
        strings[(ints[63])] = decodeXor("", "");
        strings[(ints[66])] = decryptDes("", "");
        strings[(ints[69])] = decodeXor("", "");
        strings[(ints[70])] = decryptDes("", "");
        strings[(ints[78])] = decodeXor("", "");
        strings[(ints[79])] = decryptDes("", "");
        strings[(ints[80])] = decryptDes("", "");
        strings[(ints[81])] = decryptWithHashedKey("", "");
        strings[(ints[82])] = decodeXor("", "");
        strings[(ints[83])] = decryptWithHashedKey("", "");
        strings[(ints[84])] = decryptDes("", "");
        strings[(ints[85])] = decryptDes("", "");
        strings[(ints[86])] = decodeXor("", "");
    }

    static {
        // This order is required: initStrings and the decode helpers read ints, and the instance
        // flag initializers also read ints[0].
        initInts();
        initStrings();
    }
}
