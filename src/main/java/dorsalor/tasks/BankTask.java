/*
 * Base for tasks that act only while the plugin reports banking: run() returns false at once
 * otherwise, and hands control to the subclass's performTask() when it does. Subclasses share the
 * injected client, plugin and config, plus location checks built on them. The checks cover the
 * player's region id (mapped back from instances), whether the player is in an instance or the
 * boss arena, and whether the player is within 14 tiles of the configured bank inside its region.
 * The static constants array is filled once when the class loads, before any check reads it.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends Task
{
    @Inject
    protected Client client;

    @Inject
    protected SquireDorsalor plugin;

    @Inject
    protected SquireDorsalorConfig config;

    /**
     * Filled by initInts: index 0 evaluates to 0 (false), index 1 to 14 (the bank distance bound,
     * and nonzero for true), and index 2 to 1 (true).
     */
    private static int[] constants;

    protected abstract boolean performTask();

    @Override
    public boolean run()
    {
        if (!plugin.isBanking()) return constants[0] != 0;

        return performTask();
    }






































































    protected BankLoadout getBankLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public boolean isInRegion(int region)
    {
        // True when getRegionId() equals the argument; because that id is instance-aware, a player
        // inside an instance still matches the region of its template.
        return isEqual(getRegionId(), region) ? constants[1] != 0 : constants[0] != 0;
    }

    public int getRegionId()
    {
        WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();

        // In an instance the world location points at the instance copy, so the local point is
        // converted back through fromLocalInstance to get the template's region id.
        return client.isInInstancedRegion()
                ? WorldPoint.fromLocalInstance(client, localPoint).getRegionID()
                : worldPoint.getRegionID();
    }

    protected boolean isInBossRegion()
    {
        // Any instanced region counts as the boss region without checking the arena area; outside
        // instances the player must stand inside DorsalorConstants.arenaArea.
        return client.isInInstancedRegion() ? constants[2] != 0
                : DorsalorConstants.arenaArea.contains(Players.getLocal()) ? constants[2] != 0
                : constants[0] != 0;
    }

    protected boolean isNearBank()
    {
        // Needs both the bank's region and a tile distance under 14; for example, 13 tiles away in
        // the right region counts as near, and 14 does not.
        return isInRegion(config.bank().getRegion()) && isLess(Players.getLocal().distanceTo(config.bank().getLocation()), constants[1]) ? constants[2] != 0 : constants[0] != 0;
    }

    private static boolean isEqual(int a, int b)
    {
        return a == b;
    }
    private static boolean isLess(int a, int b)
    {
        return a < b;
    }
    private static void initInts()
    {
        constants = new int[1 + 2];
        // The two operands reduce to 60 and its bitwise complement, so the AND gives 0.
        constants[0] = ((0x17 ^ 0x04 ^ (0xaf ^ 0x80)) & (71 + 72 - 108 + 113 ^ 63 + 160 - 161 + 106 ^ -1)); // 0
        constants[1] = (0xcc ^ 0xc2); // 14
        constants[2] = 1; // 1
    }
    static
    {
        initInts();
    }
}
