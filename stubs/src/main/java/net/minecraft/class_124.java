// Stand-in for Minecraft's class_124 (formatting): only the colour that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1075(0x55FFFF);

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
