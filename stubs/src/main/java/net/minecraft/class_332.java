// Stand-in for Minecraft's class_332 (draw context): a renderer's stand-in that draws nothing and, when
// given a stream, prints each texture, sprite, text and tooltip line with its place.
package net.minecraft;

import java.io.PrintStream;
import java.util.List;

public class class_332 {
    private final PrintStream out;
    private final class_4587 matrices = new class_4587();

    public class_332(PrintStream out) {
        this.out = out;
    }

    private void print(String kind, Object what, int x, int y, String rest) {
        if (out != null) {
            out.println(kind + " " + what + " at " + x + "," + y + rest);
        }
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        print("texture", texture, x, y, " " + width + "x" + height);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        print("texture", texture, x, y, " " + width + "x" + height);
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        print("sprite", sprite, x, y, " " + width + "x" + height);
    }

    /**
     * Returns x plus six per character, not the font's measured width as the game does.
     */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        print("text", "\"" + text + "\"", x, y, String.format(" color %06x", color));
        return x + 6 * text.length();
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        lines.forEach(line -> print("tooltip", "\"" + line.getString() + "\"", x, y, ""));
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        method_51434(textRenderer, List.of(text), x, y);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Gives empty vertex consumers, so nothing reaches a buffer.
     */
    public class_4597 method_51450() {
        return layer -> new class_4588() { };
    }

    public void method_51452() {
    }
}
