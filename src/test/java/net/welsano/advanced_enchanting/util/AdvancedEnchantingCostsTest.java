/*
 * Checks the two cost rules on Sharpness 3 and Unbreaking 2. The level cost is their sum, 3 + 2 =
 * 5, the lapis cost counts two enchantments, and an empty choice costs no levels.
 */
package net.welsano.advanced_enchanting.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class AdvancedEnchantingCostsTest {
    @Test
    void levelCostIsTheSumOfLevelsAndLapisCostTheNumberOfEnchantments() {
        Map<class_2960, Integer> chosen = Map.of(class_2960.method_60656("sharpness"), 3, class_2960.method_60656("unbreaking"), 2);
        assertEquals(5, AdvancedEnchantingCosts.getEnchantmentLevelCost(chosen));
        assertEquals(2, AdvancedEnchantingCosts.getEnchantmentLapisCost(chosen));
        assertEquals(0, AdvancedEnchantingCosts.getEnchantmentLevelCost(Map.of()));
    }
}
