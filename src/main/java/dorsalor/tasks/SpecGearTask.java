/*
 * Handles special attacks for the boss fight. When energy covers the spec weapon's cost and the
 * event handler's boss bit is at least 40, it equips the selected spec setup and turns special
 * attack on. Otherwise it swaps back to the configured bank loadout. Two static strings are set up
 * once at class load: one marks an unset selection and the other is a warning message.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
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
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask {
    private static String[] strings;

    /**
     * Reads the weapon id from the spec setup, looks it up in client enum 906 and divides the
     * result by 10. For example, a stored 500 gives a cost of 50, which doAction compares with the
     * current special attack energy.
     */
    private int getSpecCost() {
        int id = this.getSpecGear().get(EquipmentInventorySlot.WEAPON);
        EnumComposition enu = Static.getClient().getEnum(906);
        return enu.getIntValue(id) / 10;
    }

    static {
        initStrings();
    }

    @Override
    public boolean doAction() {
        String loadout = this.config.specGear().getSelected();
        // A null selection, or one equal to the first table string, means no spec setup is
        // configured, so nothing is done.
        if (loadout == null || loadout.equals(strings[0]))
            return false;

        // Both conditions must hold; if either fails, the else branch restores the bank loadout
        // and false is returned.
        if (CombatOptions.getSpecialAttackEnergy() >= this.getSpecCost()
                && this.eventHandler.getBossBit() >= 40) {
            var weapon = getSpecGear().get(EquipmentInventorySlot.WEAPON);
            // The weapon counts as a spec weapon only if its id is one of the enum's keys.
            boolean specWeapon = Arrays.stream(Static.getClient()
                    .getEnum(906).getKeys())
                    .anyMatch(id -> id == weapon);
            if (!specWeapon) {
                Log.warn(strings[1]);
                return false;
            }
            if (!getSpecGear().isEquipped()) {
                getSpecGear().swap();
            }
            // Gear is swapped before this check; if spec is already on, false is returned so a
            // second toggle does not turn it back off.
            if (CombatOptions.isSpecialAttackActivated())
                return false;

            Combat.toggleSpec();
            return true;
        } else {
            this.swapToBankLoadout();
        }

        return false;
    }

    private EquipmentSetup getSpecGear() {
        return this.config.specGear().selected(EquipmentSetup.class);
    }

    private void swapToBankLoadout() {
        // Only swaps when the bank loadout's equipment is not already worn, so repeated calls do
        // nothing once it is on.
        EquipmentSetup bankLoadout = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
        if (!bankLoadout.isEquipped()) {
            bankLoadout.swap();
        }
    }

    @Inject
    protected SpecGearTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
        super(dorsalor, config, eventHandler, client);
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = decryptString("", "");
    }

    private static String xorDecode(String p, String k) {
        // Base64-decodes the input, then XORs each char with the key char at its index modulo the
        // key length. With a 3-char key, the 4th char reuses key char 0. Nothing is caught here,
        // so a failure escapes the static initializer.
        p = new String(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder s = new StringBuilder();
        char[] chars = k.toCharArray();

        var kk = 0;
        for (char c : p.toCharArray()) {
            s.append((char) (c ^ chars[kk++ % chars.length]));
        }

        return String.valueOf(s);
    }

    /**
     * Same hash-derived key decryption as in the other task: on any error it prints the stack
     * trace and returns null.
     */
    private static String decryptString(String p, String k) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(Cipher.DECRYPT_MODE, key);

            return new String(c.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
