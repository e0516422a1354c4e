package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Looting and burying bones",
        blocking = true,
        priority = 10000
)
public class BoneLootTask extends Task {

    private DorsalorEventHandler eventHandler;
    private static String[] stringTable;
    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig config;
    private static int[] intConstants;

    // Strings are kept encoded and decoded once when the class loads.
    static {
        initIntConstants();
        initStringTable();
    }



    public boolean run() {
        if (!this.config.lootBigBones()) {
            return intConstants[0] != 0;
        }
        if (!this.plugin.isActive()) {
            return intConstants[0] != 0;
        }
        String[] names = new String[intConstants[1]];
        names[intConstants[0]] = stringTable[intConstants[0]];
        if (isNotNull(NPCs.getNearest(names))) {
            return intConstants[0] != 0;
        }
        int[] ids = new int[intConstants[1]];
        ids[intConstants[0]] = intConstants[2];
        Item bones = Inventory.getFirst(ids);
        if (isNotNull(bones)) {
            bones.interact(stringTable[intConstants[1]]);
            return intConstants[1] != 0;
        }
        TileItem nearest = TileItems.getNearest(item -> item.getName().equals(stringTable[intConstants[7]]));
        if (isNull(nearest)) {
            return intConstants[0] != 0;
        }
        if (Inventory.isFull()) {
            Item makeRoomItem = Inventory.getFirst(item -> DorsalorConstants.makeRoomItems.contains(item.getName()));
            if (isNotNull(makeRoomItem)) {
                makeRoomItem.interact(stringTable[intConstants[3]]);
                return intConstants[1] != 0;
            }
            Item food = Inventory.getFirst(item -> {
                String[] actions = new String[intConstants[1]];
                actions[intConstants[0]] = stringTable[intConstants[6]];
                return item.hasAction(actions);
            });
            if (isNull(food)) {
                this.plugin.setBanking(intConstants[1] != 0);
                return intConstants[0] != 0;
            }
            food.interact(stringTable[intConstants[4]]);
            return intConstants[1] != 0;
        }
        nearest.interact(stringTable[intConstants[5]]);
        return intConstants[1] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[8]];
        stringTable[intConstants[0]] = decodeXor("",
                "");
        stringTable[intConstants[1]] = decryptAes("",
                "");
        stringTable[intConstants[3]] = decodeXor("",
                "");
        stringTable[intConstants[4]] = decodeXor("",
                "");
        stringTable[intConstants[5]] = decryptDes("",
                "");
        stringTable[intConstants[6]] = decodeXor("",
                "");
        stringTable[intConstants[7]] = decryptDes("",
                "");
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

    @Inject
    public BoneLootTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
        this.config = config;
        this.plugin = plugin;
        this.eventHandler = plugin.getEventHandler();
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = 532;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = "   ".length() + (("  ".length() ^ "   ".length()) & (0xC7 ^ 0xDB)) ^ "  ".length() << " ".length();
        intConstants[9] = 8;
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
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            digest = Arrays.copyOf(digest, intConstants[9]); // DES keys are 8 bytes long

            SecretKeySpec secretKey = new SecretKeySpec(digest, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
