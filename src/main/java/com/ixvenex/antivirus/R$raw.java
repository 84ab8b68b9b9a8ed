/*
 * Holds IDs for six raw resources; the values have gaps, so an ID can't be worked out by counting
 * on from cfg.
 */
package com.ixvenex.antivirus;

public final class R$raw {
    public static int cfg = 0x7f110003;
    public static int extra = 0x7f110006;
    public static int mnqvirus = 0x7f11000a;
    public static int nqandroidvirus = 0x7f11000b;
    public static int nqvirus = 0x7f11000c;
    public static int nqwhitelist = 0x7f11000d;

    private R$raw() {}
}
