// Stand-in for the host client's interactable thing (NPC, player, object, ground or held item).
// Every interaction is one line in the world's action log; items carry no tile.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class SceneEntity implements Locatable {
    private int id;
    private String name;
    private WorldPoint worldLocation;
    private String[] actions;

    protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }

    /**
     * Only logs the choice; the host client's interact performs the in-game action.
     */
    public void interact(String... chosen) {
        Static.getClient().log(describe() + ": " + Arrays.stream(chosen).map(a -> "'" + a + "'").collect(Collectors.joining(", ")));
    }

    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(Arrays.asList(actions)::contains);
    }

    public boolean hasAction(Predicate<String> wanted) {
        return Arrays.stream(actions).anyMatch(wanted);
    }

    protected String describe() {
        return getClass().getSimpleName() + " '" + name + "' #" + id;
    }
}
