// Stand-in for Minecraft's class_3222 (the server's player).
package net.minecraft;

public class class_3222 extends class_1657 {
}
