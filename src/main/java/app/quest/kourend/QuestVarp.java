package app.quest.kourend;

// The varp that holds each quest's progress
public enum QuestVarp {
	QUEST_DWARF_CANNON(0),
	QUEST_RUNE_MYSTERIES(63),
	QUEST_WITCHS_POTION(67),
	QUEST_PIRATES_TREASURE(71),
	QUEST_THE_RESTLESS_GHOST(107),
	QUEST_ROMEO_AND_JULIET(144),
	QUEST_IMP_CATCHER(160),
	QUEST_SHEEP_SHEARER(179),
	QUEST_PRINCE_ALI_RESCUE(273);

	private final int id;

	QuestVarp(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
