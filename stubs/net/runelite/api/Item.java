// Stand-in for the host client's held item (inventory, equipment or bank).
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Item extends SceneEntity {
    private int quantity;

    public Item(int id, String name, int quantity, String... actions) {
        super(id, name, null, actions);
        this.quantity = quantity;
    }

    /** Its place in the inventory, -1 when it is not there. */
    public int getSlot() {
        return Static.getClient().getInventory().indexOf(this);
    }

    /**
     * Only logs; the real client sends this menu action.
     */
    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().log(describe() + ": menu " + identifier + "/" + opcode + "/" + param0 + "/" + param1);
    }
}
