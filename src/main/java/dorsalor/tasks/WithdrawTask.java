package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = 2147482647, blocking = true)
public class WithdrawTask extends BankTask {
    @Override
    public boolean performTask() {
        if (!isNearBank()) {
            return false;
        }

        if (isNull(getBankLoadout())) {
            Log.error(strings[0]);
            return false;
        }

        if (!getBankLoadout().needsToBank()) {
            plugin.setBanking(false);
            Bank.close();
            return false;
        }

        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
            Log.info(strings[1]);
            return false;
        }

        sleep(2);
        return true;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        WithdrawTask.constants[0] = (0x28 ^ 0x4B) & ~(0xD4 ^ 0xB7);
        WithdrawTask.constants[1] = 5;
        WithdrawTask.constants[2] = " ".length();
        WithdrawTask.constants[3] = "  ".length();
    }

    private static boolean isNull(Object object) {
        return object == null;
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
        while (WithdrawTask.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        WithdrawTask.strings[constants[0]] = xorDecode("", "");
        WithdrawTask.strings[constants[2]] = decryptDes("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Decrypts a Base64 ciphertext with a key taken from the digest of the key string
    private static String decryptDes(String string, String string2) {
        try {
            byte[] byArray = MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "");
            Cipher cipher = Cipher.getInstance("");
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

}
