/*
 * Holds twelve constant int arrays that the static initializer fills once when the class loads;
 * the private constructor keeps the class from being instantiated.
 */
package com.solbevo.omithetrumps.android;

public final class R$styleable {
    /**
     * Only the array references are final; because the fields are public, any code can still
     * change the elements.
     */
    public static final int[] attrs3From7f010000;
    public static final int[] attrs2From7f010023;
    public static final int[] attrs3From010101a5;
    public static final int[] attrs2From7f01001a;
    public static final int[] attrs7From010100b3;
    public static final int[] attrs7From7f01000e;
    public static final int[] attrs10From01010532;
    public static final int[] attrs12From0101019d;
    public static final int[] attrs2From010101a5;
    public static final int[] attrs3From7f010005;
    public static final int[] attrs11From010100c4;
    public static final int[] attrs3From7f010004;

    static {
        // Within every array the values appear in ascending order, and 16843173 is the first entry
        // of two different arrays.
        attrs3From7f010000 = new int[]{2130771968, 2130771969, 2130771970};
        attrs2From7f010023 = new int[]{2130772003, 2130772006};
        attrs3From010101a5 = new int[]{16843173, 16843551, 2130771971};
        attrs2From7f01001a = new int[]{2130771994, 2130772009};
        attrs7From010100b3 = new int[]{16842931, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
        attrs7From7f01000e = new int[]{2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
        attrs10From01010532 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130771981, 2130771989, 2130771990, 2130771991, 2130772010};
        // The longest array, with twelve values; the shortest arrays hold two.
        attrs12From0101019d = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        attrs2From010101a5 = new int[]{16843173, 16844052};
        attrs3From7f010005 = new int[]{2130771973, 2130771992, 2130771993};
        attrs11From010100c4 = new int[]{16842948, 16842993, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771995, 2130772004, 2130772007, 2130772008};
        attrs3From7f010004 = new int[]{2130771972, 2130771974, 2130772005};
    }

    private R$styleable() {
    }
}
