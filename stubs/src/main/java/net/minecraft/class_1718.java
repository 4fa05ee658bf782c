// Stand-in for Minecraft's class_1718 (enchanting table screen handler): slot 0 the item, slot 1 lapis.
package net.minecraft;

public class class_1718 extends class_1703 {
    private final class_1263 field_7809 = new class_1277(2);
    private final class_3914 field_7813;
    public final int[] field_7808 = new int[3];

    public class_1718(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    /**
     * Adds only the table's two slots; Minecraft's handler also adds the player's inventory.
     */
    public class_1718(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.field_7813 = context;
        method_7621(new class_1735(field_7809, 0, 15, 47));
        method_7621(new class_1735(field_7809, 1, 35, 47));
    }
}
