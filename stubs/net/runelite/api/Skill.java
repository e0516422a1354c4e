// Stand-in for the host client's skills (those the plug-in and the stand-in read).
package net.runelite.api;

public enum Skill {
    HITPOINTS,
    STRENGTH,
    PRAYER,
    MAGIC
}
