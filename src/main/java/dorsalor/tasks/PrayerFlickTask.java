package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Prayer Flicking", priority = 2147483646)
public class PrayerFlickTask extends Task {
   private final SquireDorsalor plugin;
   private static String[] STRINGS;
   private static int[] CONSTANTS;

   private static boolean isNotPositive(int i) {
      return i <= 0;
   }

   static {
      initConstants();
      initStrings();
   }

   public boolean run() {
      if (!this.plugin.isActive()) {
         Prayers.disableAll();
         return CONSTANTS[0] != 0;
      } else {
         String[] names = new String[CONSTANTS[1]];
         names[CONSTANTS[0]] = STRINGS[CONSTANTS[0]];
         names[CONSTANTS[2]] = STRINGS[CONSTANTS[2]];
         if (isNull(NPCs.getNearest(names))) {
            Prayers.disableAll();
            return CONSTANTS[0] != 0;
         } else {
            if (isNotPositive(Prayers.getPoints())) {
               this.plugin.setBanking(CONSTANTS[2] != 0);
               return CONSTANTS[0] != 0;
            } else {
               Prayers.flick(this.getProtectionPrayers());
               return CONSTANTS[0] != 0;
            }
         }
      }
   }

   private static void initStrings() {
      STRINGS = new String[CONSTANTS[1]];
      STRINGS[CONSTANTS[0]] = decryptBlowfish("", "");
      STRINGS[CONSTANTS[2]] = decryptBlowfish("", "");
   }

   private static void initConstants() {
      CONSTANTS = new int[4];
      CONSTANTS[0] = 0;
      CONSTANTS[1] = 2;
      CONSTANTS[2] = 1;
      CONSTANTS[3] = 45;
   }

   private static String decryptBlowfish(String string, String string2) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(CONSTANTS[1], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public PrayerFlickTask(SquireDorsalor squireDorsalor) {
      this.plugin = squireDorsalor;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   // Offensive prayers plus a protection prayer chosen by the incoming projectile, melee otherwise
   private List<Prayer> getProtectionPrayers() {
      ArrayList<Prayer> prayers = new ArrayList<>();
      prayers.addAll(Prayers.getOffensive());
      Projectile projectile;
      if (isNotNull(
         projectile = Projectiles.getNearest(
            new int[]{DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId}
         )
      )
         && isAtMost(projectile.getRemainingCycles(), CONSTANTS[3])) {
         if (isEqual(projectile.getId(), DorsalorConstants.rangedProjectileId)) {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
         } else {
            prayers.add(Prayer.PROTECT_FROM_MAGIC);
         }
      } else {
         prayers.add(Prayer.PROTECT_FROM_MELEE);
      }

      return prayers;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean isAtMost(int i, int i2) {
      return i <= i2;
   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }
}
