// Stand-in for Minecraft's class_2561 (text): a string with an optional colour.
package net.minecraft;

public class class_2561 {
    private final String string;
    public final class_124 style;

    private class_2561(String string, class_124 style) {
        this.string = string;
        this.style = style;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, null);
    }

    public static class_2561 method_30163(String string) {
        return method_43470(string);
    }

    public static class_2561 method_54155(class_2561 text) {
        return text.method_27661();
    }

    public class_2561 method_27661() {
        return new class_2561(string, style);
    }

    /**
     * Returns a new text; the game's version adds the formatting to this text's own style and
     * returns it.
     */
    public class_2561 method_27692(class_124 formatting) {
        return new class_2561(string, formatting);
    }

    public String getString() {
        return string;
    }

    // "fire_aspect" -> "Fire Aspect", standing in for the game's translations.
    static String title(String id) {
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
