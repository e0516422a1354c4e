package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorConstants;
import java.util.List;
import java.util.Map;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class BankingTasksTest {
    /**
     * The default bank, so every expected walk line names this tile.
     */
    private static final WorldPoint BANK = BankLocation.VARROCK_EAST.getLocation();
    private static final WorldPoint BOSS_TILE = new WorldPoint(3276, 9870, 0);

    /**
     * Always selects a loadout named "trip"; the loadout itself exists only where a test saves one
     * in the client.
     */
    private static TestWorld at(WorldPoint tile, boolean banking) throws Exception {
        TestWorld world = new TestWorld().set("bankOnStart", banking).set("bankLoadout", new Selection("trip")).start();
        world.player.setWorldLocation(tile);
        return world;
    }

    @Test
    void walkToTheBankOnlyOnABankingTrip() throws Exception {
        assertTrue(at(new WorldPoint(3200, 3200, 0), true).tick().contains("walk to " + BANK));
        assertFalse(at(new WorldPoint(3200, 3200, 0), false).tick().contains("walk to " + BANK));
        // Thirteen tiles north of the bank already counts as there: no walk is logged.
        assertFalse(at(BANK.dy(13), true).tick().contains("walk to " + BANK));
    }

    @Test
    void pathToTheBossUnlessBankingOrInTheArena() throws Exception {
        assertTrue(at(new WorldPoint(3200, 3200, 0), false).tick().contains("walk to " + BOSS_TILE));
        assertFalse(at(new WorldPoint(3200, 3200, 0), true).tick().contains("walk to " + BOSS_TILE));
        assertFalse(at(TestWorld.ARENA, false).tick().contains("walk to " + BOSS_TILE));

        TestWorld world = at(BOSS_TILE, false);
        world.client.getDialogOptions().add("Enter");
        assertTrue(world.tick().contains("choose dialog option "));
        world.client.getDialogOptions().clear();
        // Once the dialog is gone, the next tick only turns prayers off.
        assertEquals(List.of("disable all prayers"), world.tick());
        assertEquals("Pathing to Boss", world.plugin.getManager().getCurrentTask());
    }

    @Test
    void withdrawWithoutALoadoutLogsAndStaysBanking() throws Exception {
        TestWorld world = at(BANK, true);
        world.tick();
        assertTrue(world.client.getActionLog().contains("ERROR "));
        assertTrue(world.plugin.isBanking());
    }

    @Test
    void withdrawWhatTheLoadoutMissesThenCloseTheBank() throws Exception {
        TestWorld world = at(BANK, true);
        world.client.getSaved().put("trip", new BankLoadout(Map.of(385, 2), null));
        world.client.getBank().add(new Item(385, "Shark", 10, ""));
        assertTrue(world.tick().contains("withdraw Shark x2"));
        assertEquals(2, world.client.getInventory().size());
        // Two idle ticks pass after the withdraw; the bank closes only on the fourth tick.
        assertEquals(List.of(), world.tick());
        assertEquals(List.of(), world.tick());
        assertTrue(world.tick().contains("close the bank"));
        assertFalse(world.plugin.isBanking());
    }

    @Test
    void restorePrayerWithTheCloakThenAtTheMonastery() throws Exception {
        TestWorld world = at(new WorldPoint(3200, 3200, 0), true).set("ardyCloak", true);
        world.item(13121, "Ardougne cloak", "Monastery Teleport");
        world.client.setLevel(Skill.PRAYER, 77, 30);
        // With the cloak setting on and prayer below full, the cloak's teleport comes before any
        // walk to the bank.
        assertEquals(List.of("disable all prayers", "Item 'Ardougne cloak' #13121: 'null', ''"), world.tick());

        world.client.setMapRegions(new int[]{DorsalorConstants.monasteryRegion});
        // Eleven tiles from the monastery tile, inside its region, the player is sent onto that
        // tile.
        world.player.setWorldLocation(DorsalorConstants.monasteryTile.dx(11));
        assertTrue(world.tick().contains("set destination " + DorsalorConstants.monasteryTile));

        // At full prayer the trip resumes toward the bank.
        world.client.setLevel(Skill.PRAYER, 77, 77);
        assertTrue(world.tick().contains("walk to " + BANK));
    }
}
