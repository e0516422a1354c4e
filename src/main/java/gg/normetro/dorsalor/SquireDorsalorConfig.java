package gg.normetro.dorsalor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;

/**
 * TestWorld.set writes under this same group name; the two must match.
 */
@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config
{
    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Start with a banking trip")
    default boolean bankOnStart()
    {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank()
    {
        return BankLocation.VARROCK_EAST;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved bank loadout to withdraw")
    default Selection bankLoadout()
    {
        // A Selection of null names no saved setup; withdrawing with no saved loadout logs an
        // error and leaves the trip banking.
        return new Selection(null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The saved equipment setup to special attack with")
    default Selection specGear()
    {
        return new Selection(null);
    }

    /**
     * At or below: with 40 set, health 40 eats and 41 does not.
     */
    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this health")
    default int eatAt()
    {
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink prayer at or below these points")
    default int drinkPrayerAt()
    {
        return 20;
    }

    /**
     * A restock starts below this count: 3 sharks against 4 banks, 4 sharks does not. TestWorld
     * sets 0 so no trip starts for want of food.
     */
    @ConfigItem(keyName = "food", name = "Food", description = "Fewest food items before a restock")
    default int food()
    {
        return 4;
    }

    @ConfigItem(keyName = "lootBigBones", name = "Loot big bones", description = "Loot and bury big bones")
    default boolean lootBigBones()
    {
        return false;
    }

    @ConfigItem(keyName = "lootBoosting", name = "Loot boosting items", description = "Also loot boosting items")
    default boolean lootBoosting()
    {
        return false;
    }

    @ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill giant rats while the boss is up")
    default boolean focusRats()
    {
        return false;
    }

    @ConfigItem(keyName = "highAlch", name = "High alch", description = "High alch the loot")
    default boolean highAlch()
    {
        return false;
    }

    @ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery with the cloak")
    default boolean ardyCloak()
    {
        return false;
    }
}
