/*
 * Keeps run energy up with a stamina item from the inventory, whether or not banking is active,
 * since it extends Task directly rather than BankTask. With no such item, or with energy at 30 or
 * more, it does nothing. If no stamina effect is active it uses the item with one action; if the
 * effect is active it uses another action only once energy has dropped below 10. Its priority of
 * 2137483647 is 10,000,000 under Integer.MAX_VALUE, which is numerically below the banking tasks'
 * values.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Stamina handler",
        priority = 2137483647
)
public class StaminaTask extends Task
{
    private final SquireDorsalorConfig config;
    private final SquireDorsalor plugin;

    @Inject
    StaminaTask(SquireDorsalor plugin, SquireDorsalorConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // Any item whose name contains the decoded string matches, and the first one
        // Inventory.getFirst returns is used.
        Item staminaItem = Inventory.getFirst(item -> item.getName().contains(strings[2]));

        // If no stamina is held or run energy is at least 30
        if (isNull(staminaItem) || isAtLeast(Movement.getRunEnergy(), constants[1])) return constants[0] != 0;

        // If stamina is currently applied
        if (Movement.isStaminaBoosted() ? constants[3] != 0 : constants[0] != 0)
        {
            // With the effect active, energy from 10 to 29 falls through to the final false return
            // without acting; for example, 25 falls through and 9 triggers.
            if (isLess(Movement.getRunEnergy(), constants[2]))
            {
                staminaItem.interact(strings[0]);

                return constants[3] != 0;
            }
        }
        else
        {
            // Without an active effect, any energy below 30 triggers this, for example 25.
            staminaItem.interact(strings[1]);
            return constants[3] != 0;
        }

        return constants[0] != 0;
    }










































































    private static String[] strings;
    /**
     * Index 0 is 0 (false), index 1 is 30, index 2 is 10, and index 3 is 1 (true).
     */
    private static int[] constants;
    private static boolean isLess(int a, int b)
    {
        return a < b;
    }
    private static boolean isAtLeast(int a, int b)
    {
        return a >= b;
    }
    private static boolean isNull(Object object)
    {
        return object == null;
    }
    private static void initInts()
    {
        constants = new int[3 + 3];
        // Same expression as BankTask's: 60 ANDed with its complement, giving 0.
        constants[0] = ((0x17 ^ 0x04 ^ (0xaf ^ 0x80)) & (71 + 72 - 108 + 113 ^ 63 + 160 - 161 + 106 ^ -1)); // 0
        constants[1] = 30; // 30
        constants[2] = 10; // 10
        constants[3] = 1; // 1
        constants[4] = 2; // 2
        constants[5] = 3; // 3
    }
    private static void initStrings()
    {
        strings = new String[3];
        strings[0] = decryptAes(/*enc*/"", /*key*/"");
        strings[1] = xorDecode(/*enc*/"", /*key*/"");
        strings[2] = decryptAes(/*enc*/"", /*key*/"");
    }
    static
    {
        // Ints are filled first, then strings, once at class load, so both arrays are ready before
        // run() is first called.
        initInts();
        initStrings();
    }
    private static String decryptAes(String enc, String key)
    {
        try
        {
            // The whole digest of the key text is the secret key, and the input is Base64 decoded
            // before decryption.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure prints the trace and returns null for that entry.
            e.printStackTrace();
        }
        return null;
    }
    private static String xorDecode(String enc, String key)
    {
        // After Base64 decoding, each character is XORed with the key character at its index
        // modulo the key length, so the key repeats.
        enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        char[] chars = enc.toCharArray();
        for (int length = chars.length, i = 0; isLess(i, length); i++)
        {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(decoded);
    }
}
