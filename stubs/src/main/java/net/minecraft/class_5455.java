// Stand-in for Minecraft's class_5455 (a world's registries).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public <E> class_5455 add(class_5321<class_2378<E>> key, class_2378<E> registry) {
        registries.put(key, registry);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<class_2378<E>> key) {
        // Missing keys give null here; the game throws.
        return (class_2378<E>) registries.get(key);
    }
}
