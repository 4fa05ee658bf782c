// Stand-in for Minecraft's class_3917 (screen handler type).
package net.minecraft;

public class class_3917<T extends class_1703> {
}
