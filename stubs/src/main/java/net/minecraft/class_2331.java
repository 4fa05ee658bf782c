// Stand-in for Minecraft's class_2331 (enchanting table block): the offsets where bookshelves count,
// the ring two blocks out on the table's level and the one above.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2331 {
    public static final List<class_2338> field_36535;

    static {
        List<class_2338> offsets = new ArrayList<>();
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 1; y++) {
                for (int z = -2; z <= 2; z++) {
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                        offsets.add(new class_2338(x, y, z));
                    }
                }
            }
        }
        field_36535 = List.copyOf(offsets);
    }
}
