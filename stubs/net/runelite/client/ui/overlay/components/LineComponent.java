// Stand-in for the host client's panel line: left and right text.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;

@Builder
public class LineComponent {
    private final String left;
    private final String right;

    @Override
    public String toString() {
        return left + ": " + right;
    }
}
