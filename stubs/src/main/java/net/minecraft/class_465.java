// Stand-in for Minecraft's class_465 (handled screen): a 176 x 166 background in the middle of the
// screen, drawn before the widgets.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The tooltip of the stack in the slot under the mouse.
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            // Every slot under the mouse shows just the stack's name, where the game shows the
            // full tooltip of the focused slot when nothing is held.
            if (!slot.method_7677().method_7960() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                context.method_51438(field_22793, slot.method_7677().method_7964(), mouseX, mouseY);
            }
        }
    }

    @Override
    public void method_25393() {
        method_37432();
    }

    protected void method_37432() {
    }
}
