package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Completing Misthalin Mystery",
        register = true
)
public class MisthalinMysteryQuester extends Task {
    private static String[] strings;
    private static int[] constants;

    static {
        MisthalinMysteryQuester.initConstants();
        MisthalinMysteryQuester.initStrings();
    }

    private final SquireQuesterConfig config;
    private final Client client;
    private WorldArea mainArea, doorArea, pathArea, cellarArea, eastArea;
    private Direction facing;
    private List<TileObject> foundObjects;
    private LocalPoint localTarget;

    @Inject
    public MisthalinMysteryQuester(
            final SquireQuesterConfig config,
            final Client client
    ) {
        this.config = config;
        this.client = client;
    }

    private static void initConstants() {
        MisthalinMysteryQuester.constants = new int[143];
        MisthalinMysteryQuester.constants[0] = (0x19 ^ 0x10 ^ (0x4f ^ 0x7c)) & (20 + 85 - 99 + 122 ^ 109 + 8 - -1 + 68 ^ -" ".length());
        MisthalinMysteryQuester.constants[1] = (0x29 ^ 0x58) + (0x79 ^ 7) - (4 + 84 - -86 + 51) + (0x1a ^ 0x63);
        MisthalinMysteryQuester.constants[2] = " ".length();
        MisthalinMysteryQuester.constants[3] = -(~0x4e04 & 0x6fa7) & (~0x4801 & 0x6fff);
        MisthalinMysteryQuester.constants[4] = ~0x6816 & 0x7aff;
        MisthalinMysteryQuester.constants[5] = ~0x1918 & 0x3ffc;
        MisthalinMysteryQuester.constants[6] = -(~0x61cc & 0x65ef) & (~0x1050 & 0x1fff);
        MisthalinMysteryQuester.constants[7] = -(~0x1470 & 0x3dfd) & (~0x420 & 0x7fef);
        MisthalinMysteryQuester.constants[8] = ~0x224 & 0x1ff7;
        MisthalinMysteryQuester.constants[9] = "  ".length();
        MisthalinMysteryQuester.constants[10] = "   ".length();
        MisthalinMysteryQuester.constants[11] = 0x32 ^ 0x68 ^ (0x41 ^ 0x1f);
        MisthalinMysteryQuester.constants[12] = 0x3e ^ 0x3b;
        MisthalinMysteryQuester.constants[13] = 0x5a ^ 0x39 ^ (0x35 ^ 0x50);
        MisthalinMysteryQuester.constants[14] = 0x3a ^ 0x5b ^ (0x5a ^ 0x7b);
        MisthalinMysteryQuester.constants[15] = -(~0x340 & 0x6b7b) & (~0x1181 & 0x7ffb);
        MisthalinMysteryQuester.constants[16] = ~0x6432 & 0x76f2;
        MisthalinMysteryQuester.constants[17] = 91 + 150 - 84 + 3 ^ 23 + 153 - 166 + 157;
        MisthalinMysteryQuester.constants[18] = ~0x5024 & 0x567c;
        MisthalinMysteryQuester.constants[19] = ~0x6020 & 0x72ff;
        MisthalinMysteryQuester.constants[20] = ~0x1046 & 0x1646;
        MisthalinMysteryQuester.constants[21] = 0xf8 ^ 0xa7 ^ (0xc0 ^ 0x97);
        MisthalinMysteryQuester.constants[22] = -" ".length();
        MisthalinMysteryQuester.constants[23] = -(~0x431 & 0x5b3) & (~0x1828 & 0x1fff);
        MisthalinMysteryQuester.constants[24] = -(~0x1094 & 0x7cb6) & (~0 & 0x7eff);
        MisthalinMysteryQuester.constants[25] = -(~0x420 & 0x6f34) & (~0xe4 & 0x6ff7);
        MisthalinMysteryQuester.constants[26] = 0x54 ^ 0x5d;
        MisthalinMysteryQuester.constants[27] = ~0x2000 & 0x32dd;
        MisthalinMysteryQuester.constants[28] = 0xc9 ^ 0xc3;
        MisthalinMysteryQuester.constants[29] = 0xc8 ^ 0xc3;
        MisthalinMysteryQuester.constants[30] = 30 + 30 - -8 + 136 ^ 180 + 90 - 132 + 54;
        MisthalinMysteryQuester.constants[31] = 0x7d ^ 0x70;
        MisthalinMysteryQuester.constants[32] = -(~0x616 & 0x2fd7) & (~0 & 0x7bff);
        MisthalinMysteryQuester.constants[33] = -(~0x21ae & 0x79ef) & (~0x2504 & 0x7f6f);
        MisthalinMysteryQuester.constants[34] = 0x81 ^ 0x92;
        MisthalinMysteryQuester.constants[35] = 0x3c ^ 8 ^ (0x32 ^ 8);
        MisthalinMysteryQuester.constants[36] = 1 + 48 - -72 + 13 ^ 93 + 22 - 101 + 123;
        MisthalinMysteryQuester.constants[37] = 7 ^ 0x17;
        MisthalinMysteryQuester.constants[38] = 0x1d ^ 0xa;
        MisthalinMysteryQuester.constants[39] = 6 ^ 0x52 ^ (0x6f ^ 0x2a);
        MisthalinMysteryQuester.constants[40] = 108 + 64 - 41 + 2 ^ 146 + 134 - 180 + 51;
        MisthalinMysteryQuester.constants[41] = ~0x1100 & 0x176f;
        MisthalinMysteryQuester.constants[42] = -(~0x222 & 0x633b) & (~0xc00 & 0x7ffb);
        MisthalinMysteryQuester.constants[43] = 0x22 ^ 0x14 ^ (0x51 ^ 0x73);
        MisthalinMysteryQuester.constants[44] = ~0x980 & 0xfe7;
        MisthalinMysteryQuester.constants[45] = ~0x522 & 0x17fe;
        MisthalinMysteryQuester.constants[46] = 0x5c ^ 0x49;
        MisthalinMysteryQuester.constants[47] = 0 ^ 0x16;
        MisthalinMysteryQuester.constants[48] = ~0x848 & 0xbfa;
        MisthalinMysteryQuester.constants[49] = -(~0x1e50 & 0x3ffd) & (~0x801 & 0x7bef);
        MisthalinMysteryQuester.constants[50] = ~0x40e & 0x77de;
        MisthalinMysteryQuester.constants[51] = 0xab ^ 0xb3;
        MisthalinMysteryQuester.constants[52] = -(~0x5068 & 0x706a) & (~0xd80 & 0x7fbf);
        MisthalinMysteryQuester.constants[53] = 9 ^ 0x10;
        MisthalinMysteryQuester.constants[54] = 0x9b ^ 0x9c ^ (0x9b ^ 0x86);
        MisthalinMysteryQuester.constants[55] = -(~0x630 & 0x7637) & (~0x980 & 0x7ff7);
        MisthalinMysteryQuester.constants[56] = ~0x7009 & 0x7679;
        MisthalinMysteryQuester.constants[57] = ~0x84c & 0x7dff;
        MisthalinMysteryQuester.constants[58] = 133 + 73 - 127 + 57 ^ 97 + 10 - 77 + 117;
        MisthalinMysteryQuester.constants[59] = 0x4d ^ 0x51;
        MisthalinMysteryQuester.constants[60] = 0x8e ^ 0x93;
        MisthalinMysteryQuester.constants[61] = 0xb5 ^ 0x8f ^ (0x80 ^ 0xa4);
        MisthalinMysteryQuester.constants[62] = ~0x2cc1 & 0x2eeb;
        MisthalinMysteryQuester.constants[63] = 0x74 ^ 0x6b;
        MisthalinMysteryQuester.constants[64] = 0x2e ^ 0x7f ^ (0xeb ^ 0x9a);
        MisthalinMysteryQuester.constants[65] = 0x85 ^ 0xa4;
        MisthalinMysteryQuester.constants[66] = 0xbc ^ 0x9e;
        MisthalinMysteryQuester.constants[67] = 0x91 ^ 0xb2;
        MisthalinMysteryQuester.constants[68] = 0x23 ^ 0x36 ^ (0x93 ^ 0xa2);
        MisthalinMysteryQuester.constants[69] = 0x6d ^ 0x2d ^ (0x40 ^ 0x25);
        MisthalinMysteryQuester.constants[70] = ~0x820 & 0x5a61;
        MisthalinMysteryQuester.constants[71] = 0xe9 ^ 0xac ^ (0x62 ^ 1);
        MisthalinMysteryQuester.constants[72] = ~0x1424 & 0x1cff;
        MisthalinMysteryQuester.constants[73] = 0xa5 ^ 0x82;
        MisthalinMysteryQuester.constants[74] = ~0x1801 & 0x1e5f;
        MisthalinMysteryQuester.constants[75] = -(~0x20 & 0x4d25) & (~0x2002 & 0x7ff7);
        MisthalinMysteryQuester.constants[76] = 4 ^ 0x2c;
        MisthalinMysteryQuester.constants[77] = 0xfd ^ 0xc7 ^ (0x4d ^ 0x5e);
        MisthalinMysteryQuester.constants[78] = 0x78 ^ 0x52;
        MisthalinMysteryQuester.constants[79] = 0x3f ^ 0x5c ^ (0x73 ^ 0x3b);
        MisthalinMysteryQuester.constants[80] = ~0x7010 & 0x7678;
        MisthalinMysteryQuester.constants[81] = 59 + 22 - -74 + 8 ^ 119 + 114 - 113 + 23;
        MisthalinMysteryQuester.constants[82] = 0x91 ^ 0xbc;
        MisthalinMysteryQuester.constants[83] = -(~0x28d & 0x7fbf) & (~0 & 0x7f7f);
        MisthalinMysteryQuester.constants[84] = 0x26 ^ 0x3b ^ (0x6e ^ 0x5d);
        MisthalinMysteryQuester.constants[85] = 0xad ^ 0x82;
        MisthalinMysteryQuester.constants[86] = ~0x1d & 0x75df;
        MisthalinMysteryQuester.constants[87] = 17 + 88 - -3 + 82 ^ 27 + 107 - 36 + 44;
        MisthalinMysteryQuester.constants[88] = -(~0x5210 & 0x72d1) & (~0x500 & 0x77fd);
        MisthalinMysteryQuester.constants[89] = 0xef ^ 0xa1 ^ 55 + 91 - 79 + 60;
        MisthalinMysteryQuester.constants[90] = 0xd5 ^ 0xb2 ^ (0x24 ^ 0x71);
        MisthalinMysteryQuester.constants[91] = -(~0x4c0 & 0x7cd2) & (~0x102 & 0x7f73);
        MisthalinMysteryQuester.constants[92] = ~0x6402 & 0x76e3;
        MisthalinMysteryQuester.constants[93] = 151 + 4 - 143 + 145 ^ 28 + 125 - 104 + 125;
        MisthalinMysteryQuester.constants[94] = 0x79 ^ 0x4d;
        MisthalinMysteryQuester.constants[95] = 0x51 ^ 0x6b ^ (0x4e ^ 0x41);
        MisthalinMysteryQuester.constants[96] = ~0x2d8b & 0x7fcb;
        MisthalinMysteryQuester.constants[97] = 0x26 ^ 0x10;
        MisthalinMysteryQuester.constants[98] = ~0x4624 & 0x4efe;
        MisthalinMysteryQuester.constants[99] = 0xb4 ^ 0x83;
        MisthalinMysteryQuester.constants[100] = -(~0x200 & 0x6a15) & (~0x1000 & 0x7e77);
        MisthalinMysteryQuester.constants[101] = ~0x2419 & 0x36ff;
        MisthalinMysteryQuester.constants[102] = 0x15 ^ 0x2d;
        MisthalinMysteryQuester.constants[103] = 11 + 82 - 67 + 111 ^ 127 + 117 - 103 + 35;
        MisthalinMysteryQuester.constants[104] = -(0x1d ^ 0x28) & (~0x800 & 0x7df5);
        MisthalinMysteryQuester.constants[105] = 5 + 45 - 8 + 134 ^ 121 + 6 - 103 + 114;
        MisthalinMysteryQuester.constants[106] = -(~0x5014 & 0x7055) & (~0x182 & 0x73fe);
        MisthalinMysteryQuester.constants[107] = 0x8c ^ 0xaf ^ (0x5e ^ 0x46);
        MisthalinMysteryQuester.constants[108] = 0xff ^ 0xc3;
        MisthalinMysteryQuester.constants[109] = ~0x62 & 0x7eb;
        MisthalinMysteryQuester.constants[110] = 0xa1 ^ 0xae ^ (0xb9 ^ 0x8b);
        MisthalinMysteryQuester.constants[111] = ~0x38 & 0x7bd;
        MisthalinMysteryQuester.constants[112] = 0x76 ^ 0x48;
        MisthalinMysteryQuester.constants[113] = -(~0x4180 & 0x43ad) & (~0x10 & 0x77ff);
        MisthalinMysteryQuester.constants[114] = 0xa8 ^ 0x97;
        MisthalinMysteryQuester.constants[115] = -(~0x3098 & 0x799f) & (~0xc8 & 0x7bff);
        MisthalinMysteryQuester.constants[116] = -(~0x24 & 0x336d) & (~0 & 0x3fef);
        MisthalinMysteryQuester.constants[117] = ~0x5388 & 0x5fcf;
        MisthalinMysteryQuester.constants[118] = 0x75 ^ 0x34;
        MisthalinMysteryQuester.constants[119] = -(~0x1582 & 0x35bb) & (~0 & 0x3dff);
        MisthalinMysteryQuester.constants[120] = 0xd5 ^ 0x97;
        MisthalinMysteryQuester.constants[121] = ~0x5249 & 0x5eef;
        MisthalinMysteryQuester.constants[122] = ~0x60a4 & 0x6cf7;
        MisthalinMysteryQuester.constants[123] = ~0x2840 & 0x2ecf;
        MisthalinMysteryQuester.constants[124] = -(~0x264 & 0x6f77) & (~0 & 0x7fff);
        MisthalinMysteryQuester.constants[125] = -(~0x362 & 0x2f67) & (~0x120 & 0x3ffd);
        MisthalinMysteryQuester.constants[126] = ~0x189 & 0x7ff;
        MisthalinMysteryQuester.constants[127] = -(~0x427e & 0x4f7f) & (~0x4003 & 0x5ff7);
        MisthalinMysteryQuester.constants[128] = -(~0x4268 & 0x7bed) & (~0x4001 & 0x7fe7);
        MisthalinMysteryQuester.constants[129] = ~0x6816 & 0x7afe;
        MisthalinMysteryQuester.constants[130] = -(~0x2604 & 0x6625) & (~0x900 & 0x4f7f);
        MisthalinMysteryQuester.constants[131] = -(~0x347c & 0x7c7d) & (~0x500 & 0x5fef);
        MisthalinMysteryQuester.constants[132] = -(~0xa48 & 0x7b5f) & (~0x80 & 0x77f7);
        MisthalinMysteryQuester.constants[133] = -(~0x10f0 & 0x34fe) & (~0x800 & 0x3eff);
        MisthalinMysteryQuester.constants[134] = -(~0x748 & 0x1f4d) & (~0x6108 & 0x7f5f);
        MisthalinMysteryQuester.constants[135] = -(~0x650 & 0x37f5) & (~0x4000 & 0x77ff);
        MisthalinMysteryQuester.constants[136] = -(~0x5506 & 0x7d17) & (~0x440d & 0x7eff);
        MisthalinMysteryQuester.constants[137] = ~0x201c & 0x21ff;
        MisthalinMysteryQuester.constants[138] = 97 + 203 - 124 + 38;
        MisthalinMysteryQuester.constants[139] = 191 + 158 - 244 + 98 ^ 15 + 14 - -38 + 69;
        MisthalinMysteryQuester.constants[140] = 0xdf ^ 0x9b;
        MisthalinMysteryQuester.constants[141] = 0x69 ^ 0x30 ^ (0xdc ^ 0xc0);
        MisthalinMysteryQuester.constants[142] = 122 + 81 - 48 + 66 ^ 66 + 12 - -59 + 18;
    }

    private static void initStrings() {
        MisthalinMysteryQuester.strings = new String[MisthalinMysteryQuester.constants[142]];
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[0]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[2]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[9]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[10]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[11]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[12]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[13]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[17]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[21]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[26]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[28]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[29]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[30]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[31]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[35]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[36]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[37]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[39]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[40]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[34]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[43]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[46]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[47]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[38]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[51]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[53]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[54]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[58]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[59]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[60]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[61]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[63]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[64]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[65]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[66]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[67]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[68]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[69]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[71]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[73]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[76]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[77]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[78]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[79]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[81]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[82]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[84]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[85]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[87]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[89]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[90]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[93]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[94]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[95]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[97]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[99]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[102]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[103]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[105]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[107]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[108]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[110]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[112]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[114]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[14]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[118]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[120]] = decryptWithHashedKey("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[139]] = xorDecode("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[140]] = decryptDes("", "");
        MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[141]] = xorDecode("", "");
    }

    private int getQuestVarbit() {
        return Static.getClient().getVarbitValue(
                QuestId.QUEST_MISTHALIN_MYSTERY.getId()
        );
    }

    private static String decryptDes(
            final String text,
            final String secret
    ) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
                            MisthalinMysteryQuester.constants[21]
                    ),
                    "DES"
            );
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(MisthalinMysteryQuester.constants[9], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithHashedKey(
            final String text,
            final String secret
    ) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
                    ""
            );
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(MisthalinMysteryQuester.constants[9], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(
            final String encoded,
            final String keyText
    ) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] key = keyText.toCharArray();
        int keyIndex = MisthalinMysteryQuester.constants[0];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = MisthalinMysteryQuester.constants[0];
        while (lessThan(i, length)) {
            final char decodedC = chars[i];
            sb.append((char) (decodedC ^ key[keyIndex % key.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    private static boolean notEqualsInt(final int i1, final int i2) {
        return i1 != i2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean lessThan(final int i1, final int i2) {
        return i1 < i2;
    }

    private static boolean equalsInt(final int i1, final int i2) {
        return i1 == i2;
    }

    private static boolean greaterOrEqual(final int a, final int b) {
        return a >= b;
    }

    private static boolean greaterThan(final int a, final int b) {
        return a > b;
    }

    private static boolean isZero(final int i) {
        return i == 0;
    }

    private static boolean isNonZero(final int i) {
        return i != 0;
    }

    @Subscribe
    public void onGraphicsObjectCreated(final GraphicsObjectCreated event) {
        if (equalsInt(event.getGraphicsObject().getId(), MisthalinMysteryQuester.constants[137])) {
            final WorldPoint tile = WorldPoint.fromLocal(this.client, event.getGraphicsObject().getLocation());
            // Map the instanced tile back onto the fixed region layout
            final int zoneX = tile.getX() % MisthalinMysteryQuester.constants[14];
            final int zoneY = tile.getY() % MisthalinMysteryQuester.constants[14];
            final int baseX = MisthalinMysteryQuester.constants[15];
            final int baseY = MisthalinMysteryQuester.constants[16];
            final WorldPoint point = new WorldPoint(zoneX + baseX, zoneY + baseY, MisthalinMysteryQuester.constants[0]);
            if (isNonZero(point.equals(new WorldPoint(MisthalinMysteryQuester.constants[134], MisthalinMysteryQuester.constants[45], MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                this.facing = Direction.WEST;
            }
            if (isNonZero(point.equals(new WorldPoint(MisthalinMysteryQuester.constants[23], MisthalinMysteryQuester.constants[136], MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                this.facing = Direction.NORTH;
            }
            if (isNonZero(point.equals(new WorldPoint(MisthalinMysteryQuester.constants[18], MisthalinMysteryQuester.constants[125], MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                this.facing = Direction.SOUTH;
            }
            if (isNonZero(point.equals(new WorldPoint(MisthalinMysteryQuester.constants[135], MisthalinMysteryQuester.constants[19], MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                this.facing = Direction.EAST;
            }
            System.out.println("" + this.facing);
        }
    }

    private void interactNpcWhenEquipped() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[7];
        if (isZero(Equipment.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] npcIds = new int[MisthalinMysteryQuester.constants[2]];
        npcIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[8];
        final NPC npc = NPCs.getNearest(npcIds);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[9]]);
            this.sleep(MisthalinMysteryQuester.constants[9]);
        }
    }

    private void walkToStartPoint() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[32];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[23], MisthalinMysteryQuester.constants[27], MisthalinMysteryQuester.constants[0]));
    }

    private void continueDialog() {
        if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        if (isZero(
                Dialog.canContinue() ? 1 : 0
        )) {
            return;
        }
        Dialog.continueSpace();
    }

    private void clickWidgetActions() {
        if (isNull(Widgets.get(
                MisthalinMysteryQuester.constants[62],
                MisthalinMysteryQuester.constants[12]
        ))) {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[62], MisthalinMysteryQuester.constants[46]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[63]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[62], MisthalinMysteryQuester.constants[47]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[64]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[62], MisthalinMysteryQuester.constants[53]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[65]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[62], MisthalinMysteryQuester.constants[46]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[66]]);
    }

    private void printPlayerTile() {
        final WorldPoint playerTile = WorldPoint.fromLocal(this.client, Players.getLocal().getLocalLocation());
        final int zoneX = playerTile.getX() % MisthalinMysteryQuester.constants[14];
        final int zoneY = playerTile.getY() % MisthalinMysteryQuester.constants[14];
        final int baseX = MisthalinMysteryQuester.constants[15];
        final int baseY = MisthalinMysteryQuester.constants[16];
        final WorldPoint point = new WorldPoint(zoneX + baseX, zoneY + baseY, MisthalinMysteryQuester.constants[0]);
        System.out.println("" + point);
    }

    private void moveToDoorArea() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[52];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        if (isNotNull(this.doorArea)) {
            final String[] names = new String[MisthalinMysteryQuester.constants[2]];
            names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[54]];
            final TileObject obj = TileObjects.getNearest(names);
            if (isZero(
                    this.doorArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0
            )) {
                if (isNull(obj) || greaterThan(obj.distanceTo(Players.getLocal()), MisthalinMysteryQuester.constants[35])) {
                    Movement.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[55], MisthalinMysteryQuester.constants[24], MisthalinMysteryQuester.constants[0]));
                    return;
                }
                return;
            }
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[56], MisthalinMysteryQuester.constants[27], MisthalinMysteryQuester.constants[0]);
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[57];
        final List<TileObject> at = TileObjects.getAt(point, objectIds);
        if (isNull(at) || isNonZero(at.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isZero(
                Reachable.isInteractable(at.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0
        )) {
            Walker.walkTo(at.get(MisthalinMysteryQuester.constants[0]).getWorldLocation());
            return;
        }
        at.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[58]]);
        this.sleep(MisthalinMysteryQuester.constants[2]);
    }

    private void interactFirstObject() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[96];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[98];
        final TileObject obj = TileObjects.getNearest(objectIds);
        if (isZero(
                Reachable.isInteractable(obj) ? 1 : 0
        )) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[99]]);
    }

    private void interactObjectAt() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[111];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[113];
        final TileObject obj = TileObjects.getNearest(objectIds);
        if (isZero(
                Reachable.isInteractable(obj) ? 1 : 0
        )) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[114]]);
    }

    private void interactObjectForFlask() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[70];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[72];
        final TileObject obj = TileObjects.getNearest(objectIds);
        if (isZero(
                Reachable.isInteractable(obj) ? 1 : 0
        )) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[73]]);
    }

    @Subscribe
    public void onProjectileSpawned(final ProjectileSpawned event) {
        if (equalsInt(event.getProjectile().getId(), MisthalinMysteryQuester.constants[138])) {
            this.facing = null;
        }
    }

    private void alignWithNpc() {
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[17]];
        final NPC npc = NPCs.getNearest(names);
        if (isNull(npc) || isNull(this.facing)) {
            return;
        }
        System.out.println("" + npc.getOrientation());
        final WorldPoint npcTp = WorldPoint.fromLocal(this.client, npc.getLocalLocation());
        final int zoneX = npcTp.getX() % MisthalinMysteryQuester.constants[14];
        final int zoneY = npcTp.getY() % MisthalinMysteryQuester.constants[14];
        final int baseX = MisthalinMysteryQuester.constants[15];
        final int baseY = MisthalinMysteryQuester.constants[16];
        final WorldPoint point = new WorldPoint(zoneX + baseX, zoneY + baseY, MisthalinMysteryQuester.constants[0]);
        if (isNonZero(this.facing.equals(Direction.EAST) ? 1 : 0)) {
            final LocalPoint playerTp = new LocalPoint(MisthalinMysteryQuester.constants[18], MisthalinMysteryQuester.constants[19]);
            if (isNonZero(point.equals(new WorldPoint(playerTp.getX(), playerTp.getY(), MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                if (notEqualsInt(npc.getOrientation(), MisthalinMysteryQuester.constants[20])) {
                    this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                }
                System.out.println(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[21]]);
                return;
            }
            if (greaterThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[2]);
                return;
            }
            if (lessThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[22]);
                return;
            }
            if (greaterThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (lessThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[22], MisthalinMysteryQuester.constants[0]);
                return;
            }
        }
        if (isNonZero(this.facing.equals(Direction.NORTH) ? 1 : 0)) {
            final LocalPoint playerTp = new LocalPoint(MisthalinMysteryQuester.constants[23], MisthalinMysteryQuester.constants[24]);
            if (isNonZero(point.equals(new WorldPoint(playerTp.getX(), playerTp.getY(), MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                if (notEqualsInt(npc.getOrientation(), MisthalinMysteryQuester.constants[25])) {
                    this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[22]);
                }
                System.out.println(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[26]]);
                return;
            }
            if (greaterThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (lessThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[22], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (greaterThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[2]);
                return;
            }
            if (lessThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[22]);
                return;
            }
        }
        if (isNonZero(this.facing.equals(Direction.SOUTH) ? 1 : 0)) {
            final LocalPoint playerTp = new LocalPoint(MisthalinMysteryQuester.constants[18], MisthalinMysteryQuester.constants[27]);
            if (isNonZero(point.equals(new WorldPoint(playerTp.getX(), playerTp.getY(), MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                if (isNonZero(npc.getOrientation())) {
                    this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[2]);
                }
                System.out.println(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[28]]);
                return;
            }
            if (greaterThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (lessThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[22], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (greaterThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[2]);
                return;
            }
            if (lessThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[22]);
                return;
            }
        }
        if (isNonZero(this.facing.equals(Direction.WEST) ? 1 : 0)) {
            final LocalPoint playerTp = new LocalPoint(MisthalinMysteryQuester.constants[18], MisthalinMysteryQuester.constants[27]);
            if (isNonZero(point.equals(new WorldPoint(playerTp.getX(), playerTp.getY(), MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                if (isNonZero(npc.getOrientation())) {
                    this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                }
                System.out.println(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[29]]);
                return;
            }
            if (greaterThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[2], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (lessThan(point.getX(), playerTp.getX())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[22], MisthalinMysteryQuester.constants[0]);
                return;
            }
            if (greaterThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[2]);
                return;
            }
            if (lessThan(point.getY(), playerTp.getY())) {
                this.walkFromNpc(MisthalinMysteryQuester.constants[0], MisthalinMysteryQuester.constants[22]);
            }
        }
    }

    private void walkFromNpc(final int x, final int y) {
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[30]];
        final NPC npc = NPCs.getNearest(names);
        final WorldPoint point = npc.getWorldLocation();
        if (isNonZero(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(point.getX() + x, point.getY() + y, MisthalinMysteryQuester.constants[0])))) {
            Walker.walkTo(new WorldPoint(point.getX() + x, point.getY() + y, MisthalinMysteryQuester.constants[0]));
            return;
        }
        npc.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[31]]);
    }

    private void interactObjectByName() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[111];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final TileObject obj = TileObjects.getNearest(tileObject -> tileObject.getName().contains(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[139]]));
        if (isNull(obj)) {
            return;
        }
        if (isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[112]]);
    }

    private void takeGroundItem() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[7];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[12]];
        final TileItem tileItem = TileItems.getNearest(names);
        if (isNull(tileItem)) {
            return;
        }
        if (isZero(Reachable.isInteractable(tileItem) ? 1 : 0)) {
            Walker.walkTo(tileItem.getWorldLocation());
            return;
        }
        tileItem.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[13]]);
    }

    private void interactEquippedItem() {
        final int[] equippedIds = new int[MisthalinMysteryQuester.constants[2]];
        equippedIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[7];
        if (isNonZero(Equipment.contains(equippedIds) ? 1 : 0)) {
            System.out.println(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[10]]);
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[7];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
            firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[7];
            Inventory.getFirst(firstIds).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[11]]);
        }
    }

    private void walkToFixedTile() {
        Movement.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[5], MisthalinMysteryQuester.constants[6], MisthalinMysteryQuester.constants[0]));
    }

    private void talkToNearestNpc() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[0]];
        final NPC npc = NPCs.getNearest(names);
        if (isNotNull(npc)) {
            if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[2]]);
            } else {
                Movement.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[5], MisthalinMysteryQuester.constants[6], MisthalinMysteryQuester.constants[0]));
            }
        }
    }

    private void interactObjectNearby() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[74], MisthalinMysteryQuester.constants[75], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[76]];
        final List<TileObject> objects = TileObjects.getAt(point, names);
        if (isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[77]]);
        }
    }

    private void interactObjectAtTile() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[100], MisthalinMysteryQuester.constants[101], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[102]];
        final List<TileObject> objects = TileObjects.getAt(point, names);
        if (isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[103]]);
        }
    }

    private void clickPanelActions() {
        if (isNull(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[2]))) {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[34]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[35]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[10]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[36]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[29]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[37]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[38]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[39]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[17]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[40]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[36]), MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[34]]);
    }

    private void interactObjectForItem() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[49];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[50];
        final TileObject object = TileObjects.getNearest(objectIds);
        if (isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[51]]);
    }

    private void interactWidgetObject() {
        if (isNotNull(Widgets.get(MisthalinMysteryQuester.constants[62], MisthalinMysteryQuester.constants[12]))) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[67]];
        final TileObject obj = TileObjects.getNearest(names);
        final String[] actions = new String[MisthalinMysteryQuester.constants[2]];
        actions[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[68]];
        if (isNonZero(obj.hasAction(actions) ? 1 : 0)) {
            return;
        }
        if (isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[69]]);
    }

    private void interactObjectInArea() {
        if (isNotNull(this.doorArea) && isNonZero(this.doorArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[78]];
        final TileObject object = TileObjects.getNearest(names);
        if (isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[79]]);
        this.sleep(MisthalinMysteryQuester.constants[2]);
    }

    private void interactObjectAtPoint() {
        if (isZero(Dialog.canContinue() ? 1 : 0)
                && !isNotNull(Widgets.get(MisthalinMysteryQuester.constants[33], MisthalinMysteryQuester.constants[2]))) {
            final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
            itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[32];
            if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
                return;
            }
            final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[41], MisthalinMysteryQuester.constants[42], MisthalinMysteryQuester.constants[0]);
            final String[] names = new String[MisthalinMysteryQuester.constants[2]];
            names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[43]];
            final List<TileObject> objects = TileObjects.getAt(point, names);
            if (isNonZero(objects.isEmpty() ? 1 : 0) || isZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
                if (isZero(objects.isEmpty() ? 1 : 0) && lessThan(objects.get(MisthalinMysteryQuester.constants[0]).distanceTo(Players.getLocal().getWorldLocation()), MisthalinMysteryQuester.constants[28])) {
                    Walker.walkTo(objects.get(MisthalinMysteryQuester.constants[0]).getWorldLocation());
                    return;
                }
                Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[44], MisthalinMysteryQuester.constants[45], MisthalinMysteryQuester.constants[0]));
                return;
            }
            objects.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[46]]);
            this.sleep(MisthalinMysteryQuester.constants[2]);
        }
    }

    private void useItemOnObjectAtPoint() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[41], MisthalinMysteryQuester.constants[42], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[47]];
        final List<TileObject> objects = TileObjects.getAt(point, names);
        if (isNonZero(objects.isEmpty() ? 1 : 0) || isZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            if (isZero(objects.isEmpty() ? 1 : 0) && lessThan(objects.get(MisthalinMysteryQuester.constants[0]).distanceTo(Players.getLocal().getWorldLocation()), MisthalinMysteryQuester.constants[28])) {
                Walker.walkTo(objects.get(MisthalinMysteryQuester.constants[0]).getWorldLocation());
                return;
            }
            Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[44], MisthalinMysteryQuester.constants[45], MisthalinMysteryQuester.constants[0]));
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[48];
        Inventory.getFirst(itemIds).useOn(objects.get(MisthalinMysteryQuester.constants[0]));
        this.sleep(MisthalinMysteryQuester.constants[2]);
    }

    private void useItemInInventory() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[49];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
        firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[49];
        Inventory.getFirst(firstIds).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[38]]);
    }

    private void useItemOnObjectGroup() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[88];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[80], MisthalinMysteryQuester.constants[45], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[89]];
        final List<TileObject> objects = TileObjects.getAt(point, names);
        if (isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[90]]);
        }
    }

    private void useItemOnTileObject() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[48];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[104];
        final TileObject object = TileObjects.getNearest(objectIds);
        if (isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[105]]);
    }

    private void useItemOnTileObjectB() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[48];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[91], MisthalinMysteryQuester.constants[92], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[95]];
        final List<TileObject> wall = TileObjects.getAt(point, names);
        if (isNonZero(wall.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isZero(Reachable.isInteractable(wall.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            Walker.walkTo(wall.get(MisthalinMysteryQuester.constants[0]).getWorldLocation());
            return;
        }
        final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
        firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[48];
        Inventory.getFirst(firstIds).useOn(wall.get(MisthalinMysteryQuester.constants[0]));
    }

    private void useItemOnTileObjectC() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[91], MisthalinMysteryQuester.constants[92], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[93]];
        final List<TileObject> wall = TileObjects.getAt(point, names);
        if (isNonZero(wall.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isZero(Reachable.isInteractable(wall.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            Walker.walkTo(wall.get(MisthalinMysteryQuester.constants[0]).getWorldLocation());
            return;
        }
        wall.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[94]]);
        this.sleep(MisthalinMysteryQuester.constants[2]);
    }

    private void useObjectOnTile() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[83];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[MisthalinMysteryQuester.constants[2]];
        objectIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[86];
        final TileObject obj = TileObjects.getNearest(objectIds);
        if (isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[87]]);
    }

    private void interactObjectByNameWithItems() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[106];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[107]];
        final TileObject canal = TileObjects.getNearest(names);
        if (isNonZero(Reachable.isInteractable(canal) ? 1 : 0)) {
            canal.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[108]]);
        }
    }

    private void interactObjectByNameWithItemsB() {
        final int[] requiredIds = new int[MisthalinMysteryQuester.constants[2]];
        requiredIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[109];
        if (isZero(Inventory.contains(requiredIds) ? 1 : 0)) {
            return;
        }
        final int[] resultIds = new int[MisthalinMysteryQuester.constants[2]];
        resultIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[106];
        if (isNonZero(Inventory.contains(resultIds) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final TileObject valve = TileObjects.getNearest(tileObject -> tileObject.getName().contains(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[141]]));
        if (isNull(valve)) {
            return;
        }
        if (isZero(Reachable.isInteractable(valve) ? 1 : 0)) {
            Walker.walkTo(valve.getWorldLocation());
            return;
        }
        valve.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[110]]);
    }

    private void useItemOnNamedObject() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[83];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[84]];
        final TileObject object = TileObjects.getNearest(names);
        if (isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
            final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
            firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[83];
            Inventory.getFirst(firstIds).useOn(object);
            this.sleep(MisthalinMysteryQuester.constants[2]);
        }
    }

    private void useItemOnLadder() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[83];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[85]];
        final TileObject ladder = TileObjects.getNearest(names);
        if (isNonZero(Reachable.isInteractable(ladder) ? 1 : 0)) {
            final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
            firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[83];
            Inventory.getFirst(firstIds).useOn(ladder);
            this.sleep(MisthalinMysteryQuester.constants[2]);
        }
    }

    private void useItemOnObjectByName() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[111];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
        firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[111];
        Inventory.getFirst(firstIds).useOn(TileObjects.getNearest(tileObject -> tileObject.getName().contains(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[140]])));
    }

    private void interactNearestObject() {
        if (notEqualsInt(Players.getLocal().getWorldLocation().getRegionID(), MisthalinMysteryQuester.constants[115])) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[14]];
        final TileObject water = TileObjects.getNearest(names);
        if (isNull(water)) {
            Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[116], MisthalinMysteryQuester.constants[117], MisthalinMysteryQuester.constants[0]));
            return;
        }
        water.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[118]]);
    }

    private void interactObjectNoItem() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[52];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[53]];
        final TileObject obj = TileObjects.getNearest(names);
        if (isNull(obj) || greaterThan(obj.distanceTo(Players.getLocal()), MisthalinMysteryQuester.constants[36])) {
            return;
        }
        if (isNotNull(this.doorArea) && isNonZero(this.doorArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[3], MisthalinMysteryQuester.constants[4], MisthalinMysteryQuester.constants[0]));
    }

    private void walkToBase() {
        Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[3], MisthalinMysteryQuester.constants[4], MisthalinMysteryQuester.constants[0]));
    }

    private void handleNpcDialog() {
        final int[] npcIds = new int[MisthalinMysteryQuester.constants[2]];
        npcIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[119];
        final NPC npc = NPCs.getNearest(npcIds);
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            final DialogOption[] options = new DialogOption[MisthalinMysteryQuester.constants[31]];
            options[MisthalinMysteryQuester.constants[0]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[2]] = DialogOption.CHAT_OPTION_ONE;
            options[MisthalinMysteryQuester.constants[9]] = DialogOption.PLAYER_CONTINUE;
            options[MisthalinMysteryQuester.constants[10]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[11]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[12]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[13]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[17]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[21]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[26]] = DialogOption.PLAYER_CONTINUE;
            options[MisthalinMysteryQuester.constants[28]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[29]] = DialogOption.NPC_CONTINUE;
            options[MisthalinMysteryQuester.constants[30]] = DialogOption.PLAYER_CONTINUE;
            Dialog.invokeDialog(options);
            return;
        }
        if (isNotNull(npc)) {
            npc.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[120]]);
            return;
        }
        Walker.walkTo(new WorldPoint(MisthalinMysteryQuester.constants[121], MisthalinMysteryQuester.constants[122], MisthalinMysteryQuester.constants[0]));
    }

    @Override
    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.MISTHALIN_MYSTERY) ? 1 : 0)) {
            return MisthalinMysteryQuester.constants[0] != 0;
        }
        final int questStage = getQuestVarbit();
        if (isNull(this.doorArea)) {
            this.initAreas();
        }
        if (greaterOrEqual(questStage, MisthalinMysteryQuester.constants[1])) {
            return MisthalinMysteryQuester.constants[0] != 0;
        }
        System.out.println("" + questStage);
        switch (questStage) {
            case 0:
                this.handleNpcDialog();
                break;
            case 5:
                this.handleNpcDialog();
                break;
            case 10:
                this.interactNearestObject();
                this.interactObjectAt();
                break;
            case 15:
                this.interactObjectAt();
                this.interactObjectByName();
                this.continueDialog();
                break;
            case 20:
                this.continueDialog();
                this.useItemOnObjectByName();
                this.interactObjectByNameWithItemsB();
                break;
            case 25:
                this.continueDialog();
                this.interactObjectByNameWithItemsB();
                this.interactObjectByNameWithItems();
                break;
            case 30:
                this.interactObjectAtTile();
                this.continueDialog();
                break;
            case 35:
                this.continueDialog();
                this.interactFirstObject();
                this.interactWithFirstItem();
                break;
            case 40:
                this.useItemOnTileObject();
                this.useItemOnTileObjectB();
                break;
            case 45:
                this.continueDialog();
                this.useItemOnTileObjectC();
                this.useItemOnObjectGroup();
                break;
            case 50:
                this.useObjectOnTile();
                this.useItemOnLadder();
                break;
            case 55:
                this.useItemOnNamedObject();
                break;
            case 60:
                this.continueDialog();
                this.interactObjectAtTileB();
                break;
            case 65:
                this.interactObjectInArea();
                this.interactObjectNearby();
                this.continueDialog();
                this.chooseDialogOption(MisthalinMysteryQuester.constants[2]);
                break;
            case 70:
                this.continueDialog();
                this.interactObjectForFlask();
                this.useFirstFlaskItem();
                break;
            case 75:
                this.interactWidgetObject();
                this.clickWidgetActions();
                break;
            case 80:
                this.interactObjectWithAction();
                this.moveToDoorArea();
                this.interactObjectNoItem();
                break;
            case 85:
                this.continueDialog();
                this.walkToBase();
                break;
            case 90:
                this.continueDialog();
                this.interactObjectForItem();
                this.useItemInInventory();
                break;
            case 95:
                this.useItemOnObjectAtPoint();
                break;
            case 100:
                this.continueDialog();
                this.interactObjectAtPoint();
                this.clickPanelActions();
                break;
            case 105:
                this.interactObjectAtPoint();
                this.walkToStartPoint();
                break;
            case 110:
                this.walkToStartPoint();
                this.continueDialog();
                break;
            case 111:
                this.alignWithNpc();
                break;
            case 115:
                this.continueDialog();
                break;
            case 120:
                this.takeGroundItem();
                this.interactEquippedItem();
                this.interactNpcWhenEquipped();
                this.continueDialog();
                break;
            case 125:
                this.walkToFixedTile();
                this.continueDialog();
                break;
            case 130:
                this.talkToNearestNpc();
                this.continueDialog();
                break;
            default:
                return MisthalinMysteryQuester.constants[0] != 0;
        }
        return MisthalinMysteryQuester.constants[2] != 0;
    }

    public void initAreas() {
        this.mainArea = new WorldArea(new WorldPoint(MisthalinMysteryQuester.constants[15], MisthalinMysteryQuester.constants[16], MisthalinMysteryQuester.constants[0]), new WorldPoint(MisthalinMysteryQuester.constants[123], MisthalinMysteryQuester.constants[124], MisthalinMysteryQuester.constants[0]));
        this.doorArea = new WorldArea(new WorldPoint(MisthalinMysteryQuester.constants[56], MisthalinMysteryQuester.constants[125], MisthalinMysteryQuester.constants[0]), new WorldPoint(MisthalinMysteryQuester.constants[126], MisthalinMysteryQuester.constants[127], MisthalinMysteryQuester.constants[0]));
        this.eastArea = new WorldArea(new WorldPoint(MisthalinMysteryQuester.constants[128], MisthalinMysteryQuester.constants[129], MisthalinMysteryQuester.constants[0]), new WorldPoint(MisthalinMysteryQuester.constants[56], MisthalinMysteryQuester.constants[127], MisthalinMysteryQuester.constants[0]));
        this.cellarArea = new WorldArea(new WorldPoint(MisthalinMysteryQuester.constants[130], MisthalinMysteryQuester.constants[131], MisthalinMysteryQuester.constants[0]), new WorldPoint(MisthalinMysteryQuester.constants[132], MisthalinMysteryQuester.constants[133], MisthalinMysteryQuester.constants[0]));
        this.pathArea = new WorldArea(new WorldPoint(MisthalinMysteryQuester.constants[134], MisthalinMysteryQuester.constants[125], MisthalinMysteryQuester.constants[0]), new WorldPoint(MisthalinMysteryQuester.constants[135], MisthalinMysteryQuester.constants[136], MisthalinMysteryQuester.constants[0]));
    }

    private void interactObjectAtTileB() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        final WorldPoint point = new WorldPoint(MisthalinMysteryQuester.constants[80], MisthalinMysteryQuester.constants[45], MisthalinMysteryQuester.constants[0]);
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[81]];
        final List<TileObject> objects = TileObjects.getAt(point, names);
        if (isNull(objects) || isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryQuester.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryQuester.constants[0]).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[82]]);
        }
    }

    private void chooseDialogOption(final int option) {
        if (isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        Dialog.chooseOption(option);
    }

    private void useFirstFlaskItem() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[70];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
        firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[70];
        Inventory.getFirst(firstIds).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[71]]);
    }

    private void interactWithFirstItem() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[96];
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final int[] firstIds = new int[MisthalinMysteryQuester.constants[2]];
        firstIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[96];
        Inventory.getFirst(firstIds).interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[97]]);
    }

    private void interactObjectWithAction() {
        final int[] itemIds = new int[MisthalinMysteryQuester.constants[2]];
        itemIds[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.constants[52];
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        final String[] names = new String[MisthalinMysteryQuester.constants[2]];
        names[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[59]];
        final TileObject obj = TileObjects.getNearest(names);
        final String[] actions = new String[MisthalinMysteryQuester.constants[2]];
        actions[MisthalinMysteryQuester.constants[0]] = MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[60]];
        if (isZero(obj.hasAction(actions) ? 1 : 0)) {
            return;
        }
        if (isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(MisthalinMysteryQuester.strings[MisthalinMysteryQuester.constants[61]]);
    }
}
