// Stand-in for the host client's config change event.
package net.runelite.client.events;

public class ConfigChanged {
}
