// Stand-in for Minecraft's class_1657 (player): level, game mode, inventory and open screen handler.
package net.minecraft;

public class class_1657 {
    public int field_7520;
    public boolean creative;
    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661(this);

    public boolean method_7337() {
        return creative;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7286(class_1799 enchantedItem, int levels) {
        field_7520 = Math.max(0, field_7520 - levels);
    }
}
