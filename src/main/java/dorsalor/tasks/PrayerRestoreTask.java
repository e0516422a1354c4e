/*
 * Restores prayer at the monastery while banking, and does nothing when the cloak option is off or
 * boosted prayer already reaches the base level. Outside the monastery region it uses a cloak
 * found first in the inventory, then in equipment. Inside the region but more than 10 tiles from
 * the monastery tile, it sets a movement destination; otherwise it interacts with the nearest
 * matching object. Each step that issues an action returns true, so the next call picks up from
 * the new position. Item, object and action names come from the strings array, which the static
 * block decodes after filling constants.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Restoring prayer at Ardougne Monastery",
        priority = Integer.MAX_VALUE - 50,
        blocking = true
)
public class PrayerRestoreTask extends BankTask
{
    @Override
    protected boolean performTask()
    {
        // Prayer at or above its base level, for example 70 boosted against 70 base, means there
        // is nothing to restore.
        if (!config.ardyCloak()) return constants[0] != 0;
        if (isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) return constants[0] != 0;

        // Uses this class's override, so any loaded map region matching the monastery counts, not
        // only the player's current one.
        if (!isInRegion(DorsalorConstants.monasteryRegion))
        {
            // The inventory is searched before equipment, so a carried cloak is used even when one
            // is also worn.
            Item cloak = Inventory.getFirst(item -> item.getName().startsWith(strings[6]));
            if (isNull(cloak)) cloak = Equipment.getFirst(item -> item.getName().startsWith(strings[5]));

            if (isNull(cloak)) return constants[0] != 0;

            cloak.interact(strings[0], strings[1]);
            return constants[2] != 0;
        }

        // Above 10 tiles only a destination is set; at 10 or fewer the code goes straight to the
        // object search, so a distance of exactly 10 already counts as close.
        if (isGreater(Players.getLocal().distanceTo(DorsalorConstants.monasteryTile), constants[3]))
        {
            Movement.setDestination(DorsalorConstants.monasteryTile);
            return constants[2] != 0;
        }

        // The object must match the name and also offer the action, so a same-named object without
        // that action is skipped.
        TileObject prayerStation = TileObjects.getNearest(object -> object.getName().equals(strings[3]) && object.hasAction(strings[4]));
        if (isNull(prayerStation)) return constants[0] != 0;

        prayerStation.interact(strings[2]);
        return constants[2] != 0;








































































    }

    private static String[] strings;

    /**
     * Separate from BankTask's private array: here index 0 is 0, index 1 is 2, index 2 is 1, and
     * index 3 is 10 (the walking distance limit).
     */
    private static int[] constants;

    private static boolean isEqual(int a, int b)
    {
        return a == b;
    }
    private static boolean isLess(int a, int b)
    {
        return a < b;
    }
    private static boolean isGreater(int a, int b)
    {
        return a > b;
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
        constants = new int[4 + 6];
        // The two operands each reduce to 51 and its complement, so the AND gives 0.
        constants[0] = ((25 + 124 - 004 + 14 ^ 78 + 83 - 150 + 161) & (104 + 177 - 183 + 145 ^ 66 + 177 - 83 + 32 ^ -1)); // 0
        constants[1] = 1 + 1; // 2
        constants[2] = 1; // 1
        constants[3] = 10; // 10
        constants[4] = 1 + 1 + 1; // 3
        constants[5] = (0x55 ^ 0x51); // 4
        constants[6] = 5; // 5
        constants[7] = 6; // 6
        constants[8] = 7; // 7
        constants[9] = 8; // 8
    }

    private static void initStrings()
    {
        strings = new String[7];
        strings[0] = decryptDes(/*enc*/"", /*key*/"");
        strings[1] = xorDecode(/*enc*/"", /*key*/"");
        strings[2] = decryptAes(/*enc*/"", /*key*/"");
        strings[3] = decryptAes(/*enc*/"", /*key*/"");
        strings[4] = xorDecode(/*enc*/"", /*key*/"");
        strings[5] = decryptDes(/*enc*/"", /*key*/"");
        strings[6] = xorDecode(/*enc*/"", /*key*/"");
    }
    private static String decryptDes(String enc, String key)
    {
        try
        {
            // The key text is hashed and the digest cut to its first 8 bytes, the key length DES
            // takes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 0 + 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(1 + 1, secretKey);
            // The input is Base64 text, and the decrypted bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // On any exception the trace is printed and null is returned, which leaves that
            // strings slot null.
            e.printStackTrace();
        }
        return null;
    }
    static
    {
        // Ints are filled before strings; both run once when the class loads, before any task
        // method reads either array.
        initInts();
        initStrings();
    }

    private static String decryptAes(String enc, String key)
    {
        try
        {
            // Here the whole digest becomes the key, unlike decryptDes, which truncates it to 8
            // bytes.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(1 + 1, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    private static String xorDecode(String enc, String key)
    {
        // Base64 is undone first, then each character is XORed with the key character at its index
        // modulo the key length. With a 3-character key, the fourth character (index 3) uses key
        // character 0.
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
    @Override
    public boolean isInRegion(int region)
    {
        // Checks every region currently loaded around the player, so this can be true while the
        // player stands in a neighbouring region.
        for (int loadedRegion : Static.getClient().getMapRegions())
        {
            if (isEqual(loadedRegion, region)) return constants[1] != 0;
        }

        return constants[0] != 0;
    }
}
