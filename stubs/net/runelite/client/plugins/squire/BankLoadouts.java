// Stand-in for the host client's bank loadout helper: withdraws what a loadout misses.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/**
 * Moves bank stock straight into one-per-slot inventory items, logging each withdrawal, with no
 * bank interface; zero retries only reports the check.
 */
public class BankLoadouts {
    /** Withdraws, up to the given tries, until the loadout is met; answers whether it is. */
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        Client client = Static.getClient();
        for (int attempt = 0; attempt < retries && loadout.needsToBank(); attempt++) {
            for (int id : loadout.getItems().keySet()) {
                Item stock = client.getBank().stream().filter(item -> item.getId() == id).findFirst().orElse(null);
                int count = stock == null ? 0 : Math.min(loadout.missing(id), stock.getQuantity());
                if (count <= 0 || Inventory.isFull()) {
                    continue;
                }
                client.log("withdraw " + stock.getName() + " x" + count);
                stock.setQuantity(stock.getQuantity() - count);
                if (stock.getQuantity() == 0) {
                    client.getBank().remove(stock);
                }
                for (int i = 0; i < count && !Inventory.isFull(); i++) {
                    client.getInventory().add(new Item(id, stock.getName(), 1, stock.getActions()));
                }
            }
        }
        return !loadout.needsToBank();
    }
}
