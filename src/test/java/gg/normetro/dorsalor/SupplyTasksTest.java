package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

class SupplyTasksTest {
    @Test
    void runIsToggledOnFromTenEnergy() throws Exception {
        TestWorld world = new TestWorld().start();
        // Run turns on from 10 energy, not 9, and once on it is not turned off again.
        world.client.setRunEnergy(9);
        assertFalse(world.tick().contains("toggle run on"));
        world.client.setRunEnergy(10);
        assertTrue(world.tick().contains("toggle run on"));
        assertTrue(world.client.isRunEnabled());
        assertFalse(world.tick().contains("toggle run off"));
    }

    @Test
    void staminaIdlesWithoutAStaminaHeld() throws Exception {
        TestWorld world = new TestWorld().start();
        // Low energy with no stamina potion held logs nothing about stamina.
        world.client.setRunEnergy(5);
        assertFalse(world.tick().stream().anyMatch(line -> line.contains("Stamina")));
    }

    private static TestWorld lootWorld(int heldItems) throws Exception {
        TestWorld world = new TestWorld().start();
        // One ground item a tile east of the player.
        world.client.getGroundItems().add(new TileItem(995, "", TestWorld.ARENA.dx(1), "Take"));
        for (int i = 0; i < heldItems; i++) {
            world.item(1, "Rune", "Drop");
        }
        return world;
    }

    @Test
    void lootTakesTheNearestLoot() throws Exception {
        assertTrue(lootWorld(0).tick().contains("TileItem '' #995: 'null'"));
    }

    @Test
    void lootWithAFullInventoryDropsEatsOrRestocks() throws Exception {
        // Twenty-seven items plus this one fill all 28 slots, so this one goes to make room.
        TestWorld world = lootWorld(27);
        world.item(2, "", "Drop");
        assertTrue(world.tick().contains("Item '' #2: 'null'"));

        world = lootWorld(27);
        // An item with a null action is eaten instead.
        world.item(3, "Cake", (String) null);
        assertTrue(world.tick().contains("Item 'Cake' #3: 'null'"));

        // Full with nothing to drop or eat, no loot is taken and a restock starts.
        world = lootWorld(28);
        assertFalse(world.tick().stream().anyMatch(line -> line.startsWith("TileItem") || line.startsWith("Item")));
        assertTrue(world.plugin.isBanking());
    }

    @Test
    void lootWaitsWhileTheMarkedBossIsUp() throws Exception {
        TestWorld world = lootWorld(0);
        // A marked NPC five tiles east keeps the loot on the ground.
        world.npc("", TestWorld.ARENA.dx(5));
        assertFalse(world.tick().contains("TileItem '' #995: 'null'"));
    }

    @Test
    void bigBonesAreBuriedWhenSet() throws Exception {
        TestWorld world = new TestWorld().start();
        world.item(532, "Big bones", "Bury");
        assertFalse(world.tick().contains("Item 'Big bones' #532: 'null'"));
        // Set after start and still read on the next tick.
        world.set("lootBigBones", true);
        assertTrue(world.tick().contains("Item 'Big bones' #532: 'null'"));
    }

    @Test
    void highAlchTheLootOnceReady() throws Exception {
        TestWorld world = new TestWorld().set("highAlch", true).start();
        world.item(1, "", "Drop");
        world.client.setLevel(Skill.MAGIC, 55, 55);
        // No alching before a kill message has made the plug-in ready.
        assertFalse(world.tick().contains("cast HIGH_LEVEL_ALCHEMY"));

        world.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have defeated the boss."));
        List<String> log = world.tick();
        assertTrue(log.contains("cast HIGH_LEVEL_ALCHEMY"), log.toString());
        assertTrue(log.contains("Item '' #1: menu 0/58/0/9764864"));
    }

    @Test
    void giantRatsBankWhenFoodRunsShort() throws Exception {
        TestWorld world = new TestWorld().set("food", 4).start();
        // Three sharks against a minimum of 4 starts a restock; four do not.
        for (int i = 0; i < 3; i++) {
            world.item(385, "Shark", "");
        }
        world.tick();
        assertTrue(world.plugin.isBanking());

        world = new TestWorld().set("food", 4).start();
        for (int i = 0; i < 4; i++) {
            world.item(385, "Shark", "");
        }
        world.tick();
        assertFalse(world.plugin.isBanking());
    }

    @Test
    void giantRatsWaitForRockfallAndTheMarkedBoss() throws Exception {
        TestWorld world = new TestWorld().set("food", 1).start();
        // Rockfall or the marked boss holds the restock back even with no food held; focusRats
        // lifts the wait for the marked boss.
        world.rockfall(TestWorld.ARENA.dx(4));
        world.tick();
        assertFalse(world.plugin.isBanking());

        world = new TestWorld().set("food", 1).start();
        world.npc("", TestWorld.ARENA.dx(5));
        world.tick();
        assertFalse(world.plugin.isBanking());
        world.set("focusRats", true);
        world.tick();
        assertTrue(world.plugin.isBanking());
    }
}
