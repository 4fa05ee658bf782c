// Stand-in for Minecraft's class_4588 (vertex consumer).
package net.minecraft;

public interface class_4588 {
}
