package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorConstants;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.magic.SpellBook;
import org.junit.jupiter.api.Test;

class CombatTasksTest {
    private static final int SPEC_WEAPON = 11802;
    private static final int WHIP = 4151;

    /**
     * One tick with the boss up and an optional projectile; answers the first logged action.
     */
    private static String flickWith(Projectile projectile) throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        if (projectile != null) {
            world.client.getProjectiles().add(projectile);
        }
        return world.tick().get(0);
    }

    @Test
    void prayerFlickProtectsByTheIncomingProjectile() throws Exception {
        WorldPoint at = TestWorld.ARENA.dx(3);
        // A ranged projectile gives missile protection with second value 45; at 46 it falls back
        // to melee, the same as no projectile. Piety is flicked with each protection.
        assertEquals("flick [PIETY, PROTECT_FROM_MISSILES]", flickWith(new Projectile(DorsalorConstants.rangedProjectileId, 45, at)));
        assertEquals("flick [PIETY, PROTECT_FROM_MAGIC]", flickWith(new Projectile(DorsalorConstants.magicProjectileId, 10, at)));
        assertEquals("flick [PIETY, PROTECT_FROM_MELEE]", flickWith(new Projectile(DorsalorConstants.rangedProjectileId, 46, at)));
        assertEquals("flick [PIETY, PROTECT_FROM_MELEE]", flickWith(null));
    }

    @Test
    void prayerFlickStopsWithoutTheBossAndBanksWithoutPoints() throws Exception {
        TestWorld world = new TestWorld().start();
        world.client.getActivePrayers().add(net.runelite.api.Prayer.PIETY);
        // Without the boss, every active prayer is turned off.
        assertEquals("disable all prayers", world.tick().get(0));
        assertTrue(world.client.getActivePrayers().isEmpty());

        world.boss();
        // At 0 prayer points there is no flick and a banking trip starts.
        world.client.setLevel(Skill.PRAYER, 77, 0);
        assertFalse(world.tick().get(0).startsWith("flick"));
        assertTrue(world.plugin.isBanking());
    }

    @Test
    void attackBossUntilItIsDead() throws Exception {
        TestWorld world = new TestWorld().start();
        NPC boss = world.boss();
        assertTrue(world.tick().contains("NPC 'null' #1: ''"));
        assertEquals("Attack Boss", world.plugin.getManager().getCurrentTask());
        // A dead boss is no longer attacked.
        boss.setDead(true);
        assertFalse(world.tick().contains("NPC 'null' #1: ''"));
    }

    @Test
    void dodgeRockfallAroundThePlayerWithoutTheMarkedBoss() throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        world.rockfall(TestWorld.ARENA);
        List<String> log = world.tick();
        // Without the marked NPC the dodge goes to (3297, 9865), one tile west and one south of
        // the player.
        assertTrue(log.contains("set destination " + new WorldPoint(3297, 9865, 0)), log.toString());
        assertFalse(log.contains("NPC 'null' #1: ''"));
    }

    @Test
    void dodgeRockfallToAHazardFreeTileBesideTheMarkedBoss() throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        // An NPC named "" is the marked boss. With rockfall on the player's tile and the tile
        // east, the dodge lands at (3300, 9865), beside it and clear of both hazards.
        world.npc("", TestWorld.ARENA.dx(2));
        world.rockfall(TestWorld.ARENA);
        world.rockfall(TestWorld.ARENA.dx(1));
        List<String> log = world.tick();
        assertTrue(log.contains("set destination " + new WorldPoint(3300, 9865, 0)), log.toString());
    }

    /**
     * Every cast condition holds here: magic 80, spellbook varbit 3, the book held, the boss up;
     * each call then changes one thing.
     */
    private static TestWorld thrallWorld(Consumer<TestWorld> change) throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        world.client.setLevel(Skill.MAGIC, 80, 80);
        world.client.getVarbits().put(SpellBook.SPELLBOOK_VARBIT, 3);
        world.item(25818, "Book of the dead");
        change.accept(world);
        return world;
    }

    @Test
    void thrallIsCastWhenEveryConditionHolds() throws Exception {
        String cast = "cast RESURRECT_GREATER_GHOST (0, 57)";
        assertTrue(thrallWorld(w -> { }).tick().contains(cast));
        // The book counts when wielded as well as when held.
        assertTrue(thrallWorld(w -> w.client.getEquipment().put(EquipmentInventorySlot.WEAPON, w.client.getInventory().remove(0)))
                .tick().contains(cast));
        // Each line below breaks one condition: no book, varbit 12413 at 1, a dead boss, magic at
        // 70, prayer at 6.
        assertFalse(thrallWorld(w -> w.client.getInventory().clear()).tick().contains(cast));
        assertFalse(thrallWorld(w -> w.client.getVarbits().put(12413, 1)).tick().contains(cast));
        assertFalse(thrallWorld(w -> w.client.getNpcs().get(0).setDead(true)).tick().contains(cast));
        assertFalse(thrallWorld(w -> w.client.setLevel(Skill.MAGIC, 80, 70)).tick().contains(cast));
        assertFalse(thrallWorld(w -> w.client.setLevel(Skill.PRAYER, 77, 6)).tick().contains(cast));
    }

    /**
     * The spec setup wields SPEC_WEAPON, the trip loadout's gear wields WHIP; energy and boss
     * health vary per test.
     */
    private static TestWorld specWorld(int specEnergy, int bossHealth) throws Exception {
        TestWorld world = new TestWorld()
                .set("specGear", new Selection("spec"))
                .set("bankLoadout", new Selection("trip"))
                .start();
        world.boss();
        world.client.getSaved().put("spec", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, SPEC_WEAPON)));
        world.client.getSaved().put("trip", new BankLoadout(Map.of(), new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, WHIP))));
        // With this entry at 500, energy 50 is enough and 49 is not.
        world.client.getEnums().put(906, new EnumComposition(Map.of(SPEC_WEAPON, 500)));
        world.client.setSpecialAttackEnergy(specEnergy);
        // Boss health sits in varbit 6099; 40 allows the swap and 39 does not.
        world.client.getVarbits().put(6099, bossHealth);
        world.item(SPEC_WEAPON, "Spec weapon", "Wield");
        world.item(WHIP, "Whip", "Wield");
        return world;
    }

    @Test
    void specGearSwapsInAndTurnsSpecOn() throws Exception {
        TestWorld world = specWorld(50, 40);
        List<String> log = world.tick();
        assertTrue(log.contains("toggle spec on"), log.toString());
        assertEquals(SPEC_WEAPON, world.client.getEquipment().get(EquipmentInventorySlot.WEAPON).getId());
        assertFalse(world.tick().contains("toggle spec off"));
    }

    @Test
    void specGearSwapsBackToTheBankGearWithoutEnergyOrBossHealth() throws Exception {
        for (int[] energyAndHealth : new int[][]{{49, 40}, {100, 39}}) {
            TestWorld world = specWorld(energyAndHealth[0], energyAndHealth[1]);
            assertFalse(world.tick().contains("toggle spec on"));
            assertEquals(WHIP, world.client.getEquipment().get(EquipmentInventorySlot.WEAPON).getId());
        }
    }

    @Test
    void specGearWarnsOfAWeaponWithoutSpec() throws Exception {
        TestWorld world = specWorld(100, 40);
        // When the spec weapon has no entry, a warning is logged and nothing gets equipped.
        world.client.getEnums().put(906, new EnumComposition(Map.of(WHIP, 500)));
        List<String> log = world.tick();
        assertTrue(log.contains("WARN null"));
        assertTrue(world.client.getEquipment().isEmpty());
    }

    @Test
    void eatAtOrBelowTheSetHealthThenWait() throws Exception {
        TestWorld world = new TestWorld().set("eatAt", 40).start();
        world.boss();
        world.item(385, "Shark", "");
        world.client.setLevel(Skill.HITPOINTS, 99, 41);
        assertFalse(world.tick().contains("Item 'Shark' #385: 'null'"));
        world.client.setLevel(Skill.HITPOINTS, 99, 40);
        assertTrue(world.tick().contains("Item 'Shark' #385: 'null'"));
        // The tick after eating does nothing.
        assertEquals(List.of(), world.tick());
    }

    @Test
    void noFoodStopsThePlugin() throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        world.client.setLevel(Skill.HITPOINTS, 99, 10);
        // With no food at 10 health an error is logged and the plug-in stops, removing its
        // overlays.
        assertTrue(world.tick().contains("ERROR null"));
        assertTrue(world.overlays().isEmpty());
    }

    @Test
    void drinkBoostWhenTheBoostIsLow() throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        world.item(12695, "Super combat potion(4)", "Drink");
        // Strength 118 of 99 counts as boosted, so no drink; at the base 99 it drinks.
        world.client.setLevel(Skill.STRENGTH, 99, 118);
        assertFalse(world.tick().contains("Item 'Super combat potion(4)' #12695: 'Drink'"));
        world.client.setLevel(Skill.STRENGTH, 99, 99);
        assertTrue(world.tick().contains("Item 'Super combat potion(4)' #12695: 'Drink'"));
    }

    @Test
    void drinkPrayerWaitsForTheSetPoints() throws Exception {
        TestWorld world = new TestWorld().set("drinkPrayerAt", 20).start();
        // At 21 against 20 it does not drink; at 20 with no potion held it logs no drinking
        // either.
        world.client.setLevel(Skill.PRAYER, 77, 21);
        world.item(2434, "Prayer potion(4)", "Drink");
        assertFalse(world.tick().stream().anyMatch(line -> line.contains("Prayer potion") || line.contains("Drinking prayer")));
        world.client.getInventory().clear();
        world.client.setLevel(Skill.PRAYER, 77, 20);
        assertFalse(world.tick().stream().anyMatch(line -> line.contains("Drinking prayer")));
    }
}
