// Stand-in for Minecraft's class_4608 (overlay texture): the default overlay.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 655360;
}
