// Stand-in for Minecraft's class_1799 (item stack): its item, count and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_57008(int amount, class_1657 entity) {
        if (entity == null || !entity.method_7337()) {
            count -= amount;
        }
    }

    public boolean method_7923() {
        return !method_7960() && item.enchantable && method_58657().method_57534().isEmpty();
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(class_2561.title(item.name));
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return left.item == right.item && left.count == right.count && left.components.equals(right.components);
    }

    public class_9304 method_58657() {
        return method_57824(class_9334.field_49633);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.getOrDefault(type, type.defaultValue());
    }

    // An enchanted book keeps the enchantment with its stored ones, any other item as its own.
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        class_9331<class_9304> type = item == class_1802.field_8598 ? class_9334.field_49643 : class_9334.field_49633;
        components.put(type, method_57824(type).with(enchantment, level));
    }

    public class_1799 method_60503(class_1792 item) {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : method_60503(item);
    }

    /**
     * The context is ignored and the enchantment's item set decides, unlike Fabric, where PRIMARY
     * and ACCEPTABLE check the enchantment's primary and supported items.
     */
    public boolean canBeEnchantedWith(class_6880<class_1887> enchantment, EnchantingContext context) {
        return enchantment.comp_349().items().contains(item);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count + method_58657() + method_57824(class_9334.field_49643);
    }
}
