// Stand-in for the host client's panel title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;

@Builder
public class TitleComponent {
    private final String text;
    private final Color color;

    @Override
    public String toString() {
        return text;
    }
}
