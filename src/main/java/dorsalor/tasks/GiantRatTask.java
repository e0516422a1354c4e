package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Killing Giant Rats",
        priority = 5001
)
public class GiantRatTask extends Task {

    private final SquireDorsalor plugin;
    private static String[] stringTable;
    private static int[] intConstants;
    private final SquireDorsalorConfig config;

    // Strings are kept encoded and decoded once when the class loads.
    static {
        initIntConstants();
        initStringTable();
    }

    public boolean run() {
        if (!this.plugin.isActive()) {
            return intConstants[0] != 0;
        }
        String[] names = new String[intConstants[1]];
        names[intConstants[0]] = stringTable[intConstants[0]];
        NPC nearest = NPCs.getNearest(names);
        if ((!this.config.focusRats() && isNotNull(nearest))) {
            return intConstants[0] != 0;
        }
        Iterator<GraphicsObject> iterator = Static.getClient().getGraphicsObjects().iterator();
        while (iterator.hasNext()) {
            GraphicsObject graphicsObject = iterator.next();
            if (equalsInt(graphicsObject.getId(), DorsalorConstants.rockfallGraphicId)) {
                return intConstants[0] != 0;
            }
            " ".length();
            if ('Â' == 0) {
                return ((0x71 ^ 0x17 ^ (0x6E ^ 0x22) & (0x6C ^ 0x11 ^ -1)) & (1 ^ -1)) != 0;
            }
        }
        NPC rat = NPCs.getNearest(node -> {
            int i;
            if (node.getName().equals(stringTable[intConstants[4]]) && !node.isDead()) {
                i = intConstants[1];
                " ".length();
                if (((0xA0 ^ 0xBE ^ (0x6A ^ 0x3) & (0xB5 ^ 0x88 ^ -1)) & (1 ^ -1)) < "  ".length()) {
                    return ((0x13 ^ 0x2 ^ (0x5C ^ 0x2F) & (0x59 ^ 0x4C ^ -1) ^ 1 ^ -1) & (-" ".length() & 1)) != 0;
                }
            } else {
                i = intConstants[0];
            }
            return (i & 1) != 0;
        });
        if (isNull(rat)) {
            int food = Inventory.getCount(item -> {
                String[] actions = new String[intConstants[1]];
                actions[intConstants[0]] = stringTable[intConstants[5]];
                return item.hasAction(actions);
            });
            if (isLessThan(food, this.config.food())) {
                this.plugin.setBanking(intConstants[1] != 0);
                return intConstants[1] != 0;
            }
            return intConstants[0] != 0;
        }
        rat.interact(stringTable[intConstants[1]]);
        return intConstants[1] != 0;
    }

    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIdx = intConstants[0];
        char[] textArray = encrypted.toCharArray();
        int textLength = textArray.length;
        int f = intConstants[0];
        while (isLessThan(f, textLength)) {
            char encryptedChar = textArray[f];
            sb.append((char) (encryptedChar ^ keyArray[keyIdx % keyArray.length]));
            "".length();
            keyIdx++;
            ++f;
            "".length();
            if (" ".length() > (0xC1 ^ 0x91 ^ (0x24 ^ 0x44))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");

            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private List<Prayer> getPrayers() {
        ArrayList<Prayer> prayers = new ArrayList<Prayer>();
        // Piety is only used once the varbit reports the required unlock state.
        if (notEquals(Static.getClient().getVarbitValue(intConstants[2]), intConstants[3])) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
            "".length();
            "".length();
            if ("  ".length() <= 0) {
                return null;
            }
        } else {
            prayers.add(Prayer.PIETY);
            "".length();
        }
        Projectile nearest = Projectiles.getNearest(DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId);
        if (!isNotNull(nearest) || !isLessOrEqual(nearest.getRemainingCycles(), intConstants[6])) {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
            "".length();
        } else if (equalsInt(nearest.getId(), DorsalorConstants.rangedProjectileId)) {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
            "".length();
            "".length();
            if (((0x7E ^ 0x6E) & ~(0x8D ^ 0x9D)) >= "  ".length()) {
                return null;
            }
        } else {
            prayers.add(Prayer.PROTECT_FROM_MAGIC);
            "".length();
            "".length();
            if (-" ".length() != -" ".length()) {
                return null;
            }
        }
        return prayers;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean notEquals(int n, int n2) {
        return n != n2;
    }

    @Inject
    public GiantRatTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean equalsInt(int n, int n2) {
        return n == n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = 3909;
        intConstants[3] = 8;
        intConstants[4] = "   ".length();
        intConstants[5] = "  ".length();
        intConstants[6] = 30;
        intConstants[7] = 4;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[7]];
        stringTable[intConstants[0]] = decodeXor("",
                "");
        stringTable[intConstants[1]] = decryptAes("",
                "");
        stringTable[intConstants[5]] = decodeXor("",
                "");
        stringTable[intConstants[4]] = decryptAes("",
                "");
    }
}
