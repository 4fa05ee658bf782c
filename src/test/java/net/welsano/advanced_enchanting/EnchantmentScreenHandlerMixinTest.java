/*
 * Tests the enchanting handler mixin from both sides: the shelf scan done when a table opens, the
 * map sent to the client, and the server's handling of an apply request. Requests go through
 * ClientPlayNetworking.send, followed by one tick. The table helper sets up shelves with Sharpness
 * III and Unbreaking II, the given item, 5 lapis and 10 levels.
 */
package net.welsano.advanced_enchanting;

import static net.welsano.advanced_enchanting.Game.id;
import static net.welsano.advanced_enchanting.Game.shelves;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.c2s.AdvancedEnchantingApplyPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3914;
import net.minecraft.class_7716;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import standin.Example;

class EnchantmentScreenHandlerMixinTest {
    @Test
    void scanKeepsTheHighestLevelOfEachEnchantmentOnTheTablesShelvesAndSendsIt() throws Exception {
        Game game = new Game("book sharpness 2", "book unbreaking 1");
        Example e = game.example;
        // A second shelf by the table, at offset 9 of class_2331.field_36535. It adds a higher
        // Sharpness and a sword carrying Looting.
        class_7716 second = (class_7716) e.world.method_8321(e.table.method_10081(class_2331.field_36535.get(9)));
        second.method_5447(3, game.book("sharpness", 3));
        class_1799 sword = new class_1799(class_1802.field_8802, 1);
        sword.method_7978(game.entry("looting"), 2);
        second.method_5447(5, sword);
        // A shelf at 3,0,0 from the table is not among those read, so Fire Aspect stays out.
        class_7716 away = new class_7716();
        away.method_5447(0, game.book("fire_aspect", 2));
        e.world.setBlockEntity(e.table.method_10081(new class_2338(3, 0, 0)), away);
        game.run("open");
        // Sharpness 3 replaces the 2 from the first shelf, and the sword's own enchantments count
        // as a book's do. Both sides hold this map.
        Map<class_2960, Integer> expected = Map.of(id("sharpness"), 3, id("unbreaking"), 1, id("looting"), 2);
        assertEquals(expected, shelves(e.player.field_7512));
        assertEquals(expected, shelves(e.client.field_1724.field_7512));

        // A map that arrives while another handler is open on the client is dropped.
        class_1703 clientTable = e.client.field_1724.field_7512;
        // The client now has an unrelated handler open (sync id 99), while a new server handler
        // with sync id 7 sees Mending on the shelf. Nothing the tick sends may reach clientTable.
        e.client.field_1724.field_7512 = new class_1703(null, 99) { };
        second.method_5447(4, game.book("mending", 1));
        e.player.field_7512 = new class_1718(7, e.player.method_31548(), class_3914.method_17392(e.world, e.table));
        e.tick();
        assertEquals(expected, shelves(clientTable));
    }

    private static Game table(String item) throws Exception {
        return new Game("book sharpness 3", "book unbreaking 2", "open", "item " + item, "lapis 5", "levels 10");
    }

    private static void request(Game game, Map<class_2960, Integer> choice) {
        ClientPlayNetworking.send(new AdvancedEnchantingApplyPayload(choice));
        game.example.tick();
    }

    @Test
    void applyTurnsABookIntoAnEnchantedBookAndTakesTheCosts() throws Exception {
        Game game = table("book");
        request(game, Map.of(id("sharpness"), 3, id("unbreaking"), 1));
        assertTrue(game.slot(0).method_31574(class_1802.field_8598));
        // The book becomes an enchanted book whose chosen enchantments are stored ones, read from
        // field_49643.
        assertEquals(3, game.slot(0).method_57824(class_9334.field_49643).method_57536(game.entry("sharpness")));
        assertEquals(1, game.slot(0).method_57824(class_9334.field_49643).method_57536(game.entry("unbreaking")));
        // 10 levels less 3 + 1 leave 6, and 5 lapis less one per enchantment leave 3.
        assertEquals(6, game.example.player.field_7520);
        assertEquals(3, game.slot(1).method_7947());
    }

    @Test
    void applyEnchantsASword() throws Exception {
        Game game = table("diamond_sword");
        request(game, Map.of(id("sharpness"), 2));
        assertTrue(game.slot(0).method_31574(class_1802.field_8802));
        assertEquals(2, game.slot(0).method_58657().method_57536(game.entry("sharpness")));
    }

    private static void assertUnchanged(Game game, int levels, int lapis) {
        assertTrue(game.slot(0).method_31574(class_1802.field_8529));
        assertEquals(levels, game.example.player.field_7520);
        assertEquals(lapis, game.slot(1).method_7947());
    }

    @Test
    void applyChangesNothingForABadEntryOrAShortfall() throws Exception {
        Game game = table("book");
        var access = (EnchantmentScreenHandlerMixinAccess) game.example.player.field_7512;
        // The shelf map is set by hand so that it holds an id naming no enchantment.
        access.advanced_enchanting$setEnchantmentsFromShelves(Map.of(id("sharpness"), 3, id("unbreaking"), 2, id("unknown"), 1));
        // Each choice is refused with nothing taken: Sharpness 4 above the shelf's 3, and a level
        // of 0. Smite is refused because it is not on the shelves, and unknown because it is on
        // them but not a registered enchantment.
        for (Map<class_2960, Integer> choice : List.of(
                Map.of(id("sharpness"), 4, id("unbreaking"), 1),
                Map.of(id("sharpness"), 0),
                Map.of(id("sharpness"), 1, id("smite"), 1),
                Map.of(id("unknown"), 1))) {
            request(game, choice);
            assertUnchanged(game, 10, 5);
        }
        // Sharpness 3 plus Unbreaking 2 costs 5 levels, one more than the 4 held.
        game.run("levels 4");
        request(game, Map.of(id("sharpness"), 3, id("unbreaking"), 2));
        assertUnchanged(game, 4, 5);
        // Two enchantments need 2 lapis, one more than the 1 held.
        game.run("levels 10", "lapis 1");
        request(game, Map.of(id("sharpness"), 1, id("unbreaking"), 1));
        assertUnchanged(game, 10, 1);
        // With no shelf map at all, nothing is applied.
        access.advanced_enchanting$setEnchantmentsFromShelves(null);
        request(game, Map.of(id("sharpness"), 1));
        assertUnchanged(game, 10, 1);
        game.run("lapis 5");
        // Slot 0 is emptied, so the request takes neither levels nor lapis even though the shelves
        // and stock allow it.
        game.example.player.field_7512.method_7611(0).method_7673(class_1799.field_8037);
        access.advanced_enchanting$setEnchantmentsFromShelves(Map.of(id("sharpness"), 3));
        request(game, Map.of(id("sharpness"), 1));
        assertEquals(10, game.example.player.field_7520);
        assertEquals(5, game.slot(1).method_7947());
    }

    @Test
    void creativeAppliesWithNoCheckAndNoCost() throws Exception {
        // Creative mode with no lapis and no levels: the choice is still applied, and the level
        // count stays at 0.
        Game game = new Game("book sharpness 3", "book unbreaking 2", "open", "item diamond_sword", "creative");
        request(game, Map.of(id("sharpness"), 3, id("unbreaking"), 2));
        assertEquals(3, game.slot(0).method_58657().method_57536(game.entry("sharpness")));
        assertEquals(2, game.slot(0).method_58657().method_57536(game.entry("unbreaking")));
        assertEquals(0, game.example.player.field_7520);
    }
}
