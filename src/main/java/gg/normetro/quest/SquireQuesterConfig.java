package gg.normetro.quest;

import app.quest.kourend.Quest2;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config {
	@ConfigItem(keyName = "quest", name = "Quest", description = "The quest to complete")
	default Quest2 quest() {
		return Quest2.TUTORIAL_ISLAND;
	}

	@ConfigItem(keyName = "ironman", name = "Ironman", description = "Stop Tutorial Island before the account type is chosen")
	default boolean ironman() {
		return false;
	}

	@ConfigItem(keyName = "bond", name = "Bond", description = "Use a bond to upgrade to members")
	default boolean bond() {
		return false;
	}
}
