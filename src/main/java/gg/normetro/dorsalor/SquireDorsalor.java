/*
 * Plugin entry point that holds the shared combat-run state: kill count, banking, pause, ready and
 * stop flags, the active prayer set, and a list of world points built from areas. On start it
 * registers the event handler on the event bus, adds both overlays, zeroes kills and seeds banking
 * from config; on stop it undoes the registrations. The task classes it hands to the base class,
 * and the overlay, read this state through the getters.
 */
package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import dorsalor.tasks.BossPathingTask;
import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.BoneLootTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.GiantRatTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PathOverlay;
import dorsalor.tasks.PrayerFlickTask;
import dorsalor.tasks.PrayerRestoreTask;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.DorsalorConstants;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.ThrallTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.WithdrawTask;

@PluginDescriptor(
        name = "Squire Dorsalor",
        description = "Squire Dorsalor",
        enabledByDefault = false,
        tags = {"Dorsalor", "rat", "king", "combat"}
)
public class SquireDorsalor extends SquirePlugin
{
    @Inject
    private PathOverlay pathOverlay;
    // Zeroed in onStart, bumped by handleChatTrigger, and read by the overlay to compute kills per
    // hour.
    int kills;

    // The getter hands out this live set, so callers change it in place; reset empties it.
    @Getter
    private final HashSet<Prayer> prayers = new HashSet<>();

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    // False after construction, then replaced in onStart by config.bankOnStart();
    // shouldSkipPathing returns the same value.
    boolean banking;

    @Getter
    @Inject
    private DorsalorEventHandler eventHandler;

    @Getter
    @Setter
    boolean paused;

    @Inject
    private SquireDorsalorBox overlay;

    // Plain list, so duplicate points are kept; points added from overlapping areas appear once
    // per area.
    List<WorldPoint> worldPoints;

    @Setter
    @Getter
    boolean ready;

    // Only settable here; shouldStop reports it.
    @Setter
    boolean triggered;

    @Inject
    private SquireDorsalorConfig config;

    boolean active = true;

    // Any instanced region counts as the boss region before the fixed arena area is checked.
    public boolean isInBossRegion()
    {
        if (Static.getClient().isInInstancedRegion())
        {
            return true;
        }

        if (DorsalorConstants.arenaArea.contains(Players.getLocal()))
        {
            return true;
        }
        return false;
    }

    public void incrementKills()
    {
        this.kills++;
    }

    // Records a kill and marks the plugin ready in one call.
    public void handleChatTrigger()
    {
        incrementKills();
        setReady(true);
    }

    // Clears prayers and points only; kills, banking and the flags keep their values.
    public void reset()
    {
        prayers.clear();
        clearPoints();
    }

    public boolean shouldStop()
    {
        return triggered;
    }

    public boolean shouldSkipPathing()
    {
        return banking;
    }

    // Replaces the point list, whereas appendAreas and addArea add to it.
    public void addAreas(final List<WorldArea> areas)
    {
        worldPoints.clear();
        for (WorldArea area : areas)
        {
            worldPoints.addAll(area.toWorldPointList());
        }
    }

    public void appendAreas(final List<WorldArea> areas)
    {
        for (WorldArea area : areas)
        {
            worldPoints.addAll(area.toWorldPointList());
        }
    }

    // Lombok does not generate a setter when a method with this name already exists, so this body
    // is the one used.
    public void setPaused(boolean pause)
    {
        this.paused = pause;
    }

    @Override
    protected void onStart()
    {
        // The handler is registered before its Dorsalor state is reset, and the overlays are added
        // before the counters are initialised.
        eventBus.register(eventHandler);
        eventHandler.resetDorsalor();
        overlayManager.add(overlay);
        overlayManager.add(pathOverlay);
        kills = 0;
        // Banking starts from the config each run, overriding the false set by the constructor.
        banking = config.bankOnStart();
        setReady(false);
    }

    @Provides
    SquireDorsalorConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireDorsalorConfig.class);
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged ev)
    {

    }

    // Fields are not reset here; the next onStart resets kills, banking and ready.
    @Override
    protected void onStop()
    {
        eventBus.unregister(eventHandler);
        overlayManager.remove(overlay);
        overlayManager.remove(pathOverlay);
    }

    public boolean isBanking()
    {
        return banking;
    }

    public void setBanking(boolean banking)
    {
        this.banking = banking;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * @return true for a solo ironman account, not a group ironman
     */
    public boolean isSoloIronman()
    {
        return LocalPlayer.getAccountType().isIronman();
    }

   public void setKills(int kills){
        this.kills = kills;
   }

    public SquireDorsalor()
    {
        worldPoints = new ArrayList<>();
        this.banking = false;
    }

    // Returns the task classes to the base plugin in this array's order.
    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]{
                PrayerRestoreTask.class,
                WalkToBankTask.class,
                BossPathingTask.class,
                WithdrawTask.class,
                BossPathingTask.class,
                SpecGearTask.class,
                AttackBossTask.class,
                ThrallTask.class,
                GiantRatTask.class,
                DodgeRockfallTask.class,
                PrayerFlickTask.class,
                EatFoodTask.class,
                HighAlchLootTask.class,
                LootingTask.class,
                BoneLootTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                RunToggleTask.class,
        };
    }

    public int getKills()
    {
        return this.kills;
    }

    // Returns the live list, not a copy.
    public List<WorldPoint> getWorldPoints()
    {
        return this.worldPoints;
    }

    public void addPoints(final List<WorldPoint> list)
    {
        this.worldPoints.addAll(list);
    }

    // remove(Object) drops only the first equal element, so a point added twice by two overlapping
    // areas keeps one copy after one call.
    public void removePoints(final List<WorldPoint> list)
    {
        list.forEach(p -> {
            if (worldPoints.contains(p))
            {
                worldPoints.remove(p);
            }
        });
    }


    // Same single-removal rule as removePoints, applied to every point of the area.
    public void removeArea(final WorldArea area)
    {
        area.toWorldPointList().forEach(p -> {
            if (worldPoints.contains(p))
            {
                worldPoints.remove(p);
            }
        });
    }

    public void addArea(final WorldArea area)
    {
        this.worldPoints.addAll(area.toWorldPointList());
    }

    public void clearPoints()
    {
        this.worldPoints.clear();
    }


}
