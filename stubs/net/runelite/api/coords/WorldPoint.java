// Stand-in for the host client's world tile: a plain x, y, plane value.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int d) {
        return new WorldPoint(x + d, y, plane);
    }

    public WorldPoint dy(int d) {
        return new WorldPoint(x, y + d, plane);
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    /** Tiles between the two, diagonal steps counted as one; other planes are out of reach. */
    @Override
    public int distanceTo(Locatable other) {
        WorldPoint p = other.getWorldLocation();
        return p.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
    }

    public int getRegionID() {
        return ((x >> 6) << 8) | (y >> 6);
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7), client.getPlane());
    }

    /** The stand-in keeps no instance templates: an instance tile is its own real tile. */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        return fromLocal(client, local);
    }
}
