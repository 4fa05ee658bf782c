// Stand-in for Minecraft's class_3532 (math helper).
package net.minecraft;

public class class_3532 {
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_22450(float value) {
        return value - (float) Math.floor(value);
    }
}
