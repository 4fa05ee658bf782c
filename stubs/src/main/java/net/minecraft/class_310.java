// Stand-in for Minecraft's class_310 (game client): its player, world, open screen and screen size.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 extends class_4093 {
    private static class_310 instance;

    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final MinecraftServer server;
    public int width = 400;
    public int height = 300;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * The old screen gets no removed call here, unlike in the game.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    public class_5599 method_31974() {
        return new class_5599();
    }
}
