// Stand-in for the host client's widget ids (those the plug-in names).
package net.runelite.api.widgets;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WidgetInfo {
    INVENTORY(149 << 16);

    private final int id;
}
