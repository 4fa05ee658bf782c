// Stand-in for Minecraft's class_1792 (item): its name and whether it can be enchanted.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 {
    public static final Map<String, class_1792> BY_NAME = new LinkedHashMap<>();

    final String name;
    final boolean enchantable;

    public class_1792(String name, boolean enchantable) {
        this.name = name;
        this.enchantable = enchantable;
        BY_NAME.put(name, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
