// Stand-in for the host client's menu opcodes (those the plug-in names).
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET(58);

    private final int id;
}
