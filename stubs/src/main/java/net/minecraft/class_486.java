// Stand-in for Minecraft's class_486 (the game's enchanting screen): its background.
package net.minecraft;

public class class_486 extends class_465<class_1718> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/enchanting_table.png");

    public class_486(class_1718 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Only the texture; the game also draws book and offers.
        context.method_25302(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }
}
