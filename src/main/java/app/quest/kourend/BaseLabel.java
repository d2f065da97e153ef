/*
 * Holds a label's shared state: its text, an alias, a parent link and a hidden flag, while
 * subclasses supply the description and the visibility check against the client. A static
 * initializer fills a small integer table, then builds two stored strings from it, one by DES
 * decryption and one by Base64 plus XOR. appendText joins the existing and new text with one of
 * those strings.
 */
package app.quest.kourend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import net.runelite.api.Client;

public abstract class BaseLabel implements Labeled {
    private static int[] intConstants;

    static {
        // Order matters: initStrings and both decoders index into intConstants, so running
        // initStrings first would hit a null array.
        initInts();
        initStrings();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(
                Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyArray = key.toCharArray();
        // The key index and the loop start both come from intConstants[0], which is 1 & ~1 = 0.
        // The key therefore starts at its first character and wraps by modulo when the input is
        // longer than the key.
        int indexKey = intConstants[0];
        char[] encodedArray = encoded.toCharArray();
        for (int i = intConstants[0], len = encodedArray.length; isLessThan(i, len); i++) {
            char currentChar = encodedArray[i];
            stringBuilder.append((char) (currentChar
                    ^ keyArray[indexKey
                    % keyArray.length]));
            indexKey++;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean         isNotNull(Object object) {
        return object != null;
    }

    private static void            initInts() {
        intConstants = new int[4];
        intConstants[0] = " ".length() & ~" ".length();
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 0x2a ^ 0x22;
    }

    private static boolean         isNonZero(int i) {
        return i != 0;
    }

    private static      void            initStrings() {
        // There are two slots: appendText uses index 0 when the current text is empty and index 1
        // when it is not.
        strings = new String[intConstants[2]];
        strings[intConstants[0]] = decryptDes("", "");
        strings[intConstants[1]] = decodeXor("", "");
    }

    private static      String[]        strings;

    // Decrypts Base64 DES ciphertext with a key taken from the digest of secretKey.
    private static      String          decryptDes(String encryptedString, String secretKey) {
        try {
            // The digest is cut to its first 8 bytes (intConstants[3] = 0x2a ^ 0x22 = 8), the
            // length of a DES key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance(
                            "").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intConstants[3]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and falls through to return null, so the slot it
            // fills can hold null.
            e.printStackTrace();
        }
        return null;
    }

    private Labeled parent  = null;
    private String text;
    private String alias;
    @Getter
    protected boolean      hidden  =
            intConstants[0] != 0;

    @Override
    @Nullable
    public String getAlias() {
        return alias;
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    @Nullable
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    // Appends newText to the current text, inserting a stored string chosen by whether the current text is empty.
    public void appendText(String newText) {
        StringBuilder textBuilder = new StringBuilder();
        String currentText = getText();
        // With null current text no separator is added: null plus "a" gives "a", and null plus
        // null gives an empty string, never null.
        if (isNotNull(currentText)) {
            textBuilder.append(currentText);
            // isEmpty picks 1 or 0, and isNonZero turns that back into the same choice, so empty
            // text takes strings[0] and non-empty text takes strings[1].
            textBuilder.append(
                    isNonZero(currentText.isEmpty() ? intConstants[1] : intConstants[0])
                            ? strings[intConstants[0]]
                            : strings[intConstants[1]]);
        }
        if (isNotNull(newText)) {
            textBuilder.append(newText);
        }
        text = textBuilder.toString();
    }

    @Override
    public Labeled getParent() {
        return parent;
    }

    @Override
    public void setParent(Labeled parent) {
        this.parent = parent;
    }

    @Override
    public abstract String getDescription();

    @Override
    public abstract boolean isVisibleTo(Client client);
}
