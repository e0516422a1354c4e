// Stand-in for the host client's rectangle of world tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import lombok.Value;
import net.unethicalite.api.Locatable;

/**
 * Holds the south-west tile plus width and height; the corner constructor counts both corners, so
 * (3200,3200) to (3202,3201) gives 3 by 2.
 */
@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public WorldArea(WorldPoint southWest, WorldPoint northEast) {
        this(southWest.getX(), southWest.getY(), northEast.getX() - southWest.getX() + 1,
                northEast.getY() - southWest.getY() + 1, southWest.getPlane());
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    public WorldArea offset(int tiles) {
        return new WorldArea(x - tiles, y - tiles, width + 2 * tiles, height + 2 * tiles, plane);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    /** A tile beside one edge of the area, not on a corner's diagonal and not inside. */
    public boolean isInMeleeDistance(WorldPoint p) {
        if (p.getPlane() != plane || contains(p)) {
            return false;
        }
        boolean besideX = p.getX() >= x && p.getX() < x + width && (p.getY() == y - 1 || p.getY() == y + height);
        boolean besideY = p.getY() >= y && p.getY() < y + height && (p.getX() == x - 1 || p.getX() == x + width);
        return besideX || besideY;
    }
}
