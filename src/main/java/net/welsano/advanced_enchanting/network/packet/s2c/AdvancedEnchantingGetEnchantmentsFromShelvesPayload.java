/*
 * Wraps a map of identifiers to integer levels as a custom payload under its own namespaced id.
 * The payload is encoded and decoded the same way as the apply payload: an int count, then that
 * many identifier and int pairs. Because the reader rebuilds a HashMap, the order in which entries
 * were written does not matter.
 */
package net.welsano.advanced_enchanting.network.packet.s2c;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AdvancedEnchantingGetEnchantmentsFromShelvesPayload(
        Map<class_2960, Integer> enchantments) implements class_8710 {

    public static final class_2960 GET_ENCHANTMENTS_FROM_SHELVES_PAYLOAD_ID = class_2960.method_60655("advanced_enchanting",
            "get_enchantments_from_shelves");
    public static final class_8710.class_9154<AdvancedEnchantingGetEnchantmentsFromShelvesPayload> ID = new class_8710.class_9154<>(
            GET_ENCHANTMENTS_FROM_SHELVES_PAYLOAD_ID);
    /**
     * For an empty map this writes only the int 0, and the reader then returns an empty map.
     */
    public static class_9139<class_2540, AdvancedEnchantingGetEnchantmentsFromShelvesPayload> CODEC = class_9139.method_56438((payload, buf) -> {
        buf.method_53002(payload.enchantments().size());
        for (Map.Entry<class_2960, Integer> entry : payload.enchantments().entrySet()) {
            buf.method_10812(entry.getKey());
            buf.method_53002(entry.getValue());
        }
    },
            (buf) -> {
                int size = buf.readInt();
                Map<class_2960, Integer> map = new HashMap<>();
                // Each pair is read as an identifier then an int, in the same order the writer
                // emitted them; reversing them would misread the stream.
                for (int i = 0; i < size; i++) {
                    class_2960 id = buf.method_10810();
                    int level = buf.readInt();
                    map.put(id, level);
                }
                return new AdvancedEnchantingGetEnchantmentsFromShelvesPayload(map);
            });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
