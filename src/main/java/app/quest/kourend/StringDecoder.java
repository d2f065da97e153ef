/*
 * Builds short random strings from a fixed table of 167 text entries that are decoded once, when
 * the class loads. The static initializer fills the index array first and then the string table,
 * because every slot index, the table size, the DES key length and the cipher mode are all read
 * from that index array. Each slot comes from one of three decoders: a repeating-key character XOR
 * over Base64 data, or Base64 followed by block-cipher decryption keyed by a message digest of a
 * key string. assembleText starts from one fixed entry, adds a random number of randomly chosen
 * and randomly re-cased entries within a random length limit, and sometimes pads the result with
 * random numbers; toTitleWords supplies one of its case choices.
 */
package app.quest.kourend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringDecoder {

    /**
     * Decoded texts, reached only through intConsts indices. Slots 0 to 165 form the phrase pool,
     * and slot 166 is the text that assembleText starts from. The table is written only during
     * class initialization, and assembleText reads it afterwards.
     */
    private static String[] strTable;
    /**
     * Lookup array through which every index, size and small constant in the class is read. It
     * must be filled before strTable or any decoder is touched, because reading it earlier hits a
     * null array.
     */
    private static int[] intConsts;

    static {
        // Order matters: initStringTable and all three decoders read intConsts, so swapping these
        // two calls fails at the first array access and aborts class initialization.
        initIntConsts();
        initStringTable();
    }

    private static void initStringTable() {
        // intConsts[167] is 167, giving slots 0 through 166. The index entries used below resolve
        // to the distinct values 0 to 166, so each slot is assigned exactly once.
        strTable = new String[intConsts[167]];
        // Each line decodes one slot with one of three decoders. When desDecrypt or
        // digestKeyDecrypt fails, its slot holds null; xorDecode has no catch, so a failure there
        // propagates out of class initialization.
        strTable[intConsts[1]] = desDecrypt("", "");
        strTable[intConsts[0]] = digestKeyDecrypt("", "");
        strTable[intConsts[3]] = xorDecode("", "");
        strTable[intConsts[4]] = xorDecode("", "");
        strTable[intConsts[5]] = digestKeyDecrypt("", "");
        strTable[intConsts[6]] = desDecrypt("", "");
        strTable[intConsts[7]] = desDecrypt("", "");
        strTable[intConsts[8]] = digestKeyDecrypt("", "");
        strTable[intConsts[9]] = desDecrypt("", "");
        strTable[intConsts[10]] = desDecrypt("", "");
        strTable[intConsts[11]] = xorDecode("", "");
        strTable[intConsts[12]] = xorDecode("", "");
        strTable[intConsts[13]] = digestKeyDecrypt("", "");
        strTable[intConsts[14]] = xorDecode("", "");
        strTable[intConsts[15]] = xorDecode("", "");
        strTable[intConsts[16]] = xorDecode("", "");
        strTable[intConsts[17]] = digestKeyDecrypt("", "");
        strTable[intConsts[18]] = digestKeyDecrypt("", "");
        strTable[intConsts[19]] = xorDecode("", "");
        strTable[intConsts[20]] = digestKeyDecrypt("", "");
        strTable[intConsts[21]] = xorDecode("", "");
        strTable[intConsts[22]] = digestKeyDecrypt("", "");
        strTable[intConsts[23]] = digestKeyDecrypt("", "");
        strTable[intConsts[24]] = digestKeyDecrypt("", "");
        strTable[intConsts[25]] = xorDecode("", "");
        strTable[intConsts[26]] = desDecrypt("", "");
        strTable[intConsts[27]] = xorDecode("", "");
        strTable[intConsts[28]] = xorDecode("", "");
        strTable[intConsts[29]] = digestKeyDecrypt("", "");
        strTable[intConsts[30]] = xorDecode("", "");
        strTable[intConsts[31]] = desDecrypt("", "");
        strTable[intConsts[32]] = xorDecode("", "");
        strTable[intConsts[33]] = xorDecode("", "");
        strTable[intConsts[34]] = xorDecode("", "");
        strTable[intConsts[35]] = desDecrypt("", "");
        strTable[intConsts[36]] = desDecrypt("", "");
        strTable[intConsts[37]] = xorDecode("", "");
        strTable[intConsts[38]] = xorDecode("", "");
        strTable[intConsts[39]] = xorDecode("", "");
        strTable[intConsts[40]] = desDecrypt("", "");
        strTable[intConsts[41]] = xorDecode("", "");
        strTable[intConsts[42]] = desDecrypt("", "");
        strTable[intConsts[43]] = xorDecode("", "");
        strTable[intConsts[44]] = digestKeyDecrypt("", "");
        strTable[intConsts[45]] = desDecrypt("", "");
        strTable[intConsts[46]] = digestKeyDecrypt("", "");
        strTable[intConsts[47]] = desDecrypt("", "");
        strTable[intConsts[48]] = xorDecode("", "");
        strTable[intConsts[49]] = desDecrypt("", "");
        strTable[intConsts[50]] = desDecrypt("", "");
        strTable[intConsts[51]] = digestKeyDecrypt("", "");
        strTable[intConsts[52]] = digestKeyDecrypt("", "");
        strTable[intConsts[53]] = desDecrypt("", "");
        strTable[intConsts[54]] = xorDecode("", "");
        strTable[intConsts[55]] = xorDecode("", "");
        strTable[intConsts[56]] = digestKeyDecrypt("", "");
        strTable[intConsts[57]] = digestKeyDecrypt("", "");
        strTable[intConsts[58]] = desDecrypt("", "");
        strTable[intConsts[59]] = xorDecode("", "");
        strTable[intConsts[60]] = xorDecode("", "");
        strTable[intConsts[61]] = digestKeyDecrypt("", "");
        strTable[intConsts[62]] = xorDecode("", "");
        strTable[intConsts[63]] = desDecrypt("", "");
        strTable[intConsts[64]] = digestKeyDecrypt("", "");
        strTable[intConsts[65]] = digestKeyDecrypt("", "");
        strTable[intConsts[66]] = digestKeyDecrypt("", "");
        strTable[intConsts[67]] = desDecrypt("", "");
        strTable[intConsts[68]] = xorDecode("", "");
        strTable[intConsts[69]] = digestKeyDecrypt("", "");
        strTable[intConsts[70]] = digestKeyDecrypt("", "");
        strTable[intConsts[71]] = digestKeyDecrypt("", "");
        strTable[intConsts[72]] = xorDecode("", "");
        strTable[intConsts[73]] = digestKeyDecrypt("", "");
        strTable[intConsts[74]] = xorDecode("", "");
        strTable[intConsts[75]] = desDecrypt("", "");
        strTable[intConsts[76]] = digestKeyDecrypt("", "");
        strTable[intConsts[77]] = digestKeyDecrypt("", "");
        strTable[intConsts[78]] = desDecrypt("", "");
        strTable[intConsts[79]] = desDecrypt("", "");
        strTable[intConsts[80]] = desDecrypt("", "");
        strTable[intConsts[81]] = desDecrypt("", "");
        strTable[intConsts[82]] = digestKeyDecrypt("", "");
        strTable[intConsts[83]] = digestKeyDecrypt("", "");
        strTable[intConsts[84]] = digestKeyDecrypt("", "");
        strTable[intConsts[85]] = xorDecode("", "");
        strTable[intConsts[86]] = desDecrypt("", "");
        strTable[intConsts[87]] = xorDecode("", "");
        strTable[intConsts[88]] = digestKeyDecrypt("", "");
        strTable[intConsts[89]] = xorDecode("", "");
        strTable[intConsts[90]] = desDecrypt("", "");
        strTable[intConsts[91]] = xorDecode("", "");
        strTable[intConsts[92]] = xorDecode("", "");
        strTable[intConsts[93]] = xorDecode("", "");
        strTable[intConsts[94]] = desDecrypt("", "");
        strTable[intConsts[95]] = desDecrypt("", "");
        strTable[intConsts[96]] = digestKeyDecrypt("", "");
        strTable[intConsts[97]] = digestKeyDecrypt("", "");
        strTable[intConsts[98]] = digestKeyDecrypt("", "");
        strTable[intConsts[99]] = xorDecode("", "");
        strTable[intConsts[100]] = desDecrypt("", "");
        strTable[intConsts[101]] = xorDecode("", "");
        strTable[intConsts[102]] = digestKeyDecrypt("", "");
        strTable[intConsts[103]] = desDecrypt("", "");
        strTable[intConsts[104]] = desDecrypt("", "");
        strTable[intConsts[105]] = desDecrypt("", "");
        strTable[intConsts[106]] = xorDecode("", "");
        strTable[intConsts[107]] = digestKeyDecrypt("", "");
        strTable[intConsts[108]] = desDecrypt("", "");
        strTable[intConsts[109]] = xorDecode("", "");
        strTable[intConsts[110]] = desDecrypt("", "");
        strTable[intConsts[111]] = digestKeyDecrypt("", "");
        strTable[intConsts[112]] = desDecrypt("", "");
        strTable[intConsts[113]] = xorDecode("", "");
        strTable[intConsts[114]] = desDecrypt("", "");
        strTable[intConsts[115]] = xorDecode("", "");
        strTable[intConsts[116]] = digestKeyDecrypt("", "");
        strTable[intConsts[117]] = digestKeyDecrypt("", "");
        strTable[intConsts[118]] = digestKeyDecrypt("", "");
        strTable[intConsts[119]] = xorDecode("", "");
        strTable[intConsts[120]] = desDecrypt("", "");
        strTable[intConsts[121]] = digestKeyDecrypt("", "");
        strTable[intConsts[122]] = digestKeyDecrypt("", "");
        strTable[intConsts[123]] = desDecrypt("", "");
        strTable[intConsts[124]] = digestKeyDecrypt("", "");
        strTable[intConsts[125]] = xorDecode("", "");
        strTable[intConsts[126]] = desDecrypt("", "");
        strTable[intConsts[127]] = desDecrypt("", "");
        strTable[intConsts[128]] = digestKeyDecrypt("", "");
        strTable[intConsts[129]] = desDecrypt("", "");
        strTable[intConsts[130]] = digestKeyDecrypt("", "");
        strTable[intConsts[131]] = xorDecode("", "");
        strTable[intConsts[132]] = xorDecode("", "");
        strTable[intConsts[133]] = xorDecode("", "");
        strTable[intConsts[134]] = desDecrypt("", "");
        strTable[intConsts[135]] = xorDecode("", "");
        strTable[intConsts[136]] = digestKeyDecrypt("", "");
        strTable[intConsts[137]] = xorDecode("", "");
        strTable[intConsts[138]] = digestKeyDecrypt("", "");
        strTable[intConsts[139]] = desDecrypt("", "");
        strTable[intConsts[140]] = xorDecode("", "");
        strTable[intConsts[141]] = desDecrypt("", "");
        strTable[intConsts[142]] = xorDecode("", "");
        strTable[intConsts[143]] = xorDecode("", "");
        strTable[intConsts[144]] = xorDecode("", "");
        strTable[intConsts[145]] = xorDecode("", "");
        strTable[intConsts[146]] = desDecrypt("", "");
        strTable[intConsts[147]] = xorDecode("", "");
        strTable[intConsts[148]] = xorDecode("", "");
        strTable[intConsts[149]] = digestKeyDecrypt("", "");
        strTable[intConsts[150]] = desDecrypt("", "");
        strTable[intConsts[151]] = xorDecode("", "");
        strTable[intConsts[152]] = xorDecode("", "");
        strTable[intConsts[153]] = digestKeyDecrypt("", "");
        strTable[intConsts[154]] = xorDecode("", "");
        strTable[intConsts[155]] = desDecrypt("", "");
        strTable[intConsts[156]] = xorDecode("", "");
        strTable[intConsts[157]] = desDecrypt("", "");
        strTable[intConsts[158]] = desDecrypt("", "");
        strTable[intConsts[159]] = xorDecode("", "");
        strTable[intConsts[160]] = digestKeyDecrypt("", "");
        strTable[intConsts[161]] = xorDecode("", "");
        strTable[intConsts[162]] = digestKeyDecrypt("", "");
        strTable[intConsts[163]] = digestKeyDecrypt("", "");
        strTable[intConsts[164]] = desDecrypt("", "");
        strTable[intConsts[165]] = desDecrypt("", "");
        strTable[intConsts[166]] = digestKeyDecrypt("", "");
        // Filled last, slot 166 (intConsts[2]) is not copied into the phrase pool. assembleText
        // uses it as the text every result starts from.
        strTable[intConsts[2]] = xorDecode("", "");
    }

    // Index table: entry 2 is the phrase count and entry 167 the table size; entries 3..166 hold their index minus one.
    private static void initIntConsts() {
        // The array has 168 entries so that index 167, the table size, fits. Entries 0 and 1 hold
        // 1 and 0, so throughout the class intConsts[1] reads as zero, for example as loop starts,
        // and intConsts[0] reads as one, for example as the coin-flip target.
        intConsts = new int[168];
        intConsts[0] = 1;
        intConsts[1] = 0;
        intConsts[2] = 166;
        intConsts[3] = 2;
        intConsts[4] = 3;
        intConsts[5] = 4;
        intConsts[6] = 5;
        intConsts[7] = 6;
        intConsts[8] = 7;
        intConsts[9] = 8;
        intConsts[10] = 9;
        intConsts[11] = 10;
        intConsts[12] = 11;
        intConsts[13] = 12;
        intConsts[14] = 13;
        intConsts[15] = 14;
        intConsts[16] = 15;
        intConsts[17] = 16;
        intConsts[18] = 17;
        intConsts[19] = 18;
        intConsts[20] = 19;
        intConsts[21] = 20;
        intConsts[22] = 21;
        intConsts[23] = 22;
        intConsts[24] = 23;
        intConsts[25] = 24;
        intConsts[26] = 25;
        intConsts[27] = 26;
        intConsts[28] = 27;
        intConsts[29] = 28;
        intConsts[30] = 29;
        intConsts[31] = 30;
        intConsts[32] = 31;
        intConsts[33] = 32;
        intConsts[34] = 33;
        intConsts[35] = 34;
        intConsts[36] = 35;
        intConsts[37] = 36;
        intConsts[38] = 37;
        intConsts[39] = 38;
        intConsts[40] = 39;
        intConsts[41] = 40;
        intConsts[42] = 41;
        intConsts[43] = 42;
        intConsts[44] = 43;
        intConsts[45] = 44;
        intConsts[46] = 45;
        intConsts[47] = 46;
        intConsts[48] = 47;
        intConsts[49] = 48;
        intConsts[50] = 49;
        intConsts[51] = 50;
        intConsts[52] = 51;
        intConsts[53] = 52;
        intConsts[54] = 53;
        intConsts[55] = 54;
        intConsts[56] = 55;
        intConsts[57] = 56;
        intConsts[58] = 57;
        intConsts[59] = 58;
        intConsts[60] = 59;
        intConsts[61] = 60;
        intConsts[62] = 61;
        intConsts[63] = 62;
        intConsts[64] = 63;
        intConsts[65] = 64;
        intConsts[66] = 65;
        intConsts[67] = 66;
        intConsts[68] = 67;
        intConsts[69] = 68;
        intConsts[70] = 69;
        intConsts[71] = 70;
        intConsts[72] = 71;
        intConsts[73] = 72;
        intConsts[74] = 73;
        intConsts[75] = 74;
        intConsts[76] = 75;
        intConsts[77] = 76;
        intConsts[78] = 77;
        intConsts[79] = 78;
        intConsts[80] = 79;
        intConsts[81] = 80;
        intConsts[82] = 81;
        intConsts[83] = 82;
        intConsts[84] = 83;
        intConsts[85] = 84;
        intConsts[86] = 85;
        intConsts[87] = 86;
        intConsts[88] = 87;
        intConsts[89] = 88;
        intConsts[90] = 89;
        intConsts[91] = 90;
        intConsts[92] = 91;
        intConsts[93] = 92;
        intConsts[94] = 93;
        intConsts[95] = 94;
        intConsts[96] = 95;
        intConsts[97] = 96;
        intConsts[98] = 97;
        intConsts[99] = 98;
        intConsts[100] = 99;
        intConsts[101] = 100;
        intConsts[102] = 101;
        intConsts[103] = 102;
        intConsts[104] = 103;
        intConsts[105] = 104;
        intConsts[106] = 105;
        intConsts[107] = 106;
        intConsts[108] = 107;
        intConsts[109] = 108;
        intConsts[110] = 109;
        intConsts[111] = 110;
        intConsts[112] = 111;
        intConsts[113] = 112;
        intConsts[114] = 113;
        intConsts[115] = 114;
        intConsts[116] = 115;
        intConsts[117] = 116;
        intConsts[118] = 117;
        intConsts[119] = 118;
        intConsts[120] = 119;
        intConsts[121] = 120;
        intConsts[122] = 121;
        intConsts[123] = 122;
        intConsts[124] = 123;
        intConsts[125] = 124;
        intConsts[126] = 125;
        intConsts[127] = 126;
        intConsts[128] = 127;
        intConsts[129] = 128;
        intConsts[130] = 129;
        intConsts[131] = 130;
        intConsts[132] = 131;
        intConsts[133] = 132;
        intConsts[134] = 133;
        intConsts[135] = 134;
        intConsts[136] = 135;
        intConsts[137] = 136;
        intConsts[138] = 137;
        intConsts[139] = 138;
        intConsts[140] = 139;
        intConsts[141] = 140;
        intConsts[142] = 141;
        intConsts[143] = 142;
        intConsts[144] = 143;
        intConsts[145] = 144;
        intConsts[146] = 145;
        intConsts[147] = 146;
        intConsts[148] = 147;
        intConsts[149] = 148;
        intConsts[150] = 149;
        intConsts[151] = 150;
        intConsts[152] = 151;
        intConsts[153] = 152;
        intConsts[154] = 153;
        intConsts[155] = 154;
        intConsts[156] = 155;
        intConsts[157] = 156;
        intConsts[158] = 157;
        intConsts[159] = 158;
        intConsts[160] = 159;
        intConsts[161] = 160;
        intConsts[162] = 161;
        intConsts[163] = 162;
        intConsts[164] = 163;
        intConsts[165] = 164;
        intConsts[166] = 165;
        // This equals the length of strTable, not a valid index into it, so using it as an index
        // would be out of bounds.
        intConsts[167] = 167;
    }

    /**
     * Small comparison wrappers used by the loops and checks below. Each one returns the plain
     * result of its operator and has no side effects.
     */
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    /**
     * Decrypts Base64 text with DES, using a key taken from a digest of the key string. On any
     * exception it returns null instead of throwing.
     */
    private static String desDecrypt(String encrypted, String key) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest of the key's UTF-8 bytes to intConsts[9]
            // = 8 bytes, the key length DES takes. For example, a 32-byte digest keeps only its
            // first 8 bytes.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConsts[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConsts[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            cipher.init(intConsts[3], secretKey);
            // The input is Base64 text: it is decoded to bytes, decrypted, and the plaintext bytes
            // are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, bad Base64 or bad padding, is printed and
            // then turned into a null return, so callers get null rather than an exception.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses a repeating-key XOR. The Base64 input is decoded and read as UTF-8 text, and each
     * character is XORed with the key character at the same position modulo the key length. With a
     * two-character key, the third data character pairs with the first key character again. For
     * example, 'A' (65) XOR 'B' (66) gives char 3. The XOR works on decoded characters, not on raw
     * bytes.
     */
    private static String xorDecode(String encoded, String key) {
        // Base64 decoding throws IllegalArgumentException on malformed input, and nothing in this
        // method catches it, unlike the other two decoders.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex starts at zero and advances once per pass together with i, so it always equals
        // i.
        int keyIndex = intConsts[1];
        char[] data = encoded.toCharArray();
        int len = data.length;
        for (int i = intConsts[1]; isLessThan(i, len); i++) {
            // XOR of two chars gives an int in the range 0 to 65535, so casting it back to char
            // loses no bits.
            result.append((char) (data[i] ^ keyChars[(keyIndex++) % keyChars.length]));
        }
        return String.valueOf(result);
    }

    /**
     * Follows the same Base64-and-decrypt path as desDecrypt, except that the whole digest becomes
     * the key with no truncation. The key length therefore follows the digest algorithm's output
     * size, and the cipher and key algorithm names come from the getInstance arguments rather than
     * being fixed to DES. The mode is again intConsts[3] = 2 (decrypt), and failures likewise
     * print a stack trace and yield null.
     */
    private static String digestKeyDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConsts[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // Joins random table phrases up to a random length; when cut short, may pad with random digits up to 12 characters.
    public static String assembleText() {
        // Copies slots 0 to 165 into a pool of 166 entries, the count held in intConsts[2]. Slot
        // 166 is left out because it seeds the result instead.
        String[] phrases = new String[]{strTable[intConsts[1]], strTable[intConsts[0]],
                strTable[intConsts[3]], strTable[intConsts[4]], strTable[intConsts[5]],
                strTable[intConsts[6]], strTable[intConsts[7]], strTable[intConsts[8]],
                strTable[intConsts[9]], strTable[intConsts[10]], strTable[intConsts[11]],
                strTable[intConsts[12]], strTable[intConsts[13]], strTable[intConsts[14]],
                strTable[intConsts[15]], strTable[intConsts[16]], strTable[intConsts[17]],
                strTable[intConsts[18]], strTable[intConsts[19]], strTable[intConsts[20]],
                strTable[intConsts[21]], strTable[intConsts[22]], strTable[intConsts[23]],
                strTable[intConsts[24]], strTable[intConsts[25]], strTable[intConsts[26]],
                strTable[intConsts[27]], strTable[intConsts[28]], strTable[intConsts[29]],
                strTable[intConsts[30]], strTable[intConsts[31]], strTable[intConsts[32]],
                strTable[intConsts[33]], strTable[intConsts[34]], strTable[intConsts[35]],
                strTable[intConsts[36]], strTable[intConsts[37]], strTable[intConsts[38]],
                strTable[intConsts[39]], strTable[intConsts[40]], strTable[intConsts[41]],
                strTable[intConsts[42]], strTable[intConsts[43]], strTable[intConsts[44]],
                strTable[intConsts[45]], strTable[intConsts[46]], strTable[intConsts[47]],
                strTable[intConsts[48]], strTable[intConsts[49]], strTable[intConsts[50]],
                strTable[intConsts[51]], strTable[intConsts[52]], strTable[intConsts[53]],
                strTable[intConsts[54]], strTable[intConsts[55]], strTable[intConsts[56]],
                strTable[intConsts[57]], strTable[intConsts[58]], strTable[intConsts[59]],
                strTable[intConsts[60]], strTable[intConsts[61]], strTable[intConsts[62]],
                strTable[intConsts[63]], strTable[intConsts[64]], strTable[intConsts[65]],
                strTable[intConsts[66]], strTable[intConsts[67]], strTable[intConsts[68]],
                strTable[intConsts[69]], strTable[intConsts[70]], strTable[intConsts[71]],
                strTable[intConsts[72]], strTable[intConsts[73]], strTable[intConsts[74]],
                strTable[intConsts[75]], strTable[intConsts[76]], strTable[intConsts[77]],
                strTable[intConsts[78]], strTable[intConsts[79]], strTable[intConsts[80]],
                strTable[intConsts[81]], strTable[intConsts[82]], strTable[intConsts[83]],
                strTable[intConsts[84]], strTable[intConsts[85]], strTable[intConsts[86]],
                strTable[intConsts[87]], strTable[intConsts[88]], strTable[intConsts[89]],
                strTable[intConsts[90]], strTable[intConsts[91]], strTable[intConsts[92]],
                strTable[intConsts[93]], strTable[intConsts[94]], strTable[intConsts[95]],
                strTable[intConsts[96]], strTable[intConsts[97]], strTable[intConsts[98]],
                strTable[intConsts[99]], strTable[intConsts[100]], strTable[intConsts[101]],
                strTable[intConsts[102]], strTable[intConsts[103]], strTable[intConsts[104]],
                strTable[intConsts[105]], strTable[intConsts[106]], strTable[intConsts[107]],
                strTable[intConsts[108]], strTable[intConsts[109]], strTable[intConsts[110]],
                strTable[intConsts[111]], strTable[intConsts[112]], strTable[intConsts[113]],
                strTable[intConsts[114]], strTable[intConsts[115]], strTable[intConsts[116]],
                strTable[intConsts[117]], strTable[intConsts[118]], strTable[intConsts[119]],
                strTable[intConsts[120]], strTable[intConsts[121]], strTable[intConsts[122]],
                strTable[intConsts[123]], strTable[intConsts[124]], strTable[intConsts[125]],
                strTable[intConsts[126]], strTable[intConsts[127]], strTable[intConsts[128]],
                strTable[intConsts[129]], strTable[intConsts[130]], strTable[intConsts[131]],
                strTable[intConsts[132]], strTable[intConsts[133]], strTable[intConsts[134]],
                strTable[intConsts[135]], strTable[intConsts[136]], strTable[intConsts[137]],
                strTable[intConsts[138]], strTable[intConsts[139]], strTable[intConsts[140]],
                strTable[intConsts[141]], strTable[intConsts[142]], strTable[intConsts[143]],
                strTable[intConsts[144]], strTable[intConsts[145]], strTable[intConsts[146]],
                strTable[intConsts[147]], strTable[intConsts[148]], strTable[intConsts[149]],
                strTable[intConsts[150]], strTable[intConsts[151]], strTable[intConsts[152]],
                strTable[intConsts[153]], strTable[intConsts[154]], strTable[intConsts[155]],
                strTable[intConsts[156]], strTable[intConsts[157]], strTable[intConsts[158]],
                strTable[intConsts[159]], strTable[intConsts[160]], strTable[intConsts[161]],
                strTable[intConsts[162]], strTable[intConsts[163]], strTable[intConsts[164]],
                strTable[intConsts[165]], strTable[intConsts[166]]};
        // Bounds 2 and 3 set how many phrases are drawn. Each draw uses one loop pass, whether or
        // not the phrase ends up appended.
        int numPhrases = RandomUtil.randomInRange(2.0, 3.0);
        // Length limit for the whole-phrase fit check and for the exact cut below.
        int maxLength = RandomUtil.randomInRange(8.0, 12.0);
        // Starting text. Its length counts toward maxLength, so a longer start leaves less room
        // for phrases.
        String result = strTable[intConsts[2]];
        for (int i = intConsts[1]; isLessThan(i, numPhrases); i++) {
            // Index bounds are 0 and phrases.length - 1 = 165, the last valid pool index. The same
            // phrase may be drawn more than once.
            String phrase = phrases[RandomUtil.randomInRange(0.0, phrases.length - intConsts[0])];
            // Outcomes 0, 1 and 2 lower-case, upper-case or title-case the phrase. Any other
            // outcome, such as 3 or 4, falls through the switch and keeps the phrase as stored.
            switch (RandomUtil.randomInRange(0.0, 4.0)) {
                case 0:
                    phrase = phrase.toLowerCase();
                    break;
                case 1:
                    phrase = phrase.toUpperCase();
                    break;
                case 2:
                    phrase = toTitleWords(phrase);
                    break;
            }
            // The whole phrase is appended only if the combined length stays within maxLength. For
            // example, result length 4 plus phrase length 5 is 9, which fits a maxLength of 10, so
            // the phrase is appended.
            if (isAtMost(result.length() + phrase.length(), maxLength)) {
                result += phrase;
            } else {
                // Otherwise a coin flip decides. When it returns intConsts[0] = 1, the joined text
                // is cut to exactly maxLength characters. For example, a 6-character result, a
                // 7-character phrase and a maxLength of 10 keep the result plus the phrase's first
                // 4 characters.
                if (intEquals(RandomUtil.randomInRange(0.0, 1.0), intConsts[0])) {
                    result = (result + phrase).substring(intConsts[1], maxLength);
                } else {
                    // On the other outcome, the joined text is cut to a random length with lower
                    // bound 9 and upper bound maxLength, and then built back up toward 12 with
                    // numbers.
                    int cutLength = RandomUtil.randomInRange(9.0, maxLength);
                    String padded = (result + phrase).substring(intConsts[1], cutLength);
                    // intConsts[13] is 12, so the loop runs 12 - cutLength times: a cutLength of 9
                    // gives three passes, and 12 or more gives none. Each pass adds one random
                    // number's decimal text, so the final length depends on how many digits each
                    // number has.
                    for (int j = cutLength; isLessThan(j, intConsts[13]); j++) {
                        // A coin flip on each pass picks the end: an outcome of 1 appends after
                        // the text, and anything else prepends.
                        if (intEquals(RandomUtil.randomInRange(0.0, 1.0), intConsts[0])) {
                            padded += RandomUtil.randomInRange(0.0, 9.0);
                        } else {
                            padded = RandomUtil.randomInRange(0.0, 9.0) + padded;
                        }
                    }
                    // The outer loop keeps going after a cut or pad, so any later draw is measured
                    // against this shortened or padded text and may cut it again.
                    result = padded;
                }
            }
        }
        return result;
    }

    /**
     * Title-cases the first character of each space-separated word and lower-cases the rest, so
     * "hELLO wORLD" becomes "Hello World". Word breaks are only Unicode space characters as
     * defined by Character.isSpaceChar, so a tab or newline does not start a new word. For
     * example, "a", a tab, then "B" becomes "A", the tab, then "b".
     */
    public static String toTitleWords(String str) {
        // Null and empty input are returned unchanged. The isEmpty result is turned into 1 or 0
        // and then tested for non-zero.
        if (!isNotNull(str) || isNonZero(str.isEmpty() ? 1 : 0)) return str;
        StringBuilder sb = new StringBuilder();
        // intEquals(1, 1) is always true, so the first non-space character gets title case.
        boolean capitalizeNext = intEquals(intConsts[0], intConsts[0]);
        for (char c : str.toCharArray()) {
            if (isNonZero(Character.isSpaceChar(c) ? 1 : 0)) {
                // A space only turns capitalization back on and is appended as is, so a run of
                // spaces keeps it on.
                capitalizeNext = intEquals(intConsts[0], intConsts[0]);
            } else if (intEquals(capitalizeNext ? 1 : 0, intConsts[0])) {
                // Character.toTitleCase differs from upper case for a few digraph characters,
                // which take their title form here.
                c = Character.toTitleCase(c);
                // intEquals(1, 0) is false, so only the first character of each word is
                // title-cased.
                capitalizeNext = intEquals(intConsts[0], intConsts[1]);
            } else {
                // Every later character in a word is forced to lower case, so an all-upper-case
                // phrase becomes mixed case.
                c = Character.toLowerCase(c);
            }
            sb.append(c);
        }
        return String.valueOf(sb);
    }
}
