// Stand-in for the host client's saved bank loadout: items by id and quantity, and gear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class BankLoadout {
    private final Map<Integer, Integer> items;
    private final EquipmentSetup equipmentSetup;

    /** How many more of the item the inventory needs. */
    public int missing(int id) {
        return items.getOrDefault(id, 0) - Static.getClient().getInventory().stream()
                .filter(item -> item.getId() == id).mapToInt(Item::getQuantity).sum();
    }

    public boolean needsToBank() {
        return items.keySet().stream().anyMatch(id -> missing(id) > 0);
    }
}
