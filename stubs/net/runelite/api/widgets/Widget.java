// Stand-in for the host client's widget type (only named by the plug-in).
package net.runelite.api.widgets;

public interface Widget {
}
