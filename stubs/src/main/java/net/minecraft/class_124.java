// Stand-in for Minecraft's class_124 (formatting): only the colour that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1075
}
