// Stand-in for the host client's NPC queries.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, npc.getName())));
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return Nearest.of(Static.getClient().getNpcs(), filter);
    }
}
