// Stand-in for the game client's API (not rebuilt, see README): a chat message the game posts.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
	String message;
}
