// Stand-in for the host client's config marker type.
package net.runelite.client.config;

public interface Config {
}
