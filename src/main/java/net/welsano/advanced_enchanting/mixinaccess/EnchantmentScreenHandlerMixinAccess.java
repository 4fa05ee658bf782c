/*
 * Declares three methods for a screen handler to expose: one takes a map of identifiers to integer
 * levels plus a player, and a getter and setter pair holds another such map.
 */
package net.welsano.advanced_enchanting.mixinaccess;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

public interface EnchantmentScreenHandlerMixinAccess {
    public void advanced_enchanting$applySelectedEnchantments(Map<class_2960, Integer> enchantments, class_1657 player);
    public Map<class_2960, Integer> advanced_enchanting$getEnchantmentsFromShelves();
    public void advanced_enchanting$setEnchantmentsFromShelves(Map<class_2960, Integer> enchantmentsFromShelves);
}
