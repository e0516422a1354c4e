// Stand-in for the host client's account queries.
package net.unethicalite.api.account;

import net.runelite.api.vars.AccountType;
import net.unethicalite.client.Static;

public class LocalPlayer {
    public static AccountType getAccountType() {
        return Static.getClient().getAccountType();
    }
}
