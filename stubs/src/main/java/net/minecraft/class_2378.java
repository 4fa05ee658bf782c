// Stand-in for Minecraft's class_2378 (registry): values by id, each with its entry.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, class_6880<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880<T>> byValue = new HashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    /**
     * A repeated id or value silently replaces the old entry here, where the game's registry
     * refuses duplicate keys.
     */
    public class_6880<T> register(class_2960 id, T value) {
        class_6880<T> entry = new class_6880<>(value, new class_5321<>(key.value(), id));
        byId.put(id, entry);
        byValue.put(value, entry);
        return entry;
    }

    public class_2960 method_10221(T value) {
        class_6880<T> entry = byValue.get(value);
        return entry == null ? null : entry.key().value();
    }

    public T method_10223(class_2960 id) {
        class_6880<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public class_6880<T> method_47983(T value) {
        return byValue.get(value);
    }
}
