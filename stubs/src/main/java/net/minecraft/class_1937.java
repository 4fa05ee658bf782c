// Stand-in for Minecraft's class_1937 (world): its registries, its server and block entities by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final class_5455 registries;
    private final MinecraftServer server;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    // The client's world has no server.
    public class_1937(class_5455 registries, MinecraftServer server) {
        this.registries = registries;
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(class_2338 pos, class_2586 blockEntity) {
        blockEntities.put(pos, blockEntity);
    }
}
