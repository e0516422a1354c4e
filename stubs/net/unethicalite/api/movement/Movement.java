// Stand-in for the host client's movement: it sets the destination and the run state; nothing moves.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint point) {
        Static.getClient().log("walk to " + point);
        Static.getClient().setDestination(point);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().log("set destination " + point);
        Static.getClient().setDestination(point);
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().isStaminaBoosted();
    }

    public static void toggleRun() {
        Static.getClient().setRunEnabled(!isRunEnabled());
        Static.getClient().log("toggle run " + (isRunEnabled() ? "on" : "off"));
    }
}
