// Stand-in for the host client's dialog handling.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    /**
     * Only logs; the library picks it.
     */
    public static void chooseOption(String option) {
        Static.getClient().log("choose dialog option " + option);
    }
}
