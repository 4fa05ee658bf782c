// Stand-in for Fabric API's ServerPlayNetworking: payloads between the server and the one client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.playC2S().addReceiver(type, handler);
    }

    /**
     * Ignores player and hands the payload at once to the one client's receiver, unlike Fabric,
     * which sends it to that player's connection.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_310 client = class_310.method_1551();
        PayloadTypeRegistry.playS2C().<ClientPlayNetworking.PlayPayloadHandler<class_8710>>send(payload,
                (handler, copy) -> handler.receive(copy, new ClientPlayNetworking.Context(client, client.field_1724)));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
