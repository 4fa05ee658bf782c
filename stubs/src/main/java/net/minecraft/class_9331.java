// Stand-in for Minecraft's class_9331 (data component type), with the value a stack has without it.
package net.minecraft;

public record class_9331<T>(String name, T defaultValue) {
}
