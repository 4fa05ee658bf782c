/*
 * Adds a "Select" button on the client at the end of the enchanting screen's method_25426.
 * Clicking it opens an AdvancedEnchantingScreen built on the player's current handler and
 * inventory, so the custom screen works with the same handler that holds the shelf map.
 */
package net.welsano.advanced_enchanting.mixin.screen;

import net.welsano.advanced_enchanting.screen.AdvancedEnchantingScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1718;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_486;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_486.class)
public abstract class EnchantmentScreenMixin extends class_465<class_1718> {
    public EnchantmentScreenMixin(class_1718 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    void init(CallbackInfo ci) {
        int buttonHeight = 20;
        int buttonWidth = 80;
        // The button's right edge lines up with the right edge of the centred container. For
        // example, with field_22789 at 400 and field_2792 at 176, x is 200 + 88 - 80 = 208.
        int buttonX = field_22789 / 2 + field_2792 / 2 - buttonWidth;
        // Subtracting the button height places its bottom edge exactly on the container's top
        // edge, so it sits just above the panel.
        int buttonY = field_22790 / 2 - field_2779 / 2 - buttonHeight;
        method_37063(
                class_4185.method_46430(class_2561.method_43470("Select"), button -> {
                    class_310 client = class_310.method_1551();
                    // This guard avoids building the screen when there is no client player to take
                    // the handler and inventory from.
                    if (client.field_1724 != null) {
                        client.method_1507(
                                new AdvancedEnchantingScreen(
                                        (class_1718) client.field_1724.field_7512,
                                        client.field_1724.method_31548(),
                                        class_2561.method_43470("Enchant")
                                )
                        );
                    }
                }).method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431()
        );
    }
}
