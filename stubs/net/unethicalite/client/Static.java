// Stand-in for the game client's API (not rebuilt, see README): where the API finds the client; the host injects it.
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public class Static {
	@Inject
	private static Client client;

	private Static() {
	}

	public static Client getClient() {
		return client;
	}
}
