// Stand-in for the host client's prayers (those the plug-in names).
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE,
    INCREDIBLE_REFLEXES,
    ULTIMATE_STRENGTH,
    STEEL_SKIN,
    PIETY
}
