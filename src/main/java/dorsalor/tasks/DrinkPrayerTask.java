/*
 * Drinks from the first inventory item whose lowercased name contains either of two stored text
 * fragments, once prayer points fall to the configured level. A static initializer fills an index
 * table and then a string table, and each string comes from a decrypt helper. The helpers turn a
 * Base64 input into text by hashing a passphrase into a key. run() reads both tables each time it
 * acts.
 */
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {

	/**
	 * Unlike the other tasks, this one extends Task directly, so it keeps its own references
	 * instead of getting them from a base class.
	 */
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;
	private final DorsalorEventHandler eventHandler;

    /**
     * Indices and sizes read by run() and by the decrypt helpers; entry 4 is the DES key length in
     * bytes.
     */
    private static final int[] constants = new int[5];
    private static final String[] strings = new String[3];

    static {
        // Must come before initStrings, because initStrings indexes strings by constants and both
        // decrypt helpers read constants. Until initConstants runs, every slot is 0.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 8;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNull(Object o1) {
        return o1 == null;
    }

    private static String decryptDes(String ciphertext, String passphrase) {
        try {
            // The digest is cut to constants[4] bytes (8) with Arrays.copyOf, because DES takes an
            // 8-byte key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is passed as the cipher's operating mode.
            cipher.init(constants[2], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, whether the algorithm, the key, the Base64 or the padding, is printed
            // and turns into a null result instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String ciphertext, String password) {
        try {
            // Unlike the DES path, the full digest is used as the key, with no truncation.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static void initStrings() {
        // Slot 0 holds the action text used on the potion, and slots 1 and 2 hold the two name
        // fragments. Any slot whose decryption fails is left null.
        strings[constants[0]] = decryptDes("", "BotvU");
        strings[constants[1]] = decryptBlowfish("", "");
        strings[constants[2]] = decryptBlowfish("", "OIlra");
    }

	@Inject
	public DrinkPrayerTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
		this.dorsalor = dorsalor;
		this.config = config;
		// The event handler comes from the plugin object, not from injection.
		this.eventHandler = dorsalor.getEventHandler();
	}

	@Override
	public boolean run() {
		// Uses a strict greater-than, so with drinkPrayerAt 20, 21 points returns false, while
		// exactly 20 goes on to drink.
		if (greaterThan(Prayers.getPoints(), config.drinkPrayerAt())) {
			return constants[0] != 0;
		}

		// Matches an item whose name contains either of the two name fragments
		Item potion = Inventory.getFirst(item ->
                !(!item.getName().toLowerCase().contains(strings[constants[1]]) && !item.getName().toLowerCase().contains(strings[constants[2]]))
        );

		if (isNull(potion)) {
			return constants[0] != 0;
		}

		potion.interact(strings[constants[0]]);
		// Returns true only after an interaction is sent; both early exits return false.
		return constants[1] != 0;
	}
}
