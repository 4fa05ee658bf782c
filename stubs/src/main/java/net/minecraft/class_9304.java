// Stand-in for Minecraft's class_9304 (item enchantments component): enchantments with their levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /**
     * Keeps the higher level without the game's cap at 255 or its removal of non-positive levels.
     */
    class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> copy = new LinkedHashMap<>(levels);
        copy.merge(enchantment, level, Math::max);
        return new class_9304(copy);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        levels.forEach((e, level) -> text.append(' ').append(e.key().value().path()).append(' ').append(level));
        return text.toString();
    }
}
