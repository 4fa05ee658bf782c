// The example: plays the game's part for the mod (a world with an enchanting table and chiseled
// bookshelves, the server's player, the client with its own player and screen) and reads commands
// from standard input, one a line. See the README for the commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Set;

import net.fabricmc.api.EnvType;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1718;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_437;
import net.minecraft.class_486;
import net.minecraft.class_5455;
import net.minecraft.class_7716;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Example {
    public final class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
    public final class_1937 world;
    public final class_2338 table = new class_2338(0, 64, 0);
    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 player = server.player;
    public final class_310 client = new class_310(server);
    private final PrintStream out;
    private int syncId;

    public Example(PrintStream out) throws Exception {
        this.out = out;
        Set<class_1792> sword = Set.of(class_1802.field_8802);
        Set<class_1792> pickaxe = Set.of(class_1802.field_8377);
        Set<class_1792> any = Set.of(class_1802.field_8802, class_1802.field_8377);
        enchantment("sharpness", sword, "smite");
        enchantment("smite", sword, "sharpness");
        enchantment("fire_aspect", sword);
        enchantment("knockback", sword);
        enchantment("looting", sword);
        enchantment("efficiency", pickaxe);
        enchantment("fortune", pickaxe, "silk_touch");
        enchantment("silk_touch", pickaxe, "fortune");
        enchantment("unbreaking", any);
        enchantment("mending", any);
        class_5455 registries = new class_5455().add(class_7924.field_41265, enchantments);
        world = new class_1937(registries, server);
        for (class_2338 offset : class_2331.field_36535) {
            world.setBlockEntity(table.method_10081(offset), new class_7716());
        }
        client.field_1724 = new class_1657();
        client.field_1687 = new class_1937(registries, null);
        Loader.start(EnvType.CLIENT);
    }

    private void enchantment(String name, Set<class_1792> items, String... exclusive) {
        enchantments.register(class_2960.method_60656(name), new class_1887(name, items, Set.of(exclusive)));
    }

    public static void main(String[] args) throws Exception {
        Example example = new Example(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                example.run(line);
            }
        }
    }

    // Runs one command, then ticks the game once.
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "book" -> book(a);
                case "levels" -> player.field_7520 = number(a[1]);
                case "creative", "survival" -> player.creative = a[0].equals("creative");
                case "open" -> open();
                case "item" -> table().method_7611(0).method_7673(new class_1799(item(a[1]), 1));
                case "lapis" -> table().method_7611(1).method_7673(new class_1799(class_1802.field_8759, number(a[1])));
                case "click" -> {
                    screen().method_25402(number(a[1]), number(a[2]), 0);
                    screen().method_25406(number(a[1]), number(a[2]), 0);
                }
                case "scroll" -> screen().method_25401(0, 0, 0, Double.parseDouble(a[1]));
                case "drag" -> {
                    screen().method_25402(number(a[1]), number(a[2]), 0);
                    screen().method_25403(number(a[3]), number(a[4]), 0, number(a[3]) - number(a[1]), number(a[4]) - number(a[2]));
                    screen().method_25406(number(a[3]), number(a[4]), 0);
                }
                case "show" -> show(a.length > 2 ? number(a[1]) : 0, a.length > 2 ? number(a[2]) : 0);
                default -> throw new IllegalArgumentException("Unknown command: " + a[0]);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("Bad or missing number: " + line);
        } catch (IllegalArgumentException | IllegalStateException e) {
            out.println(e.getMessage());
        }
        tick();
    }

    // Tasks queued for the server and the client run, the server's handler slots and the player's
    // level and game mode reach the client, and the open screen ticks.
    public void tick() {
        server.runTasks();
        client.runTasks();
        if (player.field_7512 != null) {
            player.field_7512.method_7623();
        }
        // The game sends the level and game mode to the client in packets; here they are copied
        // straight across each tick.
        client.field_1724.field_7520 = player.field_7520;
        client.field_1724.creative = player.creative;
        if (client.field_1755 != null) {
            client.field_1755.method_25393();
        }
    }

    private void book(String[] a) {
        class_1799 book = new class_1799(class_1802.field_8598, 1);
        for (int i = 1; i + 1 < a.length; i += 2) {
            class_1887 enchantment = enchantments.method_10223(class_2960.method_60656(a[i]));
            if (enchantment == null) {
                throw new IllegalArgumentException("Unknown enchantment: " + a[i]);
            }
            book.method_7978(enchantments.method_47983(enchantment), number(a[i + 1]));
        }
        for (class_2338 offset : class_2331.field_36535) {
            class_7716 shelf = (class_7716) world.method_8321(table.method_10081(offset));
            for (int slot = 0; slot < shelf.method_5439(); slot++) {
                if (shelf.method_5438(slot).method_7960()) {
                    shelf.method_5447(slot, book);
                    return;
                }
            }
        }
        throw new IllegalStateException("No free shelf slot");
    }

    // The server builds its handler for the player, then sends the packet that has the client open
    // its own and the game's screen; the client runs it from its queue, as it does every packet.
    private void open() {
        int id = ++syncId;
        player.field_7512 = new class_1718(id, player.method_31548(), class_3914.method_17392(world, table));
        // The client's handler and screen are built directly here, where the game gets an
        // open-screen packet and looks up the screen for the handler's type.
        client.execute(() -> {
            class_1718 handler = new class_1718(id, client.field_1724.method_31548());
            client.field_1724.field_7512 = handler;
            client.method_1507(new class_486(handler, client.field_1724.method_31548(), class_2561.method_43470("Enchant")));
        });
    }

    private void show(int mouseX, int mouseY) {
        screen().method_25394(new class_332(out), mouseX, mouseY, 0);
        class_1703 handler = client.field_1724.field_7512;
        out.println("slot 0: " + handler.method_7611(0).method_7677() + "; slot 1: " + handler.method_7611(1).method_7677()
                + "; level: " + client.field_1724.field_7520);
    }

    private class_1718 table() {
        if (!(player.field_7512 instanceof class_1718 handler)) {
            throw new IllegalStateException("No enchanting table is open");
        }
        return handler;
    }

    private class_437 screen() {
        if (client.field_1755 == null) {
            throw new IllegalStateException("No screen is open");
        }
        return client.field_1755;
    }

    private static class_1792 item(String name) {
        class_1792 item = class_1792.BY_NAME.get(name);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + name + " (items: " + String.join(", ", class_1792.BY_NAME.keySet()) + ")");
        }
        return item;
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }
}
