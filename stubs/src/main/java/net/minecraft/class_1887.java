// Stand-in for Minecraft's class_1887 (enchantment): the items that take it and the ones it excludes.
package net.minecraft;

import java.util.Set;

public record class_1887(String name, Set<class_1792> items, Set<String> exclusive) {
    private static final String[] NUMERALS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    /**
     * Always appends a numeral, unlike Minecraft, which omits it for level 1 of a single-level
     * enchantment.
     */
    public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
        String numeral = level >= 1 && level <= NUMERALS.length ? NUMERALS[level - 1] : String.valueOf(level);
        return class_2561.method_43470(class_2561.title(enchantment.comp_349().name) + " " + numeral);
    }

    public static boolean method_60033(class_6880<class_1887> first, class_6880<class_1887> second) {
        return !first.equals(second)
                && !first.comp_349().exclusive.contains(second.comp_349().name)
                && !second.comp_349().exclusive.contains(first.comp_349().name);
    }
}
