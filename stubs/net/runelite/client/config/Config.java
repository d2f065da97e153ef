// Stand-in for the game client's API (not rebuilt, see README): the type of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config {
}
