package app.quest.kourend;

// The varbit that holds the progress of each varbit-driven quest
public enum QuestId {
	QUEST_MISTHALIN_MYSTERY(3468),
	QUEST_CLIENT_OF_KOUREND(5619),
	QUEST_X_MARKS_THE_SPOT(8063);

	private final int id;

	QuestId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
