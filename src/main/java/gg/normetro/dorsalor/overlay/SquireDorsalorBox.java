/*
 * Bottom-left overlay panel that shows run statistics for the plugin: session length, kills with
 * an hourly rate, the current task, and the banking and paused flags. Its label and format strings
 * are built once in a static initialiser that fills an index table and then decodes each label
 * through one of three helpers. render reads live values from the plugin and its task manager on
 * every frame and appends them as lines to the panel.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import dorsalor.tasks.DorsalorEventHandler;

public class SquireDorsalorBox extends OverlayPanel
{
    private final TaskManager taskManager;
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;
    private DorsalorEventHandler eventHandler;
    @Inject
    public SquireDorsalorBox(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler)
    {
        this.dorsalor = dorsalor;
        // The task manager is fetched once here and reused on every render.
        this.taskManager = dorsalor.getManager();
        this.config = config;
        this.eventHandler = eventHandler;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales the count to one hour of session time; for example 30 kills over 7,200,000 ms gives
     * 30 × 3,600,000 / 7,200,000 = 15.0. A zero-length session returns 0 instead of dividing by
     * zero.
     */
    public double ratePerHour(int value)
    {
        Duration duration = Duration.between(dorsalor.getStarted(), Instant.now());
        double answer = 0;
        if (!duration.isZero())
        {
            answer = (double) value * Duration.ofHours(1).toMillis() / duration.toMillis();
        }
        return answer;
    }

    /**
     * Same scaling but cut to a whole number through an int cast, so 10 kills in 2,700,000 ms
     * gives 13.33 and returns 13; a Java cast from double to int saturates at Integer.MAX_VALUE.
     */
    public long ratePerHourLong(int value)
    {
        Duration duration = Duration.between(dorsalor.getStarted(), Instant.now());
        double answer = 0;
        if (!duration.isZero())
        {
            answer = (int) ((double) value * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return (long) answer;
    }

    @Override
    public Dimension render(Graphics2D graphics2D)
    {
        // Returning null draws nothing for this frame.
        if (dorsalor.isPaintDisabled())
        {
            return null;
        }

        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        final String title = labels[constants[1]];
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());
        int basePixels = constants[2];
        // Preferred width is 193 + 20 = 213 pixels; the height entry is 0.
        panelComponent.setPreferredSize(new Dimension(basePixels + constants[3], constants[1]));
        final Duration currentSessionLength = Duration.between(dorsalor.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[4]]).right(Time.format(currentSessionLength)).build());
        int kills = dorsalor.getKills();
        double rate = ratePerHour(kills);
        // labels[3] is used as a format string that receives the kill count and the double rate.
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[5]]).right(String.format(labels[constants[6]], kills, rate)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[7]]).right(taskManager.getCurrentTask()).build());

        // Shows banking on the left and paused on the right as the text true or false.
        panelComponent.getChildren().add(LineComponent.builder().right(dorsalor.isPaused() + "").left(dorsalor.isBanking() + "").build());
        return super.render(graphics2D);

    }

    /**
     * Index table used across the class: [1], [4], [5], [6] and [7] are label slots 0 to 4, [8] is
     * the label count, [9] is the DES key length in bytes, and [5] also serves as the cipher mode,
     * since Cipher.DECRYPT_MODE is 2.
     */
    private static void initConstants() {
        constants = new int[10];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 193;
        constants[3] = 20;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 8;
    }

    /**
     * Each slot is filled by a different helper; a helper that fails stores null in its slot.
     */
    private static void initLabels() {
        labels = new String[constants[8]];
        labels[constants[1]] = decryptXor("", "");
        labels[constants[4]] = decryptDes("", "");
        labels[constants[5]] = decryptXor("", "");
        labels[constants[6]] = decryptXor("", "");
        labels[constants[7]] = decryptDefault("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    static {
        // initConstants must run first, because initLabels and all three helpers index into
        // constants.
        initConstants();
        initLabels();
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decryptXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = constants[1];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = constants[1];
        while (SquireDorsalorBox.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest.
    private static String decryptDes(String string, String string2) {
        try {
            // The digest is truncated to constants[9] = 8 bytes, the key size DES needs.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text, keyed by the full digest of the key.
    private static String decryptDefault(String string, String string2) {
        try {
            // The whole digest is used as key material, with no truncation as in decryptDes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * These fields have no initialisers, so their later textual position does not overwrite what
     * the static block assigned; adding an initialiser here would run after that block and replace
     * its values.
     */
    private static String[] labels;
    private static int[] constants;
}
