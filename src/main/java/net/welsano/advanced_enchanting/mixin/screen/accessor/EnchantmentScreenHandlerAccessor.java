package net.welsano.advanced_enchanting.mixin.screen.accessor;

import net.minecraft.class_1263;
import net.minecraft.class_1718;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Gives access to the context and inventory fields of the enchantment screen handler
@Mixin(class_1718.class)
public interface EnchantmentScreenHandlerAccessor {
    /**
     * The string names must match the target's field names exactly, or the accessor fails when it
     * is applied.
     */
    @Accessor("field_7813")
    class_3914 advanced_enchanting$getScreenHandlerContext();

    @Accessor("field_7809")
    class_1263 advanced_enchanting$getInventory();
}
