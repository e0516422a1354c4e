// Stand-in for the host client's cache enum: int keys to int values.
package net.runelite.api;

import java.util.Map;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class EnumComposition {
    private final Map<Integer, Integer> values;

    public int getIntValue(int key) {
        return values.getOrDefault(key, -1);
    }

    public int[] getKeys() {
        return values.keySet().stream().mapToInt(Integer::intValue).toArray();
    }
}
