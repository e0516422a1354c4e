package example;

import com.google.inject.Injector;
import dorsalor.tasks.DorsalorConstants;
import gg.normetro.client.plugins.PluginLoader;
import gg.normetro.dorsalor.SquireDorsalor;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

/**
 * The host's part, played by hand: loads and starts the plug-in on a small world, posts a few
 * game ticks and one game message, prints what the plug-in did, and draws its overlays to a PNG.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Client client = new Client();
        // Base (3248, 9816) puts the player at scene tile (50, 50): 3298 − 3248 = 50 and 9866 −
        // 9816 = 50, the same spot as TestWorld.ARENA.
        client.setBaseX(3248);
        client.setBaseY(9816);
        Player player = new Player("Squire", new WorldPoint(3298, 9866, 0));
        client.setLocalPlayer(player);
        client.setLevel(Skill.HITPOINTS, 99, 99);
        client.setLevel(Skill.PRAYER, 77, 77);
        client.setRunEnergy(80);
        // The boss's hidden name gives null here, and the food's hidden action ""
        NPC boss = new NPC(1, null, new WorldPoint(3301, 9868, 0), "Attack");
        // Size 3, as TestWorld.boss gives, so the boss reads the same here as in the tests.
        boss.setSize(3);
        client.getNpcs().add(boss);
        client.getInventory().add(new Item(385, "Shark", 1, ""));
        // Rockfall on the player's own tile, so the first tick should move the player off it.
        client.getGraphicsObjects().add(new GraphicsObject(DorsalorConstants.rockfallGraphicId,
                LocalPoint.fromWorld(client, player.getWorldLocation())));
        // Second value 20 is below the 46 at which CombatTasksTest sees melee protection instead
        // of missiles.
        client.getProjectiles().add(new Projectile(DorsalorConstants.rangedProjectileId, 20, boss.getWorldLocation()));

        // Loading through PluginLoader gives one injector, so the EventBus and OverlayManager
        // fetched below are the ones the plug-in registered with.
        Injector injector = PluginLoader.load(SquireDorsalor.class, client, new ConfigManager());
        SquireDorsalor plugin = injector.getInstance(SquireDorsalor.class);
        EventBus eventBus = injector.getInstance(EventBus.class);

        for (int tick = 1; tick <= 3; tick++) {
            // The kill message goes before tick 3's GameTick, so that tick already runs on the
            // state the kill left.
            if (tick == 3) {
                eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "The boss is defeated."));
            }
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ", current task: " + plugin.getManager().getCurrentTask());
            client.getActionLog().forEach(line -> System.out.println("  " + line));
            // Cleared after printing, so each tick prints only its own actions.
            client.getActionLog().clear();
            // The stand-in moves nothing: the player reaches the tile it was sent to, as in the game
            if (client.getDestination() != null) {
                player.setWorldLocation(client.getDestination());
            }
        }
        System.out.println("kills: " + plugin.getKills());
        // Added after the ticks because a kill message empties the path tiles, and tick 3 posted
        // one.
        plugin.addArea(DorsalorConstants.arenaArea);

        // A square covering the whole scene at PIXELS_PER_TILE pixels a tile.
        int size = LocalPoint.SCENE_SIZE * Perspective.PIXELS_PER_TILE;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
            if (overlay instanceof OverlayPanel) {
                System.out.println("panel:");
                ((OverlayPanel) overlay).getLines().forEach(line -> System.out.println("  " + line));
            }
        }
        graphics.dispose();
        File file = new File("target/overlays.png");
        // Creates target/ first so the write has a folder to go into.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("overlays drawn to " + file);
    }
}
