// Stand-in for the game client's API (not rebuilt, see README): the dialog choices and continues the plug-in invokes.
package net.runelite.api;

public enum DialogOption {
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	PLAIN_CONTINUE,
	PLAIN_CONTINUE_TWO,
	CHAT_OPTION_ONE,
	CHAT_OPTION_TWO,
	CHAT_OPTION_THREE,
	CHAT_OPTION_FOUR,
	QUEST
}
