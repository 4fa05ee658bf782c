/*
 * Extends the enchanting handler with a map from enchantment identifier to the highest level found
 * on the shelf block entities around the table. When the handler is constructed on the server,
 * every offset in class_2331.field_36535 is scanned from the table position and the map is stored.
 * The same map is queued to the player's client, which saves it through the setter. When an apply
 * request arrives, the stored map is the upper bound: every requested level is checked against it
 * and the costs are checked before anything is changed. Only then is the slot 0 item enchanted and
 * paid for.
 */
package net.welsano.advanced_enchanting.mixin.screen;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.welsano.advanced_enchanting.mixin.screen.accessor.EnchantmentScreenHandlerAccessor;
import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.s2c.AdvancedEnchantingGetEnchantmentsFromShelvesPayload;
import net.welsano.advanced_enchanting.util.AdvancedEnchantingCosts;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_6880;
import net.minecraft.class_7716;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1718.class)
public abstract class EnchantmentScreenHandlerMixin extends class_1703 implements EnchantmentScreenHandlerMixinAccess {
    /**
     * Stays null until the scan or the setter fills it. The apply method does nothing while it is
     * null.
     */
    @Unique
    Map<class_2960, Integer> shelfEnchantments;

    protected EnchantmentScreenHandlerMixin(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * This runs at the end of the three-argument constructor, so the context accessor already
     * returns the context the handler was built with.
     */
    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_3914;)V", at = @At("TAIL"))
    void constructor(int syncId, class_1661 playerInventory, class_3914 context, CallbackInfo ci) {
        ((EnchantmentScreenHandlerAccessor)this).advanced_enchanting$getScreenHandlerContext().method_17393((world, pos) -> {
            Map<class_2960, Integer> enchantmentsFromShelves = new HashMap<>();
            class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
            for (class_2338 blockPos : class_2331.field_36535) {
                class_2586 blockEntity = world.method_8321(blockPos.method_10081(pos));
                if (blockEntity instanceof class_7716 bookshelf) {
                    for (int i = 0; i < bookshelf.method_5439(); ++i) {
                        class_1799 stack = bookshelf.method_5438(i);
                        if (!stack.method_7960()) {
                            Map<class_2960, Integer> itemEnchantments = getEnchantmentsFromItem(stack, registry);
                            itemEnchantments.forEach((id, level) -> {
                                // Keeps the highest level per identifier, whatever the order in
                                // which shelves are visited. For example, if one book has an
                                // enchantment at level 2 and another has it at 4, the map ends
                                // with 4.
                                if (!enchantmentsFromShelves.containsKey(id) || enchantmentsFromShelves.get(id) < level) {
                                    enchantmentsFromShelves.put(id, level);
                                }
                            });
                        }
                    }
                }
            }
            // The server keeps this exact map, so it validates against the same levels the client
            // was sent.
            shelfEnchantments = enchantmentsFromShelves;
            // Send enchantments from shelves to client, from the server's queue so that it follows
            // the packet that opens the handler on the client
            world.method_8503().execute(() -> ServerPlayNetworking.send((class_3222) playerInventory.field_7546, new AdvancedEnchantingGetEnchantmentsFromShelvesPayload(enchantmentsFromShelves)));
            this.method_7623();
        });
    }

    @Unique
    private static @NotNull Map<class_2960, Integer> getEnchantmentsFromItem(class_1799 stack, class_2378<class_1887> registry) {
        Map<class_2960, Integer> itemEnchantments = new HashMap<>();
        // Get enchantments from either regular enchantments or stored enchantments
        class_9304 enchantmentsComponent;
        if (!stack.method_31574(class_1802.field_8598)) {
            enchantmentsComponent = stack.method_58657();
        } else {
            enchantmentsComponent = stack.method_57824(class_9334.field_49643);
        }
        Set<class_6880<class_1887>> entries = enchantmentsComponent.method_57534();
        entries.forEach(entry -> {
            itemEnchantments.put(registry.method_10221(entry.comp_349()), enchantmentsComponent.method_57536(entry));
        });
        return itemEnchantments;
    }

    @Override
    public void advanced_enchanting$setEnchantmentsFromShelves(Map<class_2960, Integer> value) {
        shelfEnchantments = value;
    }

    @Override
    public Map<class_2960, Integer> advanced_enchanting$getEnchantmentsFromShelves() {
        return shelfEnchantments;
    }

    @Override
    public void advanced_enchanting$applySelectedEnchantments(Map<class_2960, Integer> enchantments, class_1657 player) {
        ((EnchantmentScreenHandlerAccessor)this).advanced_enchanting$getScreenHandlerContext().method_17393((world, pos) -> {
            class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
            // Only enchantments found on the nearby shelves, up to their shelf level, can be applied
            if (shelfEnchantments == null || enchantments == null || this.method_7611(0).method_7677().method_7960()) {
                return;
            }
            for (Map.Entry<class_2960, Integer> entry : enchantments.entrySet()) {
                Integer maxLevel = shelfEnchantments.get(entry.getKey());
                Integer level = entry.getValue();
                // This rejects identifiers missing from the shelf map, null or non-positive
                // levels, levels above the shelf maximum, and identifiers the registry no longer
                // resolves.
                if (maxLevel == null || level == null || level < 1 || level > maxLevel
                        || registry.method_10223(entry.getKey()) == null) {
                    return;
                }
            }
            // The player must be able to pay the level and lapis lazuli requirements
            if (!player.method_7337()) {
                int levelCost = AdvancedEnchantingCosts.getEnchantmentLevelCost(enchantments);
                int lapisCost = AdvancedEnchantingCosts.getEnchantmentLapisCost(enchantments);
                // The level cost is compared with field_7520, and the lapis cost with the count of
                // the stack in slot 1.
                if (player.field_7520 < levelCost || this.method_7611(1).method_7677().method_7947() < lapisCost) {
                    return;
                }
            }
            // If item is a book, replace it with an enchanted book
            class_1799 itemStack = this.method_7611(0).method_7677();
            // The stack from method_60503 is written into inventory slot 0. The enchant loop below
            // reads slot 0 again, so it enchants the new stack rather than the old one.
            if (itemStack.method_31574(class_1802.field_8529)) {
                class_1799 enchantedBook = itemStack.method_60503(class_1802.field_8598);
                ((EnchantmentScreenHandlerAccessor)this).advanced_enchanting$getInventory().method_5447(0, enchantedBook);
            }
            // Apply the enchantments to the item
            for (Map.Entry<class_2960, Integer> entry : enchantments.entrySet()) {
                // method_10223 cannot return null here, because validation already rejected any
                // identifier the registry does not resolve.
                class_6880<class_1887> e = registry.method_47983(registry.method_10223(entry.getKey()));
                this.method_7611(0).method_7677().method_7978(e, entry.getValue());
            }
            // Subtract the level requirements from the player
            if (!player.method_7337()) {
                // The cost is computed again from the same map, so it matches the amount checked
                // above. The enchanted slot 0 stack is passed along with it.
                player.method_7286(this.method_7611(0).method_7677(), AdvancedEnchantingCosts.getEnchantmentLevelCost(enchantments));
                // Subtract the lapis lazuli requirements from the player
                class_1799 lapis = this.method_7611(1).method_7677();
                lapis.method_57008(AdvancedEnchantingCosts.getEnchantmentLapisCost(enchantments), player);
            }
            this.method_7623();
        });
    }
}
