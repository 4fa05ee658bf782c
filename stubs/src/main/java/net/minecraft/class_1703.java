// Stand-in for Minecraft's class_1703 (screen handler): its slots and sync id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    // Brings the slots to the client's open handler of the same sync id.
    public void method_7623() {
        class_310 client = class_310.method_1551();
        class_1703 open = client == null || client.field_1724 == null ? null : client.field_1724.field_7512;
        if (open != null && open != this && open.field_7763 == field_7763) {
            for (int i = 0; i < field_7761.size(); i++) {
                open.method_7611(i).method_7673(method_7611(i).method_7677().method_7972());
            }
        }
    }
}
