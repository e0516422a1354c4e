// Stand-in for the host client's combat helpers; health is the boosted Hitpoints level.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    /**
     * Drinks a combat or strength potion once the Strength boost has fallen to the given
     * percentage of a fresh dose's boost (5 levels plus 15% of the real level).
     */
    public static boolean drinkBoostingPotion(int percent) {
        int real = Skills.getLevel(Skill.STRENGTH);
        if ((Skills.getBoostedLevel(Skill.STRENGTH) - real) * 100 > percent * (5 + real * 15 / 100)) {
            return false;
        }
        Item potion = Inventory.getFirst(item -> item.hasAction("Drink")
                && (item.getName().toLowerCase().contains("combat") || item.getName().toLowerCase().contains("strength")));
        if (potion == null) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }

    public static void toggleSpec() {
        Static.getClient().setSpecialAttackEnabled(!Static.getClient().isSpecialAttackEnabled());
        Static.getClient().log("toggle spec " + (Static.getClient().isSpecialAttackEnabled() ? "on" : "off"));
    }
}
