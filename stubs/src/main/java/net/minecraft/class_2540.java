// Stand-in for Minecraft's class_2540 (packet buffer), keeping its bytes in a netty buffer.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_2540 {
    private final ByteBuf buf = Unpooled.buffer();

    public class_2540 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    /**
     * The length is a four-byte int here; the game uses a var-int.
     */
    public class_2540 method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public class_2960 method_10810() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return class_2960.method_60654(new String(bytes, StandardCharsets.UTF_8));
    }
}
