/*
 * Casts High Level Alchemy on loot, but only when the config enables it, the boss helper reports
 * ready, and no NPC matching either of two names from a static table is nearby. The static
 * initializer fills that table through the decryption helpers before any instance runs. run() goes
 * through its guards in order and returns true only when it issues a cast on the first inventory
 * item whose name is in DorsalorConstants.alchItems.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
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

import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task {
    /**
     * Filled once by the static initializer before any instance exists; a slot holds null when its
     * decryption throws.
     */
    private static String[] strings;
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;

    @Inject
    public HighAlchLootTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    static {
        initStrings();
    }

    @Override
    public boolean run() {
        // Each early return of false leaves the game untouched and reports that no action was
        // taken this round.
        if (!this.config.highAlch())
            return false;

        if (!this.dorsalor.isReady())
            return false;

        // Both table entries are passed together, so an NPC matching either name is enough to
        // block alching.
        String[] names = new String[2];
        names[0] = strings[0];
        names[1] = strings[1];

        var nearestNPC = NPCs.getNearest(names);

        // Alching only goes ahead while no such NPC is found.
        if (nearestNPC != null)
            return false;

        // Takes the first inventory item whose name is in the alch list, so at most one item is
        // alched per run.
        var lootToAlch = Inventory.getFirst(
                item -> DorsalorConstants.alchItems.contains(
                        item.getName()));

        if (isNull(lootToAlch))
            return false;

        var highAlchSpell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        // The spell is only selected when the client reports it can be cast, so a failed check
        // leaves nothing half-selected.
        if (!highAlchSpell.canCast())
            return false;

        // Selecting the spell comes first; the interaction then targets the item's slot in the
        // inventory widget, which applies the selected spell to that item.
        Magic.cast(highAlchSpell);
        lootToAlch.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), lootToAlch.getSlot(),
                WidgetInfo.INVENTORY.getId());
        return true;
    }

    private static boolean isNull(Object pp) {
        return pp == null;
    }

    private List<Prayer> getProtectionPrayers() {
        List<Prayer> prayers = new ArrayList<>();
        prayers.addAll(Prayers.getOffensive());

        Projectile nearestDorsalorProjectile = Projectiles.getNearest(DorsalorConstants.rangedProjectileId,
                DorsalorConstants.magicProjectileId);

        if (nearestDorsalorProjectile != null
                && isAtMost(nearestDorsalorProjectile.getRemainingCycles(), 45)) {
            if (isEqual(nearestDorsalorProjectile.getId(), DorsalorConstants.rangedProjectileId)) {
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            } // range
            else {
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            } // mage
        } else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        } // melee

        return prayers;
    }

    private static boolean isAtMost(int p, int t) {
        return p <= t;
    }

    private static boolean isEqual(int p, int t) {
        return p == t;
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decryptDes("", "");
        strings[1] = decryptString("", "");
    }

    /**
     * Hashes the key text and uses the digest as the key, then Base64-decodes the input, decrypts
     * it and reads the result as UTF-8. Any exception is printed and null is returned.
     */
    private static String decryptString(String e, String k) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String p, String k) {
        try {
            // DES takes an 8-byte key, so only the first 8 bytes of the digest are kept.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
