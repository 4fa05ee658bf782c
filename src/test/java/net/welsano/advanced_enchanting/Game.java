/*
 * Wraps standin.Example and catches its printing in a byte buffer, so run returns only what its
 * own commands printed. The other helpers reach into the example: the server-side table slots,
 * enchantment registry entries, books carrying one enchantment and the mixin's shelf map.
 */
package net.welsano.advanced_enchanting;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.Map;

import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import standin.Example;

// The example's game, with what it prints read back.
class Game {
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final Example example;

    Game(String... commands) throws Exception {
        example = new Example(new PrintStream(output, true));
        run(commands);
    }

    String run(String... commands) {
        // Clears earlier output, the constructor's included, so only these commands' prints come
        // back.
        output.reset();
        for (String command : commands) {
            example.run(command);
        }
        return output.toString();
    }

    // The server's table slot.
    class_1799 slot(int index) {
        // Index 0 is the item slot and index 1 the lapis slot.
        return example.player.field_7512.method_7611(index).method_7677();
    }

    class_6880<class_1887> entry(String name) {
        return example.enchantments.method_47983(example.enchantments.method_10223(id(name)));
    }

    class_1799 book(String name, int level) {
        class_1799 book = new class_1799(class_1802.field_8598, 1);
        // For an enchanted book, the stub puts the enchantment among its stored ones.
        book.method_7978(entry(name), level);
        return book;
    }

    static Map<class_2960, Integer> shelves(class_1703 handler) {
        return ((EnchantmentScreenHandlerMixinAccess) handler).advanced_enchanting$getEnchantmentsFromShelves();
    }

    static class_2960 id(String name) {
        return class_2960.method_60656(name);
    }
}
