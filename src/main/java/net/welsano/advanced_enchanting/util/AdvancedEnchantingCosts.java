/*
 * Derives costs from a map of ids to levels. The level cost sums every level, so levels 3 and 2
 * cost 5, and the lapis cost counts the entries. An empty map costs zero for both.
 */
package net.welsano.advanced_enchanting.util;

import java.util.Map;

import net.minecraft.class_2960;

public class AdvancedEnchantingCosts {
    public static int getEnchantmentLevelCost(Map<class_2960, Integer> enchantments) {
        int levelCost = 0;
        for (var entry : enchantments.entrySet()) {
            levelCost += entry.getValue();
        }
        return levelCost;
    }
    
    public static int getEnchantmentLapisCost(Map<class_2960, Integer> enchantments) {
        return enchantments.size();
    }
}
