// Stand-in for the host client's spell casting.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
    /**
     * Only logs; the library casts it.
     */
    public static void cast(Spell spell) {
        Static.getClient().log("cast " + spell);
    }

    public static void cast(Spell spell, int identifier, int param) {
        Static.getClient().log("cast " + spell + " (" + identifier + ", " + param + ")");
    }
}
