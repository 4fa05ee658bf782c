/*
 * Drives the mod's enchanting screen through Game's text commands and checks what "show" prints.
 * The helper sword fills the shelves, opens a table holding a diamond sword with 5 lapis and 10
 * levels, and clicks Select. Then rows reads the list's names, click presses a row's button by
 * name, and chosen reads the tooltip over the book.
 */
package net.welsano.advanced_enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.welsano.advanced_enchanting.screen.AdvancedEnchantingScreen;
import net.minecraft.class_486;

import org.junit.jupiter.api.Test;

// Played as a player would: clicks at screen coordinates (400 x 300, the background at 112, 67) and
// the drawn output read back.
class AdvancedEnchantingScreenTest {
    /**
     * Toggles between the vanilla table screen and the mod's screen, as the first test shows.
     */
    private static final String SELECT = "click 240 55";
    private static final String CONFIRM = "click 120 85";
    /**
     * Printed while confirm cannot be pressed, as with no choice or with a shortfall.
     */
    private static final String CONFIRM_DISABLED = "button_small_disabled.png at 116,81";
    /**
     * X of the "+" buttons; click puts row n at y 90 + 19n.
     */
    private static final int PLUS = 255;
    private static final int MINUS = 180;

    private static Game sword(String... books) throws Exception {
        Game game = new Game();
        for (String book : books) {
            game.run("book " + book);
        }
        // The books must be placed before "open", since the shelves are read when the table opens.
        game.run("open", "item diamond_sword", "lapis 5", "levels 10", SELECT);
        return game;
    }

    // The names in the rows, top to bottom.
    private static List<String> rows(Game game) {
        // Names are drawn at x 192, and the text between the first pair of quotes is kept.
        return game.run("show").lines().filter(line -> line.startsWith("text") && line.contains(" at 192,"))
                .map(line -> line.split("\"")[1]).toList();
    }

    // Clicks "+" or "-" on the row of the enchantment.
    private static void click(Game game, int x, String name) {
        List<String> rows = rows(game);
        for (int row = 0; row < rows.size(); row++) {
            if (rows.get(row).startsWith(name)) {
                // Row 0 is at y 90 and row 1 at 109. Every row starting with name is clicked, so
                // "Sharpness" matches "Sharpness III".
                game.run("click " + x + " " + (90 + 19 * row));
            }
        }
    }

    // The chosen enchantments, from the tooltip over the book.
    private static List<String> chosen(Game game) {
        List<String> lines = game.run("show 140 95").lines().filter(line -> line.startsWith("tooltip"))
                .map(line -> line.split("\"")[1]).toList();
        // The first tooltip line is the title, so only the lines after it are returned.
        return lines.isEmpty() ? lines : lines.subList(1, lines.size());
    }

    @Test
    void selectOpensTheModsScreenAndRandomGoesBack() throws Exception {
        Game game = sword("sharpness 3");
        assertInstanceOf(AdvancedEnchantingScreen.class, game.example.client.field_1755);
        game.run(SELECT);
        // A second Select goes back to the vanilla screen, compared by exact class.
        assertEquals(class_486.class, game.example.client.field_1755.getClass());
    }

    @Test
    void listHoldsTheShelfEnchantmentsThatFitTheItemAndTheBookTurnsItsPageOnAChange() throws Exception {
        Game game = sword("sharpness 3", "efficiency 4", "unbreaking 2");
        // Efficiency is on a shelf but does not fit a sword, so only two rows appear.
        assertEquals(Set.of("Sharpness III", "Unbreaking II"), Set.copyOf(rows(game)));
        assertTrue(game.run("show 200 90").contains("tooltip \"" + rows(game).get(0) + "\""));
        AdvancedEnchantingScreen screen = (AdvancedEnchantingScreen) game.example.client.field_1755;
        for (int tick = 0; tick < 40; tick++) {
            game.example.tick();
        }
        // The angle after 40 ticks is kept, so that changing to a book, which all three fit, must
        // move it.
        float angle = screen.approximatePageAngle;
        game.run("item book");
        assertEquals(3, rows(game).size());
        assertNotEquals(angle, screen.approximatePageAngle);
    }

    @Test
    void wheelMovesOneRowANotchAndTheScrollerDragsThroughTheList() throws Exception {
        Game game = sword("sharpness 3", "smite 2", "fire_aspect 2", "knockback 2", "looting 3", "unbreaking 3", "mending 1");
        List<String> tops = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int notch = 0; notch <= 4; notch++) {
            List<String> rows = rows(game);
            tops.add(rows.get(0));
            seen.addAll(rows);
            game.run("scroll -1");
        }
        // Five different top rows and seven names seen in all show that each notch moves the list
        // and that every row is reached.
        assertEquals(5, Set.copyOf(tops).size());
        assertEquals(7, seen.size());
        // Scroll 4 goes back up. A 22-pixel drag from y 85 gives the top row of two notches, and a
        // drag to 140 gives that of four.
        game.run("scroll 4", "drag 272 85 272 107");
        assertEquals(tops.get(2), rows(game).get(0));
        game.run("drag 272 85 272 140");
        assertEquals(tops.get(4), rows(game).get(0));
        assertTrue(game.run("show").contains("sprite minecraft:container/loom/scroller at 268,122 "));
    }

    @Test
    void plusAndMinusChooseWithinTheShelfLevelAndConflictsAndCancelClears() throws Exception {
        Game game = sword("sharpness 2", "smite 2", "unbreaking 1");
        for (int i = 0; i < 3; i++) {
            click(game, PLUS, "Sharpness");
        }
        click(game, PLUS, "Smite");
        click(game, PLUS, "Unbreaking");
        // The third "+" stays at Sharpness II, the shelf's level. Smite is refused while Sharpness
        // is chosen because the two conflict.
        assertEquals(List.of("Sharpness II", "Unbreaking I"), chosen(game));
        click(game, MINUS, "Sharpness");
        assertEquals(List.of("Sharpness I", "Unbreaking I"), chosen(game));
        click(game, MINUS, "Sharpness");
        click(game, PLUS, "Smite");
        // Once Sharpness is gone, Smite can be chosen; it is listed after Unbreaking, in the order
        // of choosing.
        assertEquals(List.of("Unbreaking I", "Smite I"), chosen(game));
        game.run("click 120 95");
        assertEquals(List.of(), chosen(game));
    }

    @Test
    void costsShowWhenThePlayerIsShortAndConfirmEnchantsOnlyWhenHeCanPay() throws Exception {
        Game game = sword("sharpness 3", "unbreaking 2");
        assertTrue(game.run("show").contains(CONFIRM_DISABLED));
        click(game, PLUS, "Sharpness");
        click(game, PLUS, "Sharpness");
        click(game, PLUS, "Unbreaking");
        String shown = game.run("show");
        // Level cost 3 is Sharpness II plus Unbreaking I, and lapis cost 2 is one per enchantment.
        assertTrue(shown.contains("text \"3\" at 132,131 color 80ff20") && shown.contains("text \"2\" at 152,131 color 0748f9"));
        assertFalse(shown.contains(CONFIRM_DISABLED));
        for (String shortfall : List.of("levels 2", "lapis 1")) {
            // Each pass restores both stocks, then falls short on one of them. Confirm is
            // disabled, a cost is drawn in ff6060 and the click enchants nothing; creative mode
            // lifts both.
            shown = game.run("levels 10", "lapis 5", shortfall, CONFIRM, "show");
            assertTrue(shown.contains(CONFIRM_DISABLED) && shown.contains("color ff6060"));
            assertTrue(game.slot(0).method_58657().method_57534().isEmpty());
            shown = game.run("creative", "show");
            assertFalse(shown.contains(CONFIRM_DISABLED) || shown.contains("color ff6060"));
            game.run("survival");
        }
        game.run("levels 10", "lapis 5", CONFIRM);
        assertEquals(2, game.slot(0).method_58657().method_57536(game.entry("sharpness")));
        assertEquals(1, game.slot(0).method_58657().method_57536(game.entry("unbreaking")));
        // 10 levels less 3 leave 7, and 5 lapis less 2 leave 3.
        assertEquals(7, game.example.player.field_7520);
        assertEquals(3, game.slot(1).method_7947());
    }
}
