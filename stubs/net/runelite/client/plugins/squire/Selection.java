// Stand-in for the host client's config selection: a chosen name among the saved setups.
package net.runelite.client.plugins.squire;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Selection {
    String selected;

    /** The setup saved under the chosen name, if it is of that type. */
    public <T> T selected(Class<T> type) {
        Object saved = Static.getClient().getSaved().get(selected);
        return type.isInstance(saved) ? type.cast(saved) : null;
    }
}
