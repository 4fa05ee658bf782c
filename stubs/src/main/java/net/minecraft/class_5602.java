// Stand-in for Minecraft's class_5602 (entity model layers): only the book's.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27685 = new class_5601(class_2960.method_60656("book"), "main");
}
