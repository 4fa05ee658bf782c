package net.welsano.advanced_enchanting;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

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
        output.reset();
        for (String command : commands) {
            example.run(command);
        }
        return output.toString();
    }

    // The server's table slot.
    class_1799 slot(int index) {
        return example.player.field_7512.method_7611(index).method_7677();
    }

    static class_2960 id(String name) {
        return class_2960.method_60656(name);
    }
}
