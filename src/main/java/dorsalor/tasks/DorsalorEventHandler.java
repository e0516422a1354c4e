package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventHandler {
    final SquireDorsalor dorsalor;
    final Client client;
    private static String[] strings;
    private static int[] constants;
    static {
        DorsalorEventHandler.initIntConstants();
        DorsalorEventHandler.initStrings();
    }

    @Inject
    public DorsalorEventHandler(SquireDorsalor dorsalor, Client client) {
        this.dorsalor = dorsalor;
        this.client = client;
    }

    public void resetDorsalor() {
        this.dorsalor.reset();
    }

    private static void initIntConstants() {
        constants = new int[7];
        DorsalorEventHandler.constants[0] = (0x39 ^ 7) & ~(0x1E ^ 0x20);
        DorsalorEventHandler.constants[1] = " ".length();
        DorsalorEventHandler.constants[2] = "  ".length();
        DorsalorEventHandler.constants[3] = ~0x800 & 0x1FD3;
        DorsalorEventHandler.constants[4] = 0x91 ^ 0xA8 ^ (0x4D ^ 0x71);
        DorsalorEventHandler.constants[5] = "   ".length();
        DorsalorEventHandler.constants[6] = 0xB4 ^ 0xBC;
    }

    private static boolean isLessThan(int n, int n2) {
        if (n < n2) return true;
        return false;
    }

    @Subscribe(priority=2.1474836E09F)
    public void onChatMessage(ChatMessage chatMessage) {
        String message = chatMessage.getMessage();
        if (DorsalorEventHandler.notSame(chatMessage.getType(), ChatMessageType.GAMEMESSAGE) && DorsalorEventHandler.notSame(chatMessage.getType(), ChatMessageType.SPAM)) {
            return;
        }
        if (message.contains(strings[constants[0]])) {
            this.resetDorsalor();
            System.out.println(strings[constants[1]]);
            this.dorsalor.handleChatTrigger();
        }
        if (message.contains(strings[constants[2]])) {
            this.dorsalor.setTriggered(constants[1] != 0);
            this.resetDorsalor();
        }
    }

    private static String decodeXor(String encodedXor, String key) {
        encodedXor = new String(Base64.getDecoder().decode(encodedXor.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedXor = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] cArray = encodedXor.toCharArray();
        int n = cArray.length;
        int n2 = constants[0];
        while (DorsalorEventHandler.isLessThan(n2, n)) {
            char c = cArray[n2];
            decodedXor.append((char)(c ^ keyChars[keyIndex %= keyChars.length]));
            "".length();
            ++keyIndex;
            ++n2;
            "".length();
            if ("  ".length() != "   ".length()) continue;
            return null;
        }
        return String.valueOf(decodedXor);
    }

    public int getBossBit() {
        return Vars.getBit(constants[3]);
    }

    @Subscribe(priority=2.1474836E09F)
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }

    private WorldPoint findBossTile() {
        int[] ids = new int[constants[1]];
        ids[constants[0]] = DorsalorConstants.spawnMarkerId;
        TileObject spawnMarker = TileObjects.getNearest(ids);
        if (DorsalorEventHandler.isNull(spawnMarker)) {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }
        return spawnMarker.getWorldLocation().dx(constants[2]).dy(constants[4]);
    }

    private static boolean notSame(Object o, Object object) {
        if (o != object) return true;
        return false;
    }

    @Subscribe(priority=-2.1474836E09F)
    public void onGameTick(GameTick event) {
    }

    private static String decryptDes(String encryptedText, String keyText) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        if (object != null) return false;
        return true;
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        DorsalorEventHandler.strings[constants[0]] = DorsalorEventHandler.decodeXor("", "");
        DorsalorEventHandler.strings[constants[1]] = DorsalorEventHandler.decryptDes("", "");
        DorsalorEventHandler.strings[constants[2]] = DorsalorEventHandler.decodeXor("", "");
    }
}
