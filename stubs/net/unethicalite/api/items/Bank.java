// Stand-in for the host client's bank interface.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    /**
     * Only logs; the bank stays open.
     */
    public static void close() {
        Static.getClient().log("close the bank");
    }
}
