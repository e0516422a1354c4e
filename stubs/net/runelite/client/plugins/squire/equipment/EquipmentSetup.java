// Stand-in for the host client's saved equipment setup: item ids by slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import lombok.AllArgsConstructor;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@AllArgsConstructor
public class EquipmentSetup {
    private final Map<EquipmentInventorySlot, Integer> items;

    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public boolean isEquipped() {
        Map<EquipmentInventorySlot, Item> worn = Static.getClient().getEquipment();
        return items.entrySet().stream().allMatch(e -> worn.get(e.getKey()) != null && worn.get(e.getKey()).getId() == e.getValue());
    }

    /** Wears the setup's items that the inventory holds; what they replace goes to the inventory. */
    public void swap() {
        Client client = Static.getClient();
        client.log("swap gear to " + items);
        items.forEach((slot, id) -> {
            Item item = Inventory.getFirst(id);
            if (item != null) {
                client.getInventory().remove(item);
                Item replaced = client.getEquipment().put(slot, item);
                if (replaced != null) {
                    client.getInventory().add(replaced);
                }
            }
        });
    }
}
