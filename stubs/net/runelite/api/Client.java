// Stand-in for the host client's game client: one world held as plain state, with no game server
// behind it. The facades read it; every act of the plug-in is one line in its action log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.vars.AccountType;

@Getter
@Setter
public class Client {
    private Player localPlayer;
    private List<NPC> npcs = new ArrayList<>();
    private List<TileObject> tileObjects = new ArrayList<>();
    private List<TileItem> groundItems = new ArrayList<>();
    private List<GraphicsObject> graphicsObjects = new ArrayList<>();
    private List<Projectile> projectiles = new ArrayList<>();
    private List<Item> inventory = new ArrayList<>();
    private Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    private List<Item> bank = new ArrayList<>();
    /** Saved bank loadouts and equipment setups, by name. */
    private Map<String, Object> saved = new HashMap<>();
    private Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    private Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private Map<Integer, Integer> varbits = new HashMap<>();
    private Map<Integer, EnumComposition> enums = new HashMap<>();
    private int[] mapRegions = new int[0];
    private boolean inInstancedRegion;
    private int baseX;
    private int baseY;
    private int plane;
    private int runEnergy;
    private boolean runEnabled;
    private boolean staminaBoosted;
    private int specialAttackEnergy;
    private boolean specialAttackEnabled;
    private Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    private List<String> dialogOptions = new ArrayList<>();
    private AccountType accountType = AccountType.NORMAL;
    private WorldPoint destination;
    private List<String> actionLog = new ArrayList<>();

    public void log(String line) {
        actionLog.add(line);
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    /** Sets a skill's real and boosted level. */
    public void setLevel(Skill skill, int real, int boosted) {
        realLevels.put(skill, real);
        boostedLevels.put(skill, boosted);
    }
}
