/*
 * Eats the first inventory item that offers a stored action once current health falls to the
 * configured level. If no such item exists, it logs a stored message and stops the task. A static
 * initializer fills an index table and then decodes the string table through DES, Blowfish, or a
 * repeating-key XOR helper. doAction reads both tables by index.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends DorsalorTask {

    private static final String[] strings = new String[3];
    private static final int[] constants = new int[5];

    static {
        // Has to run before initStrings, which uses constants both as slot indices and, in the
        // helpers, as the cipher mode and key length.
        initConstants();
        initStrings();
    }

	@Inject
	protected EatFoodTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	@Override
	public boolean doAction() {
		// With eatAt 40, health 41 returns false, and health 40 goes on to eat.
		if (greaterThan(Combat.getCurrentHealth(), config.eatAt())) {
			return constants[0] != 0;
		}

		// Matches on an offered action, not on the item name, and takes the first such item.
		Item food = Inventory.getFirst(item -> item.hasAction(strings[constants[3]]));
		if (isNull(food)) {
			Log.error(strings[constants[0]]);
			// With no food left, the task is marked stopped before returning false, so this path
			// ends the task instead of retrying.
			setStopped(constants[1] != 0);
			return constants[0] != 0;
		}
		food.interact(strings[constants[1]]);
		// constants[2] holds 3, which is passed to sleep after the eat interaction.
		sleep(constants[2]);
		return constants[1] != 0;
	}

    private static void initStrings() {
        strings[constants[0]] = decryptBlowfish("", "");
        strings[constants[1]] = decryptDes("", "aIjus");
        // Slot 3 holds the action used to find food, slot 0 the error text, and slot 1 the action
        // sent to the chosen item.
        strings[constants[3]] = decodeXor("", "");
    }

    private static void initConstants() {
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 3;
        // Entry 3 is 2, so strings[constants[3]] refers to slot 2; the same value also serves as
        // the cipher mode in both helpers.
        constants[3] = 2;
        constants[4] = 8;
    }

    private static boolean isNull(Object o1) {
        return o1 == null;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static String decodeXor(String encryptedText, String encryptionKey) {
        // Base64-decodes the input to UTF-8 text first, and the XOR then runs over its characters.
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedString = new StringBuilder();
        final char[] keys = encryptionKey.toCharArray();
        for (int i = constants[0], j = 0, encryptedTextLength = encryptedText.toCharArray().length; lessThan(i, encryptedTextLength); i++, j++) {
            // The key repeats through j % keys.length. With a 3-character key, characters 0, 1, 2,
            // 3 and 4 use key slots 0, 1, 2, 0 and 1.
            decryptedString.append((char) (encryptedText.toCharArray()[i] ^ (keys[j % keys.length])));
        }
        return (String.valueOf(decryptedString));
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static String decryptBlowfish(String ciphertext, String password) {
        try {
            // Blowfish takes the whole digest as its key, while the DES helper below trims its
            // digest to 8 bytes.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Prints the error and returns null, so a failed entry is left null in strings.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String ciphertext, String passphrase) {
        try {
            // Arrays.copyOf to constants[4], which is 8, matches the 8-byte DES key size.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
