/*
 * Carries a map of identifiers to integer levels as a custom payload. Its codec writes the map as
 * a length-prefixed list of id and level pairs, and reads it back in the same order. The payload
 * is tagged with a fixed namespaced id, which method_56479 returns.
 */
package net.welsano.advanced_enchanting.network.packet.c2s;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AdvancedEnchantingApplyPayload(Map<class_2960, Integer> enchantments) implements class_8710 {

    public static final class_2960 APPLY_ENCHANTMENTS_PAYLOAD_ID = class_2960.method_60655("advanced_enchanting", "apply_enchantments");
    public static final class_8710.class_9154<AdvancedEnchantingApplyPayload> ID = new class_8710.class_9154<>(APPLY_ENCHANTMENTS_PAYLOAD_ID);
    /**
     * Writes the entry count as an int, then each identifier followed by its level; a map of two
     * entries becomes int 2, id, int, id, int.
     */
    public static class_9139<class_2540, AdvancedEnchantingApplyPayload> CODEC = class_9139.method_56438((payload, buf) -> {
            buf.method_53002(payload.enchantments().size());
            for (Map.Entry<class_2960, Integer> entry : payload.enchantments().entrySet()) {
                buf.method_10812(entry.getKey());
                buf.method_53002(entry.getValue());
            }
        },
        (buf) -> {
            // The count must be read first because it sets how many id and level pairs follow; a
            // repeated id keeps its last level.
            int size = buf.readInt();
            Map<class_2960, Integer> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                class_2960 id = buf.method_10810();
                int level = buf.readInt();
                map.put(id, level);
            }
            return new AdvancedEnchantingApplyPayload(map);
        });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
