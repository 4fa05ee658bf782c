// Stand-in for Minecraft's class_557 (book model): takes its calls and draws nothing.
package net.minecraft;

public class class_557 {
    public class_557(class_630 root) {
    }

    public void method_17073(float pageTurnAmount, float leftFlipAmount, float rightFlipAmount, float pageTurnSpeed) {
    }

    public class_1921 method_23500(class_2960 texture) {
        return new class_1921();
    }

    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
    }
}
