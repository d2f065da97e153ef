package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(
        name = "Upgrading to members",
        register = true
)
public class UpgradeMembersTask extends Task
{
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final ConfigManager configManager;

    @Inject
    public UpgradeMembersTask(SquireQuesterConfig config, SquireQuester quester, ConfigManager configManager)
    {
        this.config = config;
        this.quester = quester;
        this.configManager = configManager;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        String msg = message.getMessage();

        if (msg.contains(decodedStrings[intConstants[13]])) {
            String name = msg.split(decodedStrings[intConstants[17]])[intConstants[0]];
            quester.setCurrentTask(Text.sanitize(name));
        }

        if (msg.contains(decodedStrings[intConstants[18]])) {
            quester.setCurrentTask(null);
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(UTF_8)), UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyIndex = intConstants[0];
        for (char c : encoded.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decrypted);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(UTF_8)), intConstants[15]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(UTF_8))), UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean run()
    {
        if(config.bond() == false)
            return false;
        int bond = Vars.getVarp(intConstants[1]);
        int bond2 = Vars.getVarp(intConstants[2]);
        if(bond2 >= intConstants[3]) {
            System.out.println("" + bond2 + "");
            configManager.setConfiguration(decodedStrings[intConstants[0]], decodedStrings[intConstants[3]], false);
            return false;
        }
        if(bond <  intConstants[4])
            return false;

        if(Trade.isOpen() == false)
        {
            if(Inventory.contains(intConstants[5]) == false && quester.getCurrentTask() != null)
            {
                System.out.println(decodedStrings[intConstants[6]]);
                Player partner = Players.getNearest(quester.getCurrentTask());
                if (partner != null)
                    partner.interact(decodedStrings[intConstants[7]]);
            }
        }
        if(Trade.isFirstScreenOpen())
            Trade.acceptFirstScreen();
        if(Trade.isSecondScreenOpen() ) {
            Trade.acceptSecondScreen();
        }
        if(Widgets.get(intConstants[8], intConstants[3]) != null)
            if(Widgets.get(intConstants[8], intConstants[3]).getText().equals(decodedStrings[intConstants[9]])) {
                Game.logout();
            }

        if(Widgets.get(intConstants[10], intConstants[11]) != null)
        {
            if(Widgets.get(intConstants[10], intConstants[12], intConstants[13]).getText().equals(decodedStrings[intConstants[4]]))
            {
                Widgets.get(intConstants[10], intConstants[11]).interact(decodedStrings[intConstants[14]]);
            }
            if(Widgets.get(intConstants[10], intConstants[12], intConstants[13]).getText().equals(decodedStrings[intConstants[11]]))
            {
                Widgets.get(intConstants[10], intConstants[12]).interact(decodedStrings[intConstants[15]]);
            }

        }
        else if (Inventory.contains(intConstants[5]))
            Inventory.getFirst(intConstants[5]).interact(decodedStrings[intConstants[16]]);
        else
            return false;
        return true;
    }

    private static void initStrings() {
        decodedStrings = new String[intConstants[19]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[3]] = decryptDes("", "");
        decodedStrings[intConstants[6]] = xorDecode("", "");
        decodedStrings[intConstants[7]] = decryptCipher("", "");
        decodedStrings[intConstants[9]] = decryptCipher("", "");
        decodedStrings[intConstants[4]] = decryptCipher("", "");
        decodedStrings[intConstants[14]] = decryptDes("", "");
        decodedStrings[intConstants[11]] = xorDecode("", "");
        decodedStrings[intConstants[15]] = decryptCipher("", "");
        decodedStrings[intConstants[16]] = xorDecode("", "");
        decodedStrings[intConstants[13]] = decryptCipher("", "");
        decodedStrings[intConstants[17]] = decryptDes("", "");
        decodedStrings[intConstants[18]] = xorDecode("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        intConstants = new int[20];
        intConstants[0] = (0xD ^ 0x2D ^ (0x23 ^ 0x5B)) & (46 + 140 - 171 + 137 ^ 172 + 39 - 61 + 42 ^ -" ".length());
        intConstants[1] = ~0x2820 & 0x2939;
        intConstants[2] = ~0x480A & 0x4EFE;
        intConstants[3] = " ".length();
        intConstants[4] = 0x21 ^ 0x3B ^ (0x9A ^ 0x85);
        intConstants[5] = -(~0x3304 & 0x7746) & (~0x822 & 0x7FEB);
        intConstants[6] = "  ".length();
        intConstants[7] = "   ".length();
        intConstants[8] = 56 + 17 - -132 + 24;
        intConstants[9] = 14 + 119 - -34 + 21 ^ 4 + 163 - 67 + 84;
        intConstants[10] = 0x80 ^ 0xC2;
        intConstants[11] = 0x6F ^ 0x68;
        intConstants[12] = 0xAB ^ 0x81 ^ (0x8C ^ 0xBE);
        intConstants[13] = 0x6E ^ 0x64;
        intConstants[14] = 0xBE ^ 0xB8;
        intConstants[15] = 0x40 ^ 0x48;
        intConstants[16] = 0x66 ^ 0x6F;
        intConstants[17] = 0x19 ^ 0x12;
        intConstants[18] = 0x52 ^ 0x1D ^ (0x36 ^ 0x75);
        intConstants[19] = 76 + 73 - 51 + 73 ^ 148 + 119 - 234 + 133;
    }

    private static String[] decodedStrings;

    private static int[] intConstants;
}
