/*
 * Registers the two custom payload types and their codecs: the client-to-server apply request and
 * the server-to-client shelf enchantment map. It also installs the server receiver that turns an
 * apply request into a call on the enchanting handler mixin. The server sends the S2C type from
 * the handler constructor, so it has to be registered with its codec here first.
 */
package net.welsano.advanced_enchanting;

import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.c2s.AdvancedEnchantingApplyPayload;
import net.welsano.advanced_enchanting.network.packet.s2c.AdvancedEnchantingGetEnchantmentsFromShelvesPayload;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1718;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvancedEnchantingInitializer implements ModInitializer {
    /**
     * Also used as the logger name, so log lines from this mod are grouped under it.
     */
    public static final String MOD_ID = "advanced_enchanting";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(AdvancedEnchantingApplyPayload.ID, AdvancedEnchantingApplyPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                AdvancedEnchantingGetEnchantmentsFromShelvesPayload.ID,
                AdvancedEnchantingGetEnchantmentsFromShelvesPayload.CODEC
        );
        // The work runs on the server's executor. The instanceof check throws away requests that
        // arrive after the player has switched to a different handler. The cast always works
        // because the mixin adds the access interface to class_1718.
        ServerPlayNetworking.registerGlobalReceiver(AdvancedEnchantingApplyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (context.player().field_7512 instanceof class_1718 screenHandler) {
                    var screenAccess = (EnchantmentScreenHandlerMixinAccess) screenHandler;
                    screenAccess.advanced_enchanting$applySelectedEnchantments(payload.enchantments(), context.player());
                }
            });
        });
    }
}
