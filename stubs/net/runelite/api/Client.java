// Stand-in for the game client's API (not rebuilt, see README): the client and, behind it, one in-memory game
// state that a test or the example fills in. Every step the plug-in takes is recorded here in order;
// the stand-in changes no game state by itself.
package net.runelite.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

@Getter
@Setter
public class Client {
	// The client script that leaves a quest's progress on top of the int stack
	public static final int QUEST_PROGRESS_SCRIPT = 4024;

	private final List<String> steps = new CopyOnWriteArrayList<>();

	private Player localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final List<NPC> npcs = new CopyOnWriteArrayList<>();
	private final List<TileObject> tileObjects = new CopyOnWriteArrayList<>();
	private final List<TileItem> tileItems = new CopyOnWriteArrayList<>();
	private final List<Item> inventory = new CopyOnWriteArrayList<>();
	private final List<Item> bank = new CopyOnWriteArrayList<>();
	private final List<Item> shop = new CopyOnWriteArrayList<>();
	private final List<Item> equipment = new CopyOnWriteArrayList<>();
	private final Map<Integer, Integer> varps = new ConcurrentHashMap<>();
	private final Map<Integer, Integer> varbits = new ConcurrentHashMap<>();
	// Widgets by packed id: group id << 16 | child id
	private final Map<Integer, Widget> widgets = new ConcurrentHashMap<>();
	// Quest id to the progress that the quest-progress script answers
	private final Map<Integer, Integer> questProgress = new ConcurrentHashMap<>();
	private final int[] intStack = new int[1];

	private boolean bankOpen;
	private boolean shopOpen;
	private boolean productionOpen;
	private boolean tradeFirstScreenOpen;
	private boolean tradeSecondScreenOpen;
	private boolean dialogOpen;
	private boolean dialogContinue;
	private boolean enterInputOpen;
	// The options of the open dialog; empty when it shows none
	private final List<String> dialogOptions = new CopyOnWriteArrayList<>();

	private NPC hintArrowNpc;
	private WorldPoint hintArrowPoint;
	private int currentHealth = 10;
	private boolean autoCasting;
	private boolean homeTeleportOnCooldown;
	private boolean moving;
	// World tile of the scene's first tile, the origin of local points
	private int baseX;
	private int baseY;

	public void record(String step) {
		steps.add(step);
	}

	public static String quote(String text) {
		return text == null ? "null" : '"' + text + '"';
	}

	public int getVarbitValue(int varbit) {
		return varbits.getOrDefault(varbit, 0);
	}

	public void runScript(Object... args) {
		if (args.length != 2 || !Integer.valueOf(QUEST_PROGRESS_SCRIPT).equals(args[0])) {
			throw new IllegalArgumentException("no such client script in the stand-in: " + java.util.Arrays.toString(args));
		}
		intStack[0] = questProgress.getOrDefault((Integer) args[1], 0);
	}

	public Widget getWidget(int packedId) {
		return widgets.get(packedId);
	}

	public Widget getWidget(WidgetInfo info) {
		return getWidget(info.getId());
	}
}
