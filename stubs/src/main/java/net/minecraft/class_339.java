// Stand-in for Minecraft's class_339 (clickable widget): a labelled box on the screen.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(class_2960.method_60656("widget/button"), x, y, width, height);
        context.method_25303(null, message.getString(), x, y, 0xFFFFFF);
    }

    public abstract boolean method_25402(double mouseX, double mouseY, int button);

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Ignores right and bottom; the game centres the text in the box and scrolls it when too wide.
     */
    public static void method_52718(class_332 context, class_327 textRenderer, class_2561 text, int left, int top, int right, int bottom, int color) {
        context.method_25303(textRenderer, text.getString(), left, top, color);
    }
}
