// Stand-in for Minecraft's class_1802 (items): the ones that the mod and the example use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8529 = new class_1792("book", true);
    public static final class_1792 field_8598 = new class_1792("enchanted_book", false);
    public static final class_1792 field_8759 = new class_1792("lapis_lazuli", false);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", true);
    public static final class_1792 field_8377 = new class_1792("diamond_pickaxe", true);
}
