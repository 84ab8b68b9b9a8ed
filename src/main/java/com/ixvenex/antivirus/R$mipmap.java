/*
 * Gives the four launcher-icon mipmap resources IDs in one consecutive run, 0x7f0f0000 to
 * 0x7f0f0003.
 */
package com.ixvenex.antivirus;

public final class R$mipmap {
    public static int ic_launcher = 0x7f0f0000;
    public static int ic_launcher_background = 0x7f0f0001;
    public static int ic_launcher_foreground = 0x7f0f0002;
    public static int ic_launcher_round = 0x7f0f0003;

    private R$mipmap() {}
}
