// Stand-in for Minecraft's class_630 (model part).
package net.minecraft;

public class class_630 {
}
