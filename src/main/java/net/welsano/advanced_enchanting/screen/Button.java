/*
 * A client-only clickable rectangle drawn from textures. draw picks a base texture from hover,
 * press and disabled state, then paints the overlay. onMouseClicked arms the button when the press
 * lands inside it, and onMouseReleased runs onClick only if it was armed and the release is also
 * inside. So a click needs a press and then a release, both within bounds.
 */
package net.welsano.advanced_enchanting.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(value= EnvType.CLIENT)
public class Button {
    class_2960 texture;
    class_2960 disabledTexture;
    class_2960 highlightedTexture;
    class_2960 pressedTexture;
    class_2960 overlayTexture;

    int width;
    int height;

    int x;
    int y;

    boolean isHoldingMouse;
    public Runnable onClick;
    /**
     * Defaults to never disabled; it is evaluated on every draw and mouse event, so state changes
     * take effect without resetting the button.
     */
    public CallableNoException<Boolean> isDisabled = () -> false;

    public Button(int x, int y, int width, int height, class_2960 texture, class_2960 disabled, class_2960 highlighted, class_2960 pressed, class_2960 overlay) {
        this.texture = texture;
        this.disabledTexture = disabled;
        this.highlightedTexture = highlighted;
        this.pressedTexture = pressed;
        this.overlayTexture = overlay;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void draw(class_332 context, int mouseX, int mouseY) {
        class_2960 toDraw = texture;
        if (isWithinBounds(mouseX, mouseY)){
            if (!isHoldingMouse) {
                toDraw = highlightedTexture;
            } else {
                toDraw = pressedTexture;
            }
        }
        // Checked after the hover branch so the disabled texture overrides both highlighted and
        // pressed.
        if (isDisabled.call()) {
            toDraw = disabledTexture;
        }
        context.method_25290(toDraw, this.x, this.y, 0,0, this.width, this.height, this.width, this.height);
        // Drawn second so the overlay sits above whichever base texture was chosen.
        context.method_25290(overlayTexture, this.x, this.y, 0,0, this.width, this.height, this.width, this.height);
    }

    public void onMouseClicked(double mouseX, double mouseY) {
        // While disabled, presses are ignored and isHoldingMouse is left as it was.
        if (isDisabled.call()) return;
        isHoldingMouse = isWithinBounds(mouseX, mouseY);

    }

    public void onMouseReleased(double mouseX, double mouseY) {
        if (isDisabled.call()) return;
        if (isHoldingMouse) {
            if (onClick != null && isWithinBounds(mouseX, mouseY)) {
                onClick.run();
            }
        }
        isHoldingMouse = false;
    }

    boolean isWithinBounds(double mouseX, double mouseY) {
        return isWithinBounds(mouseX, mouseY, this.x, this.y, this.width, this.height);
    }

    public static boolean isWithinBounds(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Strict comparisons exclude the edges: with x 10 and width 20, mouseX 10 and 30 are
        // outside while 10.5 and 29.5 are inside.
        return mouseX > x && mouseX < x + width && mouseY > y && mouseY < y + height;
    }

    @Environment(value=EnvType.CLIENT)
    public static interface CallableNoException<V> {
        V call();
    }

}
