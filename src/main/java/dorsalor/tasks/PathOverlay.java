/*
 * Redraws, on every frame, a cyan outline on each tile of the plugin's current world-point list.
 * The overlay sits above the scene and has a dynamic position, so each polygon is drawn at its
 * tile on the 3D scene rather than inside a fixed box.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay {
	private final SquireDorsalor plugin;

	@Inject
	public PathOverlay(SquireDorsalor plugin) {
		this.plugin = plugin;
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Converts each world point to a local point through the shared client. A null local point
	 * means the tile cannot be placed, and it is skipped. Each remaining tile is projected to a
	 * canvas polygon and outlined in the given color.
	 */
	public void drawPath(List<WorldPoint> list, Graphics2D graphics, Color color) {
		for (WorldPoint worldPoint : list) {
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), worldPoint);
			// Skip tiles outside the loaded scene
			if (isNull(localPoint)) {
				continue;
			}
			Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);
			OverlayUtil.renderPolygon(graphics, poly, color);
		}
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		drawPath(plugin.getWorldPoints(), graphics, Color.CYAN);
		// Returns null because the drawing is tied to scene tiles and takes no fixed box size.
		return null;
	}
}
