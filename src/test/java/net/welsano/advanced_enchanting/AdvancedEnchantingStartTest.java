/*
 * Starts the example's loader, opens a table and checks that the mixins and entrypoints took
 * effect. The handler class carries both mixin interfaces, the table screen draws Select, and each
 * payload survives a trip through its direction's registry.
 */
package net.welsano.advanced_enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.welsano.advanced_enchanting.mixin.screen.accessor.EnchantmentScreenHandlerAccessor;
import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.c2s.AdvancedEnchantingApplyPayload;
import net.welsano.advanced_enchanting.network.packet.s2c.AdvancedEnchantingGetEnchantmentsFromShelvesPayload;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1718;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class AdvancedEnchantingStartTest {
    @Test
    void loaderAppliesTheMixinsAndTheEntrypointsRegisterBothPayloads() throws Exception {
        Game game = new Game("open");
        assertTrue(EnchantmentScreenHandlerMixinAccess.class.isAssignableFrom(class_1718.class));
        assertTrue(EnchantmentScreenHandlerAccessor.class.isAssignableFrom(class_1718.class));
        assertTrue(game.run("show").contains("text \"Select\" at 208,47"));

        Map<class_2960, Integer> levels = Map.of(Game.id("sharpness"), 3, Game.id("mending"), 1);
        // cross encodes and decodes with the registered codec and throws for an unregistered type,
        // so an equal map proves both the registration and a lossless codec.
        assertEquals(levels, PayloadTypeRegistry.playC2S().cross(new AdvancedEnchantingApplyPayload(levels)).enchantments());
        assertEquals(levels, PayloadTypeRegistry.playS2C().cross(new AdvancedEnchantingGetEnchantmentsFromShelvesPayload(levels)).enchantments());
    }
}
