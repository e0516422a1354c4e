// Stand-in for the host client's overlay drawing helpers.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Fill uses the given colour; RuneLite fills black.
 */
public class OverlayUtil {
    public static void renderPolygon(Graphics2D graphics, Shape poly, Color color) {
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
        graphics.fill(poly);
        graphics.setColor(color);
        graphics.draw(poly);
    }
}
