// Stand-in for the host client's entity queries: the match nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.unethicalite.api.Locatable;

final class Nearest {
    static <T extends Locatable> T of(List<T> all, Predicate<? super T> filter) {
        Locatable me = Players.getLocal();
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(e -> me == null ? 0 : e.distanceTo(me)))
                .orElse(null);
    }
}
