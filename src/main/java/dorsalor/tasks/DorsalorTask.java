package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {
    private static int[] constants;
    static {
        DorsalorTask.initIntConstants();
        DorsalorTask.initStrings();
    }

    private static String[] strings;
    protected final SquireDorsalor dorsalor;
    protected final Client client;
    protected final SquireDorsalorConfig config;
    protected final DorsalorEventHandler eventHandler;
    protected Player player;
    protected NPC target;
    protected boolean shouldRetreat;

    @Inject
    protected DorsalorTask(
            SquireDorsalor dorsalor,
            SquireDorsalorConfig config,
            DorsalorEventHandler eventHandler,
            Client client) {
        this.dorsalor = dorsalor;
        this.config = config;
        this.eventHandler = eventHandler;
        this.client = client;
    }

    // True when a hazard graphics object lies on the given tile
    protected boolean isHazardAt(WorldPoint point) {
        Iterator<GraphicsObject> iterator = this.client.getGraphicsObjects().iterator();
        while (iterator.hasNext()) {
            GraphicsObject graphicsObject = iterator.next();
            if (DorsalorTask.intEquals(graphicsObject.getId(), DorsalorConstants.rockfallGraphicId) && WorldPoint.fromLocal(this.client, graphicsObject.getLocation()).equals(point)) {
                return constants[1] != 0;
            }
            "".length();
            if (" ".length() <= 0) {
                return ((0x1B ^ 0xF) & ~(0x28 ^ 0x3C)) != 0;
            }
        }
        return constants[0] != 0;
    }

    protected boolean isInBossRegion() {
        if (this.client.isInInstancedRegion()) return constants[1] != 0;
        if (DorsalorConstants.arenaArea.contains(Players.getLocal())) return constants[1] != 0;
        return constants[0] != 0;
    }

    // Closest hazard-free tile: next to the NPC in melee range when retreatMode is set, otherwise around the player
    protected WorldPoint findSafeTile(boolean retreatMode) {
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[1]];
        NPC nearest = NPCs.getNearest(names);
        if (retreatMode && DorsalorTask.isNotNull(nearest)) {
            return nearest.getWorldArea().offset(constants[1]).toWorldPointList().stream().filter(point -> {
                int n;
                if (!this.isHazardAt(point) && Reachable.isWalkable(point) && nearest.getWorldArea().isInMeleeDistance(point)) {
                    n = constants[1];
                    "".length();
                    if (null != null) return ((0x21 ^ 0x2F) & ~(0x90 ^ 0x9E) & 1) != 0;
                } else {
                    n = constants[0];
                }
                return (n & 1) != 0;
            }).min(Comparator.comparingInt(point -> point.distanceTo(this.player))).orElse(null);
        }
        return this.player.getWorldArea().offset(constants[4]).toWorldPointList().stream().filter(point -> {
            int n;
            if (!this.isHazardAt(point)) {
                n = constants[1];
                "".length();
                if (-" ".length() == "   ".length()) return ((0x24 ^ 0x7F) & ~(0xCA ^ 0x91) & 1) != 0;
            } else {
                n = constants[0];
            }
            return (n & 1) != 0;
        }).min(Comparator.comparingInt(point -> point.distanceTo(this.player))).orElse(null);
    }

    private static String decodeXor(String encodedXor, String key) {
        encodedXor = new String(Base64.getDecoder().decode(encodedXor.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedXor = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] cArray = encodedXor.toCharArray();
        int n = cArray.length;
        int n2 = constants[0];
        while (DorsalorTask.isLessThan(n2, n)) {
            char c = cArray[n2];
            decodedXor.append((char)(c ^ keyChars[keyIndex %= keyChars.length]));
            "".length();
            ++keyIndex;
            ++n2;
            "".length();
            if ("   ".length() >= (0x45 ^ 0x41)) {
                return null;
            }
        }
        return String.valueOf(decodedXor);
    }

    private static boolean isNull(Object object) {
        if (object != null) return false;
        return true;
    }

    private static void initIntConstants() {
        constants = new int[6];
        DorsalorTask.constants[0] = (0x79 ^ 0x57 ^ (0x77 ^ 0x6F)) & (0x48 ^ 0x3C ^ (0xC4 ^ 0x86) ^ -" ".length());
        DorsalorTask.constants[1] = " ".length();
        DorsalorTask.constants[2] = "  ".length();
        DorsalorTask.constants[3] = 0x18 ^ 0x13 ^ (0x6F ^ 0x61);
        DorsalorTask.constants[4] = "   ".length();
        DorsalorTask.constants[5] = 0x2C ^ 0x24;
    }

    private static boolean intEquals(int n, int n2) {
        if (n != n2) return false;
        return true;
    }

    public boolean run() {
        if (!this.isInBossRegion()) {
            return constants[0] != 0;
        }
        this.player = Players.getLocal();
        if (DorsalorTask.isNull(this.player)) {
            return constants[0] != 0;
        }
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[0]];
        this.target = NPCs.getNearest(names);
        if (DorsalorTask.isNull(this.target)) {
            return constants[0] != 0;
        }
        return this.doAction();
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        DorsalorTask.strings[constants[0]] = DorsalorTask.decryptDes("", "");
        DorsalorTask.strings[constants[1]] = DorsalorTask.decodeXor("", "");
    }

    private static String decryptDes(String encryptedText, String keyText) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public abstract boolean doAction();

    private static boolean isNotNull(Object object) {
        if (object == null) return false;
        return true;
    }

    protected WorldPoint getSpawnPoint() {
        int[] ids = new int[constants[1]];
        ids[constants[0]] = DorsalorConstants.spawnMarkerId;
        TileObject spawnMarker = TileObjects.getNearest(ids);
        if (DorsalorTask.isNull(spawnMarker)) {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }
        return spawnMarker.getWorldLocation().dx(constants[2]).dy(constants[3]);
    }

    private static boolean isLessThan(int n, int n2) {
        if (n < n2) return true;
        return false;
    }
}
