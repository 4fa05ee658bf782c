/*
 * Receives the server's shelf-enchantment payload on the client and hands its map to the open
 * screen handler through the mixin access interface. The map is stored only when the handler
 * reached through field_1724.field_7512 implements that interface.
 */
package net.welsano.advanced_enchanting;

import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.s2c.AdvancedEnchantingGetEnchantmentsFromShelvesPayload;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class AdvancedEnchantingClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(AdvancedEnchantingGetEnchantmentsFromShelvesPayload.ID, (payload, context) -> {
            // The update is queued on the client's executor. If the player is absent, or the open
            // handler is some other kind, the payload is dropped without error.
            context.client().execute(() -> {
                if (context.player() != null) {
                    if (context.client().field_1724.field_7512 instanceof EnchantmentScreenHandlerMixinAccess screenAccess) {
                        screenAccess.advanced_enchanting$setEnchantmentsFromShelves(payload.enchantments());
                    }
                }
            });
        });
    }
}
