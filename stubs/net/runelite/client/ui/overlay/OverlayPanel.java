// Stand-in for the host client's panel overlay: its panel's lines drawn as text,
// then cleared for the next frame; the last frame's lines are kept.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;
import java.util.stream.Collectors;
import lombok.Getter;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Returns the preferred size, which may be null, unlike RuneLite's measured render size.
 */
public abstract class OverlayPanel extends Overlay {
    protected final PanelComponent panelComponent = new PanelComponent();

    @Getter
    private List<String> lines = List.of();

    @Override
    public Dimension render(Graphics2D graphics) {
        lines = panelComponent.getChildren().stream().map(String::valueOf).collect(Collectors.toList());
        graphics.setColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(lines.get(i), 10, 20 + 16 * i);
        }
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
