/**
 * Integer trigonometry by lookup. sineTable holds the sine of each whole degree from 0 to 90
 * scaled by 1024, cosTable stores sin(90−i), and tanTable stores (sin<<10)/cos, with
 * Integer.MAX_VALUE where cos is 0, at 90°, so tanTable[45] is 1024. sin and cos fold an angle
 * into the first quadrant by symmetry and set the sign by quadrant: sin(210) returns
 * −sineTable[30] = −512, and cos(120) returns −cosTable[60] = −512. Angles must lie in 0..360,
 * because other values make 360−n or n−180 index outside the 91-entry tables.
 */
public final class Trig
{
    // Fixed-point sine values (scaled by 1024) for 0..90 degrees
    private static short[] sineTable;
    private static short[] cosTable;
    private static int[] tanTable;
    
    static {
        Trig.sineTable = new short[91];
        sineTable[1] = 18;
        sineTable[2] = 36;
        sineTable[3] = 54;
        sineTable[4] = 71;
        sineTable[5] = 89;
        sineTable[6] = 107;
        sineTable[7] = 125;
        sineTable[8] = 143;
        sineTable[9] = 160;
        sineTable[10] = 178;
        sineTable[11] = 195;
        sineTable[12] = 213;
        sineTable[13] = 230;
        sineTable[14] = 248;
        sineTable[15] = 265;
        sineTable[16] = 282;
        sineTable[17] = 299;
        sineTable[18] = 316;
        sineTable[19] = 333;
        sineTable[20] = 350;
        sineTable[21] = 367;
        sineTable[22] = 384;
        sineTable[23] = 400;
        sineTable[24] = 416;
        sineTable[25] = 433;
        sineTable[26] = 449;
        sineTable[27] = 465;
        sineTable[28] = 481;
        sineTable[29] = 496;
        sineTable[30] = 512;
        sineTable[31] = 527;
        sineTable[32] = 543;
        sineTable[33] = 558;
        sineTable[34] = 573;
        sineTable[35] = 587;
        sineTable[36] = 602;
        sineTable[37] = 616;
        sineTable[38] = 630;
        sineTable[39] = 644;
        sineTable[40] = 658;
        sineTable[41] = 672;
        sineTable[42] = 685;
        sineTable[43] = 698;
        sineTable[44] = 711;
        sineTable[45] = 724;
        sineTable[46] = 737;
        sineTable[47] = 749;
        sineTable[48] = 761;
        sineTable[49] = 773;
        sineTable[50] = 784;
        sineTable[51] = 796;
        sineTable[52] = 807;
        sineTable[53] = 818;
        sineTable[54] = 828;
        sineTable[55] = 839;
        sineTable[56] = 849;
        sineTable[57] = 859;
        sineTable[58] = 868;
        sineTable[59] = 878;
        sineTable[60] = 887;
        sineTable[61] = 896;
        sineTable[62] = 904;
        sineTable[63] = 912;
        sineTable[64] = 920;
        sineTable[65] = 928;
        sineTable[66] = 935;
        sineTable[67] = 943;
        sineTable[68] = 949;
        sineTable[69] = 956;
        sineTable[70] = 962;
        sineTable[71] = 968;
        sineTable[72] = 974;
        sineTable[73] = 979;
        sineTable[74] = 984;
        sineTable[75] = 989;
        sineTable[76] = 994;
        sineTable[77] = 998;
        sineTable[78] = 1002;
        sineTable[79] = 1005;
        sineTable[80] = 1008;
        sineTable[81] = 1011;
        sineTable[82] = 1014;
        sineTable[83] = 1016;
        sineTable[84] = 1018;
        sineTable[85] = 1020;
        sineTable[86] = 1022;
        sineTable[87] = 1023;
        sineTable[88] = 1023;
        sineTable[89] = 1024;
        sineTable[90] = 1024;
        Trig.cosTable = new short[91];
        Trig.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            Trig.cosTable[i] = Trig.sineTable[90 - i];
            if (Trig.cosTable[i] == 0) {
                Trig.tanTable[i] = Integer.MAX_VALUE;
            }
            else {
                Trig.tanTable[i] = (Trig.sineTable[i] << 10) / Trig.cosTable[i];
            }
        }
    }
    
    public static final int sin(final int n) {
        if (n >= 0 && n < 90) {
            return Trig.sineTable[n];
        }
        if (n >= 90 && n < 180) {
            return Trig.sineTable[180 - n];
        }
        if (n >= 180 && n < 270) {
            return -Trig.sineTable[n - 180];
        }
        return -Trig.sineTable[360 - n];
    }
    
    public static final int cos(final int n) {
        if (n >= 0 && n < 90) {
            return Trig.cosTable[n];
        }
        if (n >= 90 && n < 180) {
            return -Trig.cosTable[180 - n];
        }
        if (n >= 180 && n < 270) {
            return -Trig.cosTable[n - 180];
        }
        return Trig.cosTable[360 - n];
    }
}
