// Stand-in for the host client's account types.
package net.runelite.api.vars;

public enum AccountType {
    NORMAL,
    IRONMAN,
    ULTIMATE_IRONMAN,
    HARDCORE_IRONMAN,
    GROUP_IRONMAN,
    HARDCORE_GROUP_IRONMAN;

    /** A solo ironman of any kind. */
    public boolean isIronman() {
        return this == IRONMAN || this == ULTIMATE_IRONMAN || this == HARDCORE_IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN || this == HARDCORE_GROUP_IRONMAN;
    }
}
