// Stand-in for Fabric API's PayloadTypeRegistry: codecs by payload id, one registry a direction,
// with the receivers of that direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();

    private final Map<class_8710.class_9154<?>, class_9139<class_2540, ?>> codecs = new HashMap<>();
    private final Map<class_8710.class_9154<?>, Object> receivers = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_2540, T> codec) {
        codecs.put(id, codec);
    }

    public boolean addReceiver(class_8710.class_9154<?> id, Object handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    // Hands the payload, once it has crossed, to the receiver registered for its id.
    @SuppressWarnings("unchecked")
    public <H> void send(class_8710 payload, BiConsumer<H, class_8710> deliver) {
        class_8710 copy = cross(payload);
        H handler = (H) receivers.get(copy.method_56479());
        if (handler != null) {
            deliver.accept(handler, copy);
        }
    }

    // Writes the payload with its codec into a buffer and reads it back, as the connection would.
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T cross(T payload) {
        class_9139<class_2540, T> codec = (class_9139<class_2540, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type is not registered: " + payload.method_56479().id());
        }
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
