/*
 * Supplies fixed settings for the task code: item-name lists, an arena area, a region number, a
 * tile, and graphic and projectile ids. All public fields are filled once, in the static
 * initializer. initConstants runs first and builds an integer table, and every later step reads
 * its indices from that table. initStrings then fills encodedStrings using one of three decoders
 * per slot, and the initializer copies those strings into the public lists by index. The two
 * cipher-based decoders return null on any exception, so those list entries can be null.
 */
package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorConstants {
	/**
	 * Built from constants[35] and constants[36] on plane constants[1], the same plane used for
	 * both arena corners.
	 */
	public static WorldPoint monasteryTile;

	public static int spawnMarkerId;

	/**
	 * Wraps the keys array with Arrays.asList, so the list has a fixed size: set works, but add
	 * and remove throw.
	 */
	public static List<String> lootItems;

	public static List<String> makeRoomItems;

	public static WorldArea arenaArea;

	public static int monasteryRegion;

	public static int rangedProjectileId;

	/**
	 * Holds the decoded strings, not encoded ones. It is sized by constants[37] and filled only by
	 * initStrings, and the static initializer reads it by index.
	 */
	private static String[] encodedStrings;

	public static List<String> boostingItems;

	public static List<String> alchItems;

	public static int rockfallGraphicId;

	public static List<String> extraLootItems;

	public static int magicProjectileId;

	/**
	 * Built with List.of, so it cannot be changed. It holds the ranged id first and the magic id
	 * second, both copied from the fields above.
	 */
	public static List<Integer> projectileIds;

	// Lookup table of encoded integers used as indices and values throughout this class
	private static int[] constants;

	static {
		// The order is required: initStrings and every index below read the constants array, which
		// stays null until initConstants has run.
		initConstants();
		initStrings();

		// The array length comes from constants[0], and slots are filled only through constants[1]
		// to constants[13]. Any slot those assignments miss stays null inside lootItems.
		String[] keys = new String[constants[0]];
		keys[constants[1]] = encodedStrings[constants[1]];
		keys[constants[2]] = encodedStrings[constants[2]];
		keys[constants[3]] = encodedStrings[constants[3]];
		keys[constants[4]] = encodedStrings[constants[4]];

		keys[constants[5]] = encodedStrings[constants[5]];
		keys[constants[6]] = encodedStrings[constants[6]];

		keys[constants[7]] = encodedStrings[constants[7]];
		keys[constants[8]] = encodedStrings[constants[8]];

		keys[constants[9]] = encodedStrings[constants[9]];
		keys[constants[10]] = encodedStrings[constants[10]];

		keys[constants[11]] = encodedStrings[constants[11]];

		keys[constants[12]] = encodedStrings[constants[12]];
		keys[constants[13]] = encodedStrings[constants[13]];

		lootItems = Arrays.asList(keys);

		// constants[0] serves here as a string index, and the same value sets the length of keys
		// above.
		extraLootItems = Arrays.asList(encodedStrings[constants[0]], encodedStrings[constants[14]],
				encodedStrings[constants[15]], encodedStrings[constants[16]]);

		alchItems = Arrays.asList(encodedStrings[constants[17]], encodedStrings[constants[18]],
				encodedStrings[constants[19]], encodedStrings[constants[20]], encodedStrings[constants[21]],
				encodedStrings[constants[22]]);

		boostingItems = Arrays.asList(encodedStrings[constants[23]], encodedStrings[constants[24]]);

		makeRoomItems = Arrays.asList(encodedStrings[constants[25]]);

		spawnMarkerId = constants[26];

		rockfallGraphicId = constants[27];

		rangedProjectileId = constants[28];
		magicProjectileId = constants[29];
		projectileIds = List.of(rangedProjectileId, magicProjectileId);

		// Both corners share plane constants[1]. The x and y values come from constants[30] to
		// constants[33].
		arenaArea = new WorldArea(
				new WorldPoint(constants[30], constants[31], constants[1]),
				new WorldPoint(constants[32], constants[33], constants[1])
		);

		monasteryRegion = constants[34];

		monasteryTile = new WorldPoint(constants[35], constants[36], constants[1]);
	}

	/**
	 * Hashes the key text with MessageDigest and uses the first constants[9] bytes of the digest
	 * as a DES key. It starts the cipher in the mode given by constants[3], Base64-decodes the
	 * input, decrypts it and reads the result as UTF-8.
	 */
	private static String decryptWithDigestKey(String encoded, String key) {
		try {
			byte[] digestBytes = MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8));
			// Arrays.copyOf cuts the digest down to the requested length, or pads it with zero
			// bytes if the digest is shorter.
			byte[] desKeyBytes = Arrays.copyOf(digestBytes, constants[9]);
			SecretKeySpec secretKey = new SecretKeySpec(desKeyBytes, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each slot gets its index from the constants table and its own decoder. Slots do not depend
	 * on one another, so filling constants[0] after constants[13] changes nothing.
	 */
	private static void initStrings() {
		encodedStrings = new String[constants[37]];
		encodedStrings[constants[1]] = decryptXor("", "");
		encodedStrings[constants[2]] = decryptWithDigestKey("", "");
		encodedStrings[constants[3]] = decryptXor("", "");
		encodedStrings[constants[4]] = decryptXor("", "");
		encodedStrings[constants[5]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[6]] = decryptWithDigestKey("", "");
		encodedStrings[constants[7]] = decryptXor("", "");
		encodedStrings[constants[8]] = decryptXor("", "");
		encodedStrings[constants[9]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[10]] = decryptWithDigestKey("", "");
		encodedStrings[constants[11]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[12]] = decryptWithDigestKey("", "");
		encodedStrings[constants[13]] = decryptWithDigestKey("", "");
		encodedStrings[constants[0]] = decryptXor("", "");
		encodedStrings[constants[14]] = decryptWithDigestKey("", "");
		encodedStrings[constants[15]] = decryptXor("", "");
		encodedStrings[constants[16]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[17]] = decryptXor("", "");
		encodedStrings[constants[18]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[19]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[20]] = decryptXor("", "");
		encodedStrings[constants[21]] = decryptXor("", "");
		encodedStrings[constants[22]] = decryptXor("", "");
		encodedStrings[constants[23]] = decryptWithDigestKey("", "");
		encodedStrings[constants[24]] = decryptWithEmptyKey("", "");
		encodedStrings[constants[25]] = decryptXor("", "");
	}

	// Base64-decodes the input, then XORs each char with the key repeated cyclically
	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key cycle starts at offset constants[1], not necessarily at the first key char. The
		// modulo in the loop keeps the index in range as it grows.
		int keyIndex = constants[1];
		for (char c : encoded.toCharArray()) {
			char xored = (char) (c ^ keyChars[keyIndex % keyChars.length]);

			builder.append(xored);
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Uses the same algorithm name for the digest, the key spec and the cipher. The whole digest
	 * becomes the key, with no truncation, unlike decryptWithDigestKey. Errors are printed and
	 * give null.
	 */
	private static String decryptWithEmptyKey(String encoded, String key) {
		try {
			String algo = "";

			byte[] keyBytes = MessageDigest.getInstance(algo).digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algo);

			Cipher cipher = Cipher.getInstance(algo);
			// The mode comes from the same table entry used in decryptWithDigestKey, so both
			// cipher decoders start their cipher the same way.
			cipher.init(constants[3], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fills 38 entries from bitwise and length expressions. Entries 0 to 25 are used as array
	 * indices, 26 to 36 as ids, coordinates and the region, and 37 as the size of encodedStrings.
	 * Entries 1, 3 and 9 also serve as the plane, the cipher mode and the DES key length.
	 */
	private static void initConstants() {
		constants = new int[38];
		constants[0] = 0xcc ^ 0xc1;
		constants[1] = (0xc1 ^ 0xc6) & ~(0x59 ^ 0x5e);
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0x86 ^ 0x82;
		constants[6] = 0x4a ^ 0x4f;
		constants[7] = 0x50 ^ 0x56;
		constants[8] = 0x53 ^ 0x54;
		constants[9] = 3 ^ 0x18 ^ (0x1e ^ 0xd);
		constants[10] = 0xcd ^ 0xc6 ^ "  ".length();
		constants[11] = 52 + 39 - 90 + 130 ^ 57 + 68 - 105 + 117;
		constants[12] = 0x8b ^ 0x80;
		constants[13] = 0x7c ^ 0x70;
		constants[14] = 0xf ^ 0x2b ^ (0x80 ^ 0xaa);
		constants[15] = 0x28 ^ 0x27;
		constants[16] = 0x72 ^ 0xa ^ (0x67 ^ 0xf);
		constants[17] = 8 ^ 0x19;
		constants[18] = 0x72 ^ 0x60;
		constants[19] = 0x29 ^ 0x3a;
		constants[20] = 0xd5 ^ 0xb7 ^ (0x1c ^ 0x6a);
		constants[21] = 3 ^ 0xf ^ (0xdd ^ 0xc4);
		constants[22] = 1 ^ 0x26 ^ (0x83 ^ 0xb2);
		constants[23] = 0x76 ^ 0x61;
		constants[24] = 0x2d ^ 0x35;
		constants[25] = 0x54 ^ 0x4d;
		constants[26] = ~0x48 & 0xbd6e;
		constants[27] = ~0x2583 & 0x2fd7;
		constants[28] = -(~0x3762 & 0x77ef) & (~0x2501 & 0x6fdf);
		constants[29] = -(~0x4100 & 0x552b) & (~0x4105 & 0x5f7f);
		constants[30] = -(~0xe96 & 0x3eb7) & (~0x300 & 0x3ff9);
		constants[31] = ~0x5818 & 0x7e9a;
		constants[32] = -(~0xca0 & 0x7fa1) & (~1 & 0x7fed);
		constants[33] = ~0x5842 & 0x7ed7;
		constants[34] = -(~0x1c30 & 0x5f7a) & (~0x1084 & 0x7bff);
		constants[35] = -(~0x2cc & 0x37ce) & (~0x10 & 0x3f3f);
		constants[36] = -(~0x4604 & 0x5615) & (~0x2064 & 0x3cff);
		constants[37] = 0xbb ^ 0x84 ^ (0x25 ^ 0);
	}
}
