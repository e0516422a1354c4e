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

@TaskDesc(name = "Looting", blocking = true, priority = 0xC350)
public class LootingTask extends Task {
   private DorsalorEventHandler eventHandler;
   private static String[] STRINGS;
   private static int[] CONSTANTS;
   private final SquireDorsalorConfig config;
   private final SquireDorsalor plugin;

   private static String xorDecode(String msg, String key) {
      msg = new String(Base64.getDecoder()
         .decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = CONSTANTS[0];
      char[] chars = msg.toCharArray();
      int length = chars.length;
      int i = CONSTANTS[0];

      while (isLess(i, length)) {
         char c = chars[i];
         decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }

      return String.valueOf(decoded);
   }

   private static void initConstants() {
      CONSTANTS = new int[7];
      CONSTANTS[0] = 0;
      CONSTANTS[1] = 1;
      CONSTANTS[2] = 2;
      CONSTANTS[3] = 3;
      CONSTANTS[4] = 4;
      CONSTANTS[5] = 5;
      CONSTANTS[6] = 8;
   }

   private static void initStrings() {
      STRINGS = new String[CONSTANTS[5]];
      STRINGS[CONSTANTS[0]] = xorDecode("", "");
      STRINGS[CONSTANTS[1]] = decrypt("", "");
      STRINGS[CONSTANTS[2]] = decryptDes("", "");
      STRINGS[CONSTANTS[3]] = decrypt("", "");
      STRINGS[CONSTANTS[4]] = decryptDes("", "");
   }

   private static String decrypt(String string, String string2) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(CONSTANTS[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String string, String string2) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), CONSTANTS[6]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(CONSTANTS[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isTrue(int i) {
      return i != 0;
   }

   static {
      initConstants();
      initStrings();
   }

   @Inject
   public LootingTask(SquireDorsalor squireDorsalor, SquireDorsalorConfig squireDorsalorConfig) {
      this.config = squireDorsalorConfig;
      this.plugin = squireDorsalor;
      this.eventHandler = squireDorsalor.getEventHandler();
   }

   public boolean run() {
      if (!this.plugin.isActive()) {
         return isTrue(CONSTANTS[0]);
      } else {
         String[] names = new String[CONSTANTS[1]];
         names[CONSTANTS[0]] = STRINGS[CONSTANTS[0]];
         if (isNotNull(NPCs.getNearest(names))) {
            return isTrue(CONSTANTS[0]);
         } else {
            TileItem nearest;
            // Regular loot, plus boosting items when that option is enabled
            if (isNull(
               nearest = TileItems.getNearest(
                  item -> DorsalorConstants.lootItems.contains(item.getName())
                     || this.config.lootBoosting() && DorsalorConstants.boostingItems.contains(item.getName())
               )
            )) {
               nearest = TileItems.getNearest(item -> DorsalorConstants.extraLootItems.contains(item.getName()));
               if (!isNotNull(nearest)) {
                  return isTrue(CONSTANTS[0]);
               }

               if (Inventory.isFull()) {
                  return isTrue(CONSTANTS[0]);
               }
            }

            if (Inventory.isFull()) {
               Item inventoryItem;
               if (isNotNull(inventoryItem = Inventory.getFirst(item -> DorsalorConstants.makeRoomItems.contains(item.getName())))) {
                  inventoryItem.interact(STRINGS[CONSTANTS[1]]);
                  return isTrue(CONSTANTS[1]);
               } else if (isNull(
                  inventoryItem = Inventory.getFirst(
                     item -> {
                        String[] actions = new String[CONSTANTS[1]];
                        actions[CONSTANTS[0]] = STRINGS[CONSTANTS[4]];
                        return item.hasAction(actions);
                     }
                  )
               )) {
                  this.plugin.setBanking(CONSTANTS[1] != 0);
                  return isTrue(CONSTANTS[0]);
               } else {
                  inventoryItem.interact(STRINGS[CONSTANTS[2]]);
                  return isTrue(CONSTANTS[1]);
               }
            } else {
               nearest.interact(STRINGS[CONSTANTS[3]]);
               return isTrue(CONSTANTS[1]);
            }
         }
      }
   }

   private static boolean isLess(int i, int i2) {
      return i < i2;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }
}
