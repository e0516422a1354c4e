// Stand-in for the host client's actor: an NPC or a player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

/**
 * Size is a plain field, default 1; the area spreads north-east.
 */
@Getter
@Setter
public abstract class Actor extends SceneEntity {
    private boolean dead;
    private boolean moving;
    private Actor interacting;
    private int size = 1;

    protected Actor(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, worldLocation, actions);
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation().getX(), getWorldLocation().getY(), size, size, getWorldLocation().getPlane());
    }
}
