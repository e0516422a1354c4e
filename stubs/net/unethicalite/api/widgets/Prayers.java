// Stand-in for the host client's prayer handling; points are the boosted Prayer level.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    public static void disableAll() {
        Static.getClient().log("disable all prayers");
        Static.getClient().getActivePrayers().clear();
    }

    /** Turns the given prayers on (off and on again within the tick) and every other one off. */
    public static void flick(List<Prayer> prayers) {
        Static.getClient().log("flick " + prayers);
        Static.getClient().getActivePrayers().clear();
        Static.getClient().getActivePrayers().addAll(prayers);
    }

    /** The best offensive melee prayers for the real Prayer level. */
    public static List<Prayer> getOffensive() {
        return Skills.getLevel(Skill.PRAYER) >= 70
                ? List.of(Prayer.PIETY)
                : List.of(Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES);
    }
}
