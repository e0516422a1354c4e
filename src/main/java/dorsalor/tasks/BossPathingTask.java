package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pathing to Boss", priority = 2147483447, blocking = true)
public class BossPathingTask extends BankTask {
    private final SquireDorsalor dorsalor;
    private final DorsalorEventHandler eventHandler;
    private final SquireDorsalorConfig dorsalorConfig;


    private final int bossObjectId = 4661;


    private WorldArea bossArea = new WorldArea(new WorldPoint(3273, 9867, 0), new WorldPoint(3282, 9876, 0));
    private static WorldPoint bossTile = new WorldPoint(3276, 9870, 0);

    @Inject
    public BossPathingTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.eventHandler = dorsalor.getEventHandler();
        this.dorsalorConfig = config;
    }

    @Override
    public boolean run() {
        if (dorsalor.shouldSkipPathing()) {
            return false;
        }
        return performTask();
    }

    @Override
    public boolean performTask() {
        if (isInBossRegion()) {
            return false;
        }
        if (dorsalor.shouldStop()) {
            dorsalor.forceStop();
            return true;
        }

        Player local = Players.getLocal();
        if (isNull(local)) {
            return false;
        }


        if (bossArea.contains(local)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(strings[0]);
                return true;
            }
            interactNearest(strings[1], strings[2], 14203, local);
            return true;
        }
        Movement.walkTo(bossTile);
        return true;
    }

    private void interactNearest(String name, String action, int objectId, Player local) {
        TileObject closestObject = TileObjects
                .getNearest(o -> o.getId() == objectId && o.getName().equals(name) && o.hasAction(action));

        if (isNull(closestObject)) {
            return;
        }

        if (local.isMoving()) {
            return;
        }

        closestObject.interact(action);
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();

    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the key string
    private static String decryptDes(String string, String string2) {
        try {
            byte[] byArray = MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8));
            byArray = Arrays.copyOf(byArray, constants[12]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], secretKeySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byte[] byArray3 = cipher.doFinal(byArray2);
            return new String(byArray3, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = constants[3];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = constants[3];
        while (BossPathingTask.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        strings = new String[constants[11]];
        BossPathingTask.strings[constants[3]] = xorDecode("", "");
        BossPathingTask.strings[constants[6]] = decryptDes("", "");
        BossPathingTask.strings[constants[7]] = decryptDes("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initConstants() {
        constants = new int[13];
        BossPathingTask.constants[0] = -(~0x1010 & 0x7DDB) & (~0 & 0x7FFF);
        BossPathingTask.constants[1] = -(~0x14C0 & 0x57F5) & (~0x2002 & 0x6FFF);
        BossPathingTask.constants[2] = -(~0x380 & 0x43C5) & (~0x1800 & 0x7ECF);
        BossPathingTask.constants[3] = (0x2C ^ 0x27) & ~(0x8A ^ 0x81);
        BossPathingTask.constants[4] = -(~0x4050 & 0x7075) & (~0x4208 & 0x7EFE);
        BossPathingTask.constants[5] = -(~0x5436 & 0x5C3F) & (~0x4040 & 0x6EDC);
        BossPathingTask.constants[6] = " ".length();
        BossPathingTask.constants[7] = "  ".length();
        BossPathingTask.constants[8] = -" ".length() & (~0x4800 & 0x7F7B);
        BossPathingTask.constants[9] = -(~0x114C & 0x335F) & (~0x5001 & 0x7EDF);
        BossPathingTask.constants[10] = ~0x131 & 0x27BF;
        BossPathingTask.constants[11] = "   ".length();
        BossPathingTask.constants[12] = 0xD6 ^ 0x8B ^ (0x27 ^ 0x72);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

}
