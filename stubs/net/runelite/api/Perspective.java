// Stand-in for the host client's 3D projection: here a flat top-down square, 8 pixels a tile, north up.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective {
    public static final int PIXELS_PER_TILE = 8;

    /**
     * Never null here, unlike RuneLite, which gives null off-canvas.
     */
    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        int left = (point.getX() >> 7) * PIXELS_PER_TILE;
        int top = (LocalPoint.SCENE_SIZE - 1 - (point.getY() >> 7)) * PIXELS_PER_TILE;
        int right = left + PIXELS_PER_TILE;
        int bottom = top + PIXELS_PER_TILE;
        return new Polygon(new int[]{left, right, right, left}, new int[]{top, top, bottom, bottom}, 4);
    }
}
