// Stand-in for the game client's API (not rebuilt, see README): a plug-in of the client. It is a Guice module: the host
// makes a child injector with it, injects its members and calls startUp and shutDown.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module {
	@Override
	public void configure(Binder binder) {
	}

	protected void startUp() throws Exception {
	}

	protected void shutDown() throws Exception {
	}
}
