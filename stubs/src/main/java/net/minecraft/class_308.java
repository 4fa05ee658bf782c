// Stand-in for Minecraft's class_308 (diffuse lighting): takes its calls and does nothing.
package net.minecraft;

public class class_308 {
    public static void method_34742() {
    }

    public static void method_24211() {
    }
}
