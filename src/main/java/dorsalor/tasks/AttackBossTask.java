package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends DorsalorTask {

    private List<Widget> widgets = new ArrayList<>();

    private static int cooldownTicks = 54591499;

    @Override
    public boolean doAction() {

        Actor interacting = Players.getLocal().getInteracting();
        String action = strings[constants[0]];
        boolean atBoss = isNonZero(isNotNull(interacting) && interacting.hasAction(name -> action.equals(name)) ? constants[1] : constants[0]);


        if (atBoss) {
            return false;
        }
        if (target.isDead()) {
            return false;
        }
        this.target.interact(strings[1]);


        return true;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    protected AttackBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
        super(dorsalor, config, eventHandler, client);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = constants[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = constants[0];
        while (AttackBossTask.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the key string
    private static String decryptDes(String string, String string2) {
        try {
            byte[] byArray = MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8));
            byArray = Arrays.copyOf(byArray, constants[4]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byte[] byArray3 = cipher.doFinal(byArray2);
            return new String(byArray3, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        AttackBossTask.strings[constants[0]] = decryptDes("", "");
        AttackBossTask.strings[constants[1]] = xorDecode("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        AttackBossTask.constants[0] = (0xA7 ^ 0xA1) & ~(0x94 ^ 0x92);
        AttackBossTask.constants[1] = " ".length();
        AttackBossTask.constants[2] = -(~0x660 & 0x2FF5) & (~0x4220 & 0x3416BBF);
        AttackBossTask.constants[3] = "  ".length();
        AttackBossTask.constants[4] = 0x4A ^ 0x57 ^ (0x13 ^ 6);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

}
