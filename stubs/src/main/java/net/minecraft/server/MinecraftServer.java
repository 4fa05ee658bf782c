// Stand-in for Minecraft's server: its task queue and its one player.
package net.minecraft.server;

import net.minecraft.class_3222;
import net.minecraft.class_4093;

public class MinecraftServer extends class_4093 {
    public final class_3222 player = new class_3222();
}
