// Stand-in for the host client's projectile queries.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        return Nearest.of(Static.getClient().getProjectiles(), p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()));
    }
}
