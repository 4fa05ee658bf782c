// Stand-in for Minecraft's class_2586 (block entity).
package net.minecraft;

public abstract class class_2586 {
}
