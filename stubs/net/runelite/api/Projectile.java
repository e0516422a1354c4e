// Stand-in for the host client's projectile in flight.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

@Value
public class Projectile implements Locatable {
    int id;
    int remainingCycles;
    WorldPoint worldLocation;
}
