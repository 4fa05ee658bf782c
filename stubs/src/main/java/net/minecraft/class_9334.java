// Stand-in for Minecraft's class_9334 (data component types): an item's enchantments and a book's stored ones.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments", class_9304.field_49385);
    public static final class_9331<class_9304> field_49643 = new class_9331<>("stored_enchantments", class_9304.field_49385);
}
