// Stand-in for the game client's API (not rebuilt, see README): a menu action the client has sent.
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class MenuActionProcessed {
	String option;
	String target;
	int identifier;
}
