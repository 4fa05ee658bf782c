// Stand-in for Fabric API's ClientPlayNetworking: payloads between the client and its server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.playS2C().addReceiver(type, handler);
    }

    /**
     * Hands the payload at once, on this thread, to the server's receiver, unlike Fabric, which
     * sends it over the connection.
     */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        PayloadTypeRegistry.playC2S().<ServerPlayNetworking.PlayPayloadHandler<class_8710>>send(payload,
                (handler, copy) -> handler.receive(copy, new ServerPlayNetworking.Context(client.server, client.server.player)));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_1657 player) {
    }
}
