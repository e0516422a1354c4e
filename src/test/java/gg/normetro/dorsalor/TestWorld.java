package gg.normetro.dorsalor;

import com.google.inject.Injector;
import dorsalor.tasks.DorsalorConstants;
import gg.normetro.client.plugins.PluginLoader;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

/** A small world in the stand-in client, with the plug-in loaded on it as the host loads it. */
public class TestWorld {
    /**
     * With the base below, this is scene tile (50, 50).
     */
    public static final WorldPoint ARENA = new WorldPoint(3298, 9866, 0);

    public final Client client = new Client();
    public final Player player = new Player("Squire", ARENA);
    private final ConfigManager configManager = new ConfigManager();
    public Injector injector;
    public SquireDorsalor plugin;

    public TestWorld() {
        client.setBaseX(3248);
        client.setBaseY(9816);
        client.setLocalPlayer(player);
        client.setLevel(Skill.HITPOINTS, 99, 99);
        client.setLevel(Skill.PRAYER, 77, 77);
        // no banking trip for want of food unless a test asks for one
        set("food", 0);
    }

    /** The boss, whose hidden name gives null here, beside the player. */
    public NPC boss() {
        NPC boss = npc(null, ARENA.dx(3));
        boss.setSize(3);
        return boss;
    }

    public NPC npc(String name, WorldPoint at) {
        // Every NPC has id 1 and action "Attack", so tests tell them apart by name: null for the
        // boss, "" for the marked one.
        NPC npc = new NPC(1, name, at, "Attack");
        client.getNpcs().add(npc);
        return npc;
    }

    public Item item(int id, String name, String... actions) {
        // Quantity 1 each; more stock takes more calls.
        Item item = new Item(id, name, 1, actions);
        client.getInventory().add(item);
        return item;
    }

    public void rockfall(WorldPoint at) {
        client.getGraphicsObjects().add(new GraphicsObject(DorsalorConstants.rockfallGraphicId, LocalPoint.fromWorld(client, at)));
    }

    public TestWorld set(String key, Object value) {
        // Works before start and after it, since the plug-in reads settings on later ticks.
        configManager.setConfiguration("squiredorsalor", key, value);
        return this;
    }

    public TestWorld start() throws ReflectiveOperationException {
        // Loaded as the host loads it, so the injector holds the plug-in's own EventBus and
        // OverlayManager.
        injector = PluginLoader.load(SquireDorsalor.class, client, configManager);
        plugin = injector.getInstance(SquireDorsalor.class);
        return this;
    }

    /** Posts one game tick; answers the action log of that tick. */
    public List<String> tick() {
        // Cleared before posting so the log holds only this tick; the copy returned outlives the
        // next clear.
        client.getActionLog().clear();
        post(new GameTick());
        return new ArrayList<>(client.getActionLog());
    }

    public void post(Object event) {
        injector.getInstance(EventBus.class).post(event);
    }

    public List<Overlay> overlays() {
        return injector.getInstance(OverlayManager.class).getOverlays();
    }

    public <T extends Overlay> BufferedImage draw(Class<T> type) {
        int size = LocalPoint.SCENE_SIZE * Perspective.PIXELS_PER_TILE;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Only overlays of the given type draw; untouched pixels stay black, 0xFF000000.
        overlays().stream().filter(type::isInstance).forEach(o -> o.render(image.createGraphics()));
        return image;
    }
}
