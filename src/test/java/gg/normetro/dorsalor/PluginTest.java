package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.DorsalorConstants;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.DorsalorTask;
import dorsalor.tasks.PathOverlay;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.vars.AccountType;
import org.junit.jupiter.api.Test;

class PluginTest {
    private static final ChatMessage GAME_MESSAGE = new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have defeated the boss.");

    @Test
    void startRegistersTheHandlerAndOverlaysAndStopRemovesThem() throws Exception {
        TestWorld world = new TestWorld().set("bankOnStart", true).start();
        // Starting registers two overlays.
        assertEquals(2, world.overlays().size());
        assertTrue(world.plugin.isBanking());
        world.post(GAME_MESSAGE);
        assertEquals(1, world.plugin.getKills());

        // After stopping, the overlays are gone, messages are not counted and ticks log nothing.
        world.plugin.forceStop();
        assertTrue(world.overlays().isEmpty());
        world.post(GAME_MESSAGE);
        assertEquals(1, world.plugin.getKills());
        world.boss();
        assertEquals(List.of(), world.tick());
    }

    @Test
    void infoPanelShowsSessionCurrentTaskAndBanking() throws Exception {
        TestWorld world = new TestWorld().start();
        world.boss();
        world.tick();
        world.draw(SquireDorsalorBox.class);
        List<String> lines = ((SquireDorsalorBox) world.overlays().get(0)).getLines();
        assertEquals(5, lines.size());
        // Labels read null here; index 1 holds the session time, 3 the current task, 4 the banking
        // state.
        assertTrue(lines.get(1).matches("null: 00:00:0\\d"), lines.get(1));
        assertEquals("null: Attack Boss", lines.get(3));
        assertEquals("false: false", lines.get(4));
    }

    @Test
    void pathOverlayDrawsTheAddedTilesOnly() throws Exception {
        TestWorld world = new TestWorld().start();
        WorldPoint tile = TestWorld.ARENA;
        world.plugin.addArea(new WorldArea(tile, tile));
        // scene tile (50, 50): 8 pixels a tile, north up
        BufferedImage image = world.draw(PathOverlay.class);
        assertTrue(image.getRGB(50 * 8 + 4, (103 - 50) * 8 + 4) != 0xFF000000);
        // Ten tiles east is never added, so it stays black.
        assertEquals(0xFF000000, image.getRGB(60 * 8 + 4, (103 - 50) * 8 + 4));

        world.plugin.clearPoints();
        assertEquals(0xFF000000, world.draw(PathOverlay.class).getRGB(50 * 8 + 4, (103 - 50) * 8 + 4));
    }

    @Test
    void bossTileIsFoundFromTheSpawnMarkerById() throws Exception {
        TestWorld world = new TestWorld().start();
        // An object one id off the marker is ignored; the boss tile is the marker's tile plus (2,
        // 5).
        world.client.getTileObjects().add(new TileObject(DorsalorConstants.spawnMarkerId + 1, "Rock", TestWorld.ARENA));
        world.client.getTileObjects().add(new TileObject(DorsalorConstants.spawnMarkerId, "Marker", TestWorld.ARENA.dx(4)));
        // The methods are private and looked up by name, so renaming them fails this test only
        // when it runs.
        Method findBossTile = DorsalorEventHandler.class.getDeclaredMethod("findBossTile");
        Method getSpawnPoint = DorsalorTask.class.getDeclaredMethod("getSpawnPoint");
        findBossTile.setAccessible(true);
        getSpawnPoint.setAccessible(true);
        WorldPoint bossTile = TestWorld.ARENA.dx(6).dy(5);
        assertEquals(bossTile, findBossTile.invoke(world.injector.getInstance(DorsalorEventHandler.class)));
        assertEquals(bossTile, getSpawnPoint.invoke(world.injector.getInstance(AttackBossTask.class)));
    }

    @Test
    void gameMessageCountsTheKillResetsAndStopsTheNextTrip() throws Exception {
        TestWorld world = new TestWorld().start();
        // Only game messages count kills.
        world.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "hello"));
        assertEquals(0, world.plugin.getKills());

        world.plugin.getPrayers().add(Prayer.PIETY);
        world.plugin.addArea(new WorldArea(TestWorld.ARENA, TestWorld.ARENA));
        world.post(GAME_MESSAGE);
        assertEquals(1, world.plugin.getKills());
        // A kill sets ready and empties the prayers and path tiles.
        assertTrue(world.plugin.isReady());
        assertTrue(world.plugin.getPrayers().isEmpty());
        assertTrue(world.plugin.getWorldPoints().isEmpty());

        world.player.setWorldLocation(new WorldPoint(3200, 3200, 0));
        // Away from the boss region after a kill, the tick only turns prayers off and the plug-in
        // stops.
        assertEquals(List.of("disable all prayers"), world.tick());
        assertTrue(world.overlays().isEmpty());
    }

    @Test
    void soloIronmanIsNotAGroupIronman() throws Exception {
        TestWorld world = new TestWorld().start();
        // Only a plain ironman counts as solo; group ironman and normal accounts do not.
        world.client.setAccountType(AccountType.IRONMAN);
        assertTrue(world.plugin.isSoloIronman());
        world.client.setAccountType(AccountType.GROUP_IRONMAN);
        assertFalse(world.plugin.isSoloIronman());
        world.client.setAccountType(AccountType.NORMAL);
        assertFalse(world.plugin.isSoloIronman());
    }

    @Test
    void bossRegionIsTheArenaOrAnInstance() throws Exception {
        TestWorld world = new TestWorld().start();
        assertTrue(world.plugin.isInBossRegion());
        world.player.setWorldLocation(new WorldPoint(3200, 3200, 0));
        assertFalse(world.plugin.isInBossRegion());
        // Being in an instance counts even off the arena tiles.
        world.client.setInInstancedRegion(true);
        assertTrue(world.plugin.isInBossRegion());
    }
}
