// Stand-in for the host client's reachability: a tile is walkable unless an object stands on it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint point) {
        return Static.getClient().getTileObjects().stream().noneMatch(o -> point.equals(o.getWorldLocation()));
    }
}
