// Stand-in for the host client's bank locations.
package net.runelite.client.plugins.squire;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public enum BankLocation {
    VARROCK_EAST(12853, new WorldPoint(3253, 3420, 0));

    private final int region;
    private final WorldPoint location;
}
