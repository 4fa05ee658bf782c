/*
 * Client screen for picking enchantments and their levels for the item in slot 0, drawn over a
 * custom background with an animated book. From the shelf map supplied by the handler, it builds
 * the list of enchantments that the current item accepts. It shows three of them at a time in a
 * scrollable window, each row with minus and plus buttons that edit a separate list of selected
 * enchantments. Costs come from AdvancedEnchantingCosts and are shown in red when the player is
 * short. Confirm sends the selection as an AdvancedEnchantingApplyPayload. The per-tick override
 * notices a changed item, rebuilds the list and clears the selection, while method_25426 must
 * build the buttons before drawing or clicks use them.
 */
package net.welsano.advanced_enchanting.screen;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welsano.advanced_enchanting.mixinaccess.EnchantmentScreenHandlerMixinAccess;
import net.welsano.advanced_enchanting.network.packet.c2s.AdvancedEnchantingApplyPayload;
import net.welsano.advanced_enchanting.util.AdvancedEnchantingCosts;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_465;
import net.minecraft.class_486;
import net.minecraft.class_5321;
import net.minecraft.class_557;
import net.minecraft.class_5602;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7833;
import net.minecraft.class_7924;

/**
 * Slot 0 of field_2797 holds the item being enchanted, and slot 1 holds the stack whose count is
 * compared with the lapis cost.
 */
@Environment(EnvType.CLIENT)
public class AdvancedEnchantingScreen extends class_465<class_1718> {
    /**
     * Number of rows visible at once; the scroll range is the entry count minus this value, so
     * scrolling only happens with four or more entries.
     */
    private static final int rowsAmount = 3;

    /**
     * The button height is also the row pitch, so row i starts at minusButtonY + 19 * i, which
     * puts the rows at 14, 33 and 52.
     */
    private static final int buttonWidth = 19;
    private static final int buttonHeight = 19;
    private static final int minusButtonX = 59;
    private static final int minusButtonY = 14;
    private static final int plusButtonX = 134;
    private static final int plusButtonY = 14;

    /**
     * The track is 56 px tall and the scroller 15 px, so the scroller can travel 41 px.
     */
    private static final int scrollerX = 156;
    private static final int scrollerY = 14;
    private static final int scrollbarX = 156;
    private static final int scrollbarY = 14;
    private static final int scrollerWidth = 12;
    private static final int scrollerHeight = 15;
    private static final int scrollbarHeight = 56;

    /**
     * The text field spans x 78 to 134, between the minus buttons (59 to 78) and the plus buttons
     * (134 to 153).
     */
    private static final int textFieldX = 78;
    private static final int textFieldWidth = 56;

    /**
     * Hover area for the selection tooltip; bounds are exclusive, so it covers x 16 to 49 and y 16
     * to 44 relative to the background.
     */
    private static final int bookTooltipX = 15;
    private static final int bookTooltipY = 15;
    private static final int bookTooltipWidth = 35;
    private static final int bookTooltipHeight = 30;

    /**
     * The confirm and cancel buttons are 9 px square and stacked 10 px apart, at y 14 and 24.
     */
    private static final int smallButtonWidth = 9;
    private static final int smallButtonHeight = 9;
    private static final int confirmButtonX = 4;
    private static final int confirmButtonY = 14;
    private static final int cancelButtonX = 4;
    private static final int cancelButtonY = 24;

    /**
     * Where the level cost and the lapis cost numbers are drawn, relative to the background
     * corner.
     */
    private static final int enchantmentCostX = 20;
    private static final int enchantmentCostY = 64;
    private static final int lapisCostX = 40;
    private static final int lapisCostY = 64;

    /**
     * Plain RGB values with no alpha byte, passed straight to the text drawing calls.
     */
    private static final int WHITE_COLOR = 0xFFFFFF;
    private static final int GREEN_COLOR = 0x80FF20;
    private static final int RED_COLOR = 0xFF6060;
    private static final int BLUE_COLOR = 0x0748F9;

    /**
     * Pairs an enchantment holder with a level. In availableEnchantments the level is the maximum
     * taken from the shelves. In selectedEnchantments it is the chosen level, changed in place by
     * the plus and minus buttons.
     */
    @Environment(EnvType.CLIENT)
    class EnchantmentWithLevel {
        public class_6880<class_1887> enchantment;
        public int level;

        public EnchantmentWithLevel(class_6880<class_1887> enchantment, int level) {
            this.enchantment = enchantment;
            this.level = level;
        }
    }

    /**
     * Background drawn at the full field_2792 by field_2779 size in method_2389; the other
     * textures are button faces and icons passed to Button.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/container/advanced_enchanting_screen.png");
    private static final class_2960 PLUS_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/plus.png");
    private static final class_2960 MINUS_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/minus.png");
    private static final class_2960 TEXT_FIELD_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/text_field.png");
    private static final class_2960 BUTTON_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button.png");
    private static final class_2960 BUTTON_HIGHLIGHTED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_highlighted.png");
    private static final class_2960 BUTTON_PRESSED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_selected.png");
    private static final class_2960 BUTTON_DISABLED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_disabled.png");
    private static final class_2960 BUTTON_SMALL_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_small.png");
    private static final class_2960 BUTTON_SMALL_HIGHLIGHTED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_small_highlighted.png");
    private static final class_2960 BUTTON_SMALL_PRESSED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_small_selected.png");
    private static final class_2960 BUTTON_SMALL_DISABLED_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/button_small_disabled.png");
    private static final class_2960 CONFIRM_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/confirm.png");
    private static final class_2960 CANCEL_TEXTURE = class_2960.method_60655("advanced_enchanting", "textures/gui/sprites/container/advanced_enchanting_screen/cancel.png");

    /**
     * Built in method_25426, so drawBook must not run before initialisation.
     */
    private class_557 bookModel;
    private static final class_2960 BOOK_TEXTURE = class_2960.method_60656("textures/entity/enchanting_table_book.png");

    /**
     * The "next" values are advanced in doTick, and the plain values keep the previous tick's
     * values, so drawBook can interpolate between the two by the partial tick.
     */
    public float nextPageAngle;
    public float pageAngle;
    public float approximatePageAngle;
    public float pageRotationSpeed;
    public float nextPageTurningSpeed;
    public float pageTurningSpeed;
    private final class_5819 random = class_5819.method_43047();

    public int ticks;
    /**
     * Scroller position from 0 (top) to 1 (bottom). The scroll and drag handlers write it, and
     * together with the entry count it decides topRow and the scroller's pixel offset.
     */
    private float scrollPosition;
    /**
     * Set by a press inside the scrollbar track and read by the drag handler, so dragging only
     * moves the scroller when the drag began on the track.
     */
    private boolean scrollbarClicked;
    private static final class_2960 SCROLLER_TEXTURE = class_2960.method_60656("container/loom/scroller");
    private static final class_2960 SCROLLER_DISABLED_TEXTURE = class_2960.method_60656("container/loom/scroller_disabled");

    Button confirmButton;
    Button cancelButton;
    Button firstRowMinusButton;
    Button secondRowMinusButton;
    Button thirdRowMinusButton;
    Button firstRowPlusButton;
    Button secondRowPlusButton;
    Button thirdRowPlusButton;

    /**
     * buttons holds all eight and receives every press and release. nonRowButtons is drawn
     * whenever canEnchant holds. rowButtons.get(i) holds the minus and plus buttons of row i and
     * is drawn only when that row has an entry.
     */
    List<Button> buttons;
    List<Button> nonRowButtons;
    List<List<Button>> rowButtons;

    /**
     * Index in availableEnchantments of the entry shown in the first row. Scrolling keeps it
     * between 0 and size - 3 when there are more than three entries; otherwise it stays 0.
     */
    private int topRow = 0;

    /**
     * Last slot 0 stack seen by the tick override. A difference from the live slot is what
     * triggers onStackChanged and the page flip.
     */
    class_1799 stack = class_1799.field_8037;

    /**
     * At most one entry per enchantment, because increaseOrAdd only adds when indexOf finds none,
     * and every level is at least 1, because decreaseOrRemove removes an entry at level 1. Costs
     * and the payload are derived from this list.
     */
    List<EnchantmentWithLevel> selectedEnchantments = new ArrayList<>();
    List<EnchantmentWithLevel> availableEnchantments = new ArrayList<>();

    /**
     * Enchantment id mapped to the level offered by nearby shelves; it stays null when the handler
     * does not implement EnchantmentScreenHandlerMixinAccess.
     */
    Map<class_2960, Integer> shelvesEnchantments;

    /**
     * The list is rebuilt only when the shelf map exists and the stack is not empty; otherwise the
     * previous list is kept and only the scroll state and the selection are reset. Entry order
     * follows the map's iteration order.
     */
    private void onStackChanged() {
        if (shelvesEnchantments != null && !stack.method_7960()) {
            // For each shelf enchantment that fits the stack create an EnchantmentWithLevel instance
            availableEnchantments = new ArrayList<>();
            // Ids are resolved through the current world's enchantment registry, so the map stores
            // only ids and levels.
            class_2378<class_1887> registry = field_22787.field_1687.method_30349().method_30530(class_7924.field_41265);
            shelvesEnchantments.forEach((id, level) -> {
                class_6880<class_1887> e = registry.method_47983(registry.method_10223(id));
                // An entry is kept when the stack can take that enchantment in the ACCEPTABLE
                // context; a stack of item class_1802.field_8529 keeps every shelf enchantment.
                if (stack.canBeEnchantedWith(e, EnchantingContext.ACCEPTABLE) || stack.method_31574(class_1802.field_8529)) {
                    availableEnchantments.add(new EnchantmentWithLevel(e, level));
                }
            });
        }

        // Reset position of the scroller, the topRow and no selected enchantments
        topRow = 0;
        scrollPosition = 0;
        selectedEnchantments.clear();
    }

    /**
     * Returns an empty list when nothing is selected. Otherwise the first line is the slot 0
     * item's name, styled with class_124.field_1075, followed by one line per selection giving its
     * name and level.
     */
    private List<class_2561> getSelectedEnchantmentsTooltip() {
        List<class_2561> list = Lists.newArrayList();
        class_1799 itemStack = field_2797.method_7611(0).method_7677();
        if (!selectedEnchantments.isEmpty()) {
            class_2561 itemName = class_2561.method_54155(itemStack.method_7964());
            list.add(itemName.method_27661().method_27692(class_124.field_1075));
            for (EnchantmentWithLevel selected : selectedEnchantments) {
                list.add(class_1887.method_8179(selected.enchantment, selected.level));
            }
        }
        return list;
    }

    /**
     * Builds the id-to-level map used for costs and the payload. orElseThrow fails if a holder
     * carries no registry key. Two entries with the same id would overwrite each other, but the
     * selection never holds such duplicates.
     */
    private Map<class_2960, Integer> convert(List<EnchantmentWithLevel> input) {
        Map<class_2960, Integer> map = new HashMap<>();
        for (EnchantmentWithLevel entry : input) {
            class_2960 id = entry.enchantment.method_40230().map(class_5321::method_29177).orElseThrow();
            map.put(id, entry.level);
        }
        return map;
    }

    /**
     * Repeats the condition behind confirmButton.isDisabled before sending. Example: a level cost
     * of 5 with 4 player levels blocks the send unless method_7337 holds for the player. Nothing
     * changes locally; the selection stays until cancel is pressed or the slot 0 stack changes.
     */
    private void onConfirmButtonClick() {
        int levelCost = AdvancedEnchantingCosts.getEnchantmentLevelCost(convert(selectedEnchantments));
        int lapisCost = AdvancedEnchantingCosts.getEnchantmentLapisCost(convert(selectedEnchantments));

        // Does the player have enough experience levels and lapis lazuli to apply the enchantments?
        if ((field_22787.field_1724.field_7520 >= levelCost && field_2797.method_7611(1).method_7677().method_7947() >= lapisCost) || field_22787.field_1724.method_7337()) {
            class_1799 itemStack = field_2797.method_7611(0).method_7677();
            if (!selectedEnchantments.isEmpty() && !itemStack.method_7960()) {

                // Send the AdvancedEnchantingApplyPayload to the server to apply the selected enchantments
                ClientPlayNetworking.send(new AdvancedEnchantingApplyPayload(convert(selectedEnchantments)));
            }
        }
    }

    private void onCancelButtonClick() {
        // Deselect all selected enchantments
        selectedEnchantments.clear();
    }

    // The index of the same enchantment without taken into account its level is returned
    int indexOf(List<EnchantmentWithLevel> list, EnchantmentWithLevel e) {
        // Linear scan that compares holders with equals and stops at the first match; -1 means the
        // enchantment is absent.
        int index = -1;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).enchantment.equals(e.enchantment)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // An enchantment is compatible if it can be combined with every other selected enchantment
    boolean isCompatible(EnchantmentWithLevel e1) {
        // The candidate is skipped when compared with itself, so an enchantment that is already
        // selected stays compatible. An empty selection makes every candidate compatible. Example:
        // with A selected, B fails if method_60033(B, A) is false.
        for (EnchantmentWithLevel e2 : selectedEnchantments) {
            if (!e1.enchantment.equals(e2.enchantment) &&
                    !class_1887.method_60033(e1.enchantment, e2.enchantment)) {
                return false;
            }
        }
        return true;
    }

    // True if the enchantment is not selected yet or its selected level is below the level available on the shelves
    boolean canIncreaseLevel(EnchantmentWithLevel e1) {
        // The limit comes from the matching entry in availableEnchantments. Example: selected
        // level 2 against shelf level 3 gives true, and at level 3 it gives false.
        int index = indexOf(selectedEnchantments, e1);
        if (index != -1) {
            int currentLevel = selectedEnchantments.get(index).level;
            int maxLevel = availableEnchantments.get(indexOf(availableEnchantments, e1)).level;
            return currentLevel < maxLevel;
        } else {
            // If the enchantment is not in the list, then it can be increased
            return true;
        }
    }

    // True if the enchantment is currently selected
    boolean canDecreaseOrRemove(EnchantmentWithLevel e) {
        int index = indexOf(selectedEnchantments, e);
        if (index != -1) {
            // If the enchantment is in the list, then it can be decreased or removed
            return true;
        } else {
            return false;
        }
    }

    private void increaseOrAdd(EnchantmentWithLevel e1) {
        if (indexOf(selectedEnchantments, e1) != -1) {
            if (canIncreaseLevel(e1)) {
                selectedEnchantments.get(indexOf(selectedEnchantments, e1)).level += 1;
            }
        } else {
            // If the enchantment is not currently selected, try adding it with level 1
            if (isCompatible(e1)) {
                // A new object is added instead of e1, so raising the selected level in place
                // never changes the available entry, which keeps showing the shelf maximum.
                selectedEnchantments.add(new EnchantmentWithLevel(e1.enchantment, 1));
            }
        }
    }

    /**
     * Example: level 2 drops to 1 on one click, and the next click removes the entry; an
     * enchantment that is not selected is left alone.
     */
    private void decreaseOrRemove(EnchantmentWithLevel e) {
        int index = indexOf(selectedEnchantments, e);
        if (canDecreaseOrRemove(e)) {
            // If the enchantment is currently selected, decrease its level by 1 if the current level is larger than 1,
            // if it is equal to 1 then remove the enchantment from the selected enchantments
            if (selectedEnchantments.get(index).level > 1) {
                selectedEnchantments.get(index).level -= 1;
            } else {
                selectedEnchantments.remove(index);
            }
        }
    }

    public AdvancedEnchantingScreen(class_1718 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);

        // Gets the enchantments present on shelves near the enchanting table
        if (handler instanceof EnchantmentScreenHandlerMixinAccess access) {
            shelvesEnchantments = access.advanced_enchanting$getEnchantmentsFromShelves();
        }
    }

    private void addReturnButtonWidget() {
        int buttonHeight = 20;
        int buttonWidth = 80;

        // The right edge of the 80 px button lines up with the background's right edge. Example: a
        // width of 400 and a background of 176 give 200 + 88 - 80 = 208. The y value puts it 20 px
        // above the background top.
        int buttonX = this.field_22789 / 2 + this.field_2792 / 2 - buttonWidth;
        int buttonY = this.field_22790 / 2 - this.field_2779 / 2 - buttonHeight;

        // Place the button just above the top right corner of the background
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Random"), button -> {
            // Switch back to the vanilla enchanting screen
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                // Opens a class_486 on the player's current field_7512, cast to class_1718, so the
                // same handler and its slots are kept, with the literal title "Enchant".
                client.method_1507(
                        new class_486(
                                (class_1718) client.field_1724.field_7512,
                                client.field_1724.method_31548(),
                                class_2561.method_43470("Enchant")
                        )
                );
            }
        }).method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431());
    }

    /**
     * Runs once per tick from the tick override and advances the book animation values that
     * drawBook interpolates.
     */
    public void doTick() {
        class_1799 itemStack = this.field_2797.method_7611(0).method_7677();
        if (!class_1799.method_7973(itemStack, this.stack)) {
            // Only when the slot 0 item differs from the stored stack: it adds the difference of
            // two method_43048(4) draws to approximatePageAngle, repeating until nextPageAngle
            // lies more than 1 away from it, so the page target always jumps.
            do {
                this.approximatePageAngle += this.random.method_43048(4) - this.random.method_43048(4);
            } while (this.nextPageAngle <= this.approximatePageAngle + 1.0F && this.nextPageAngle >= this.approximatePageAngle - 1.0F);
        }

        this.ticks++;
        // Saves this tick's starting values as the "previous" half of each interpolation pair.
        this.pageAngle = this.nextPageAngle;
        this.pageTurningSpeed = this.nextPageTurningSpeed;
        boolean hasPower = false;

        // The book opens while any of the first three entries of field_2797.field_7808 is
        // non-zero, and closes otherwise.
        for(int i = 0; i < 3; ++i) {
            if (this.field_2797.field_7808[i] != 0) {
                hasPower = true;
                break;
            }
        }

        if (hasPower) {
            this.nextPageTurningSpeed += 0.2F;
        } else {
            this.nextPageTurningSpeed -= 0.2F;
        }

        // Example: a speed of 0.9 plus 0.2 gives 1.1, which is clamped to 1.0, so the book never
        // opens past fully.
        this.nextPageTurningSpeed = class_3532.method_15363(this.nextPageTurningSpeed, 0.0F, 1.0F);
        // Example: approximate 5 and next 3 give 2 * 0.4 = 0.8, clamped to 0.2; from a rotation
        // speed of 0 that becomes 0.18, which is added to nextPageAngle.
        float pageAngleDelta = (this.approximatePageAngle - this.nextPageAngle) * 0.4F;
        pageAngleDelta = class_3532.method_15363(pageAngleDelta, -0.2F, 0.2F);
        this.pageRotationSpeed += (pageAngleDelta - this.pageRotationSpeed) * 0.9F;
        this.nextPageAngle += this.pageRotationSpeed;
    }

    @Override
    public void method_37432() {
        super.method_37432();

        // doTick sees the changed item before it is stored, and turns the page.
        doTick();

        // The stack is replaced before onStackChanged runs, so the rebuild sees the new item and
        // the next tick finds no difference.
        class_1799 itemStack = field_2797.method_7611(0).method_7677();
        if (!class_1799.method_7973(itemStack, stack)) {
            stack = itemStack;
            onStackChanged();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.bookModel = new class_557(this.field_22787.method_31974().method_32072(class_5602.field_27685));

        // Add a button to redirect back to the original enchantment screen
        addReturnButtonWidget();

        // Top-left corner of the centered background. Example: a width of 400 and a background of
        // 176 give x = 112.
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;

        // Create all the buttons
        confirmButton = new Button(
                x + confirmButtonX, y + confirmButtonY,
                smallButtonWidth, smallButtonHeight,
                BUTTON_SMALL_TEXTURE,
                BUTTON_SMALL_DISABLED_TEXTURE,
                BUTTON_SMALL_HIGHLIGHTED_TEXTURE,
                BUTTON_SMALL_PRESSED_TEXTURE,
                CONFIRM_TEXTURE);
        confirmButton.onClick = this::onConfirmButtonClick;
        // Disabled when nothing is selected, or when levels or slot 1 count fall short of the
        // costs while method_7337 is false. The lambda is evaluated again each time it is queried,
        // so it tracks the current selection.
        confirmButton.isDisabled =
                () -> (
                        (field_22787.field_1724.field_7520 < AdvancedEnchantingCosts.getEnchantmentLevelCost(convert(selectedEnchantments))
                                || field_2797.method_7611(1).method_7677().method_7947() < AdvancedEnchantingCosts.getEnchantmentLapisCost(convert(selectedEnchantments)))
                                && !field_22787.field_1724.method_7337()
                ) || selectedEnchantments.isEmpty();


        cancelButton = new Button(
                x + cancelButtonX, y + cancelButtonY,
                smallButtonWidth, smallButtonHeight,
                BUTTON_SMALL_TEXTURE,
                BUTTON_SMALL_DISABLED_TEXTURE,
                BUTTON_SMALL_HIGHLIGHTED_TEXTURE,
                BUTTON_SMALL_PRESSED_TEXTURE,
                CANCEL_TEXTURE);
        cancelButton.onClick = this::onCancelButtonClick;
        cancelButton.isDisabled =
                () -> {
                    return selectedEnchantments.isEmpty();
                };

        firstRowMinusButton = new Button(
                x + minusButtonX, y + minusButtonY,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                MINUS_TEXTURE);
        // Row buttons act on the entry at topRow + row, so after scrolling the same button edits a
        // different enchantment.
        firstRowMinusButton.onClick =
                () -> {
                    decreaseOrRemove(availableEnchantments.get(topRow));
                };
        firstRowMinusButton.isDisabled =
                () -> {
                    // The size check comes first so get is never reached for a missing row.
                    // Example: with two entries, the third row's size <= 2 test disables it
                    // without indexing.
                    return availableEnchantments.size() <= 0 || !canDecreaseOrRemove(availableEnchantments.get(topRow));
                };

        secondRowMinusButton = new Button(
                x + minusButtonX, y + minusButtonY + buttonHeight,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                MINUS_TEXTURE);
        secondRowMinusButton.onClick =
                () -> {
                    decreaseOrRemove(availableEnchantments.get(topRow + 1));
                };
        secondRowMinusButton.isDisabled =
                () -> {
                    return availableEnchantments.size() <= 1 || !canDecreaseOrRemove(availableEnchantments.get(topRow + 1));
                };

        thirdRowMinusButton = new Button(
                x + minusButtonX, y + minusButtonY + buttonHeight * 2,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                MINUS_TEXTURE);
        thirdRowMinusButton.onClick =
                () -> {
                    decreaseOrRemove(availableEnchantments.get(topRow + 2));
                };
        thirdRowMinusButton.isDisabled =
                () -> {
                    return availableEnchantments.size() <= 2 || !canDecreaseOrRemove(availableEnchantments.get(topRow + 2));
                };

        firstRowPlusButton = new Button(
                x + plusButtonX, y + plusButtonY,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                PLUS_TEXTURE);
        firstRowPlusButton.onClick =
                () -> {
                    increaseOrAdd(availableEnchantments.get(topRow));
                };
        firstRowPlusButton.isDisabled =
                () -> {
                    // The plus button is disabled when the row has no entry, the selected level
                    // has reached the shelf level, or the enchantment clashes with something
                    // already selected.
                    return availableEnchantments.size() <= 0 || !canIncreaseLevel(availableEnchantments.get(topRow)) || !isCompatible(availableEnchantments.get(topRow));
                };

        secondRowPlusButton = new Button(
                x + plusButtonX, y + plusButtonY + buttonHeight,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                PLUS_TEXTURE);
        secondRowPlusButton.onClick =
                () -> {
                    increaseOrAdd(availableEnchantments.get(topRow + 1));
                };
        secondRowPlusButton.isDisabled =
                () -> {
                    return availableEnchantments.size() <= 1 || !canIncreaseLevel(availableEnchantments.get(topRow + 1)) || !isCompatible(availableEnchantments.get(topRow + 1));
                };

        thirdRowPlusButton = new Button(
                x + plusButtonX, y + plusButtonY + buttonHeight * 2,
                buttonWidth, buttonHeight,
                BUTTON_TEXTURE,
                BUTTON_DISABLED_TEXTURE,
                BUTTON_HIGHLIGHTED_TEXTURE,
                BUTTON_PRESSED_TEXTURE,
                PLUS_TEXTURE);
        thirdRowPlusButton.onClick =
                () -> {
                    increaseOrAdd(availableEnchantments.get(topRow + 2));
                };
        thirdRowPlusButton.isDisabled =
                () -> {
                    return availableEnchantments.size() <= 2 || !canIncreaseLevel(availableEnchantments.get(topRow + 2)) || !isCompatible(availableEnchantments.get(topRow + 2));
                };

        // Add the created Buttons to lists to control their rendering and actions
        buttons = new ArrayList<>();
        buttons.add(confirmButton);
        buttons.add(cancelButton);
        buttons.add(firstRowMinusButton);
        buttons.add(secondRowMinusButton);
        buttons.add(thirdRowMinusButton);
        buttons.add(firstRowPlusButton);
        buttons.add(secondRowPlusButton);
        buttons.add(thirdRowPlusButton);

        nonRowButtons = new ArrayList<>();
        nonRowButtons.add(cancelButton);
        nonRowButtons.add(confirmButton);

        rowButtons = new ArrayList<>();
        List<Button> firstRow = new ArrayList<>();
        firstRow.add(firstRowMinusButton);
        firstRow.add(firstRowPlusButton);
        rowButtons.add(firstRow);
        List<Button> secondRow = new ArrayList<>();
        secondRow.add(secondRowMinusButton);
        secondRow.add(secondRowPlusButton);
        rowButtons.add(secondRow);
        List<Button> thirdRow = new ArrayList<>();
        thirdRow.add(thirdRowMinusButton);
        thirdRow.add(thirdRowPlusButton);
        rowButtons.add(thirdRow);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // The hover tooltips come after the base draw and method_2380, and only while canEnchant
        // holds.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        method_2380(context, mouseX, mouseY);

        if (canEnchant()) {
            if (mouseX > field_2776 + bookTooltipX && mouseX < field_2776 + bookTooltipX + bookTooltipWidth && mouseY > field_2800 + bookTooltipY && mouseY < field_2800 + bookTooltipY + bookTooltipHeight) {
                context.method_51434(field_22793, getSelectedEnchantmentsTooltip(), mouseX, mouseY);
            }

            // Rows are 19 pixels high and start 14 pixels below the top of the background
            for (int i = 0; i < rowsAmount && availableEnchantments.size() > topRow + i; ++i) {
                // Hovering over row i's text field, x 78 to 134 and y 14 + 19i to 14 + 19(i + 1)
                // exclusive, shows the full name and level, which the field itself may clip.
                if (mouseX > field_2776 + textFieldX && mouseX < field_2776 + textFieldX + textFieldWidth && mouseY > field_2800 + minusButtonY + i * buttonHeight && mouseY < field_2800 + minusButtonY + buttonHeight * (i + 1)) {
                    class_6880<class_1887> e = availableEnchantments.get(topRow + i).enchantment;
                    int level = availableEnchantments.get(topRow + i).level;
                    String name = class_1887.method_8179(e, level).getString();
                    context.method_51438(field_22793, class_2561.method_30163(name), mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Interpolates the turning speed and the page angle between the previous and next tick values
     * by delta. Example: 0.4 and 0.6 at delta 0.5 give 0.5. The pose push and pop must stay
     * paired, and method_51452 runs before the pop.
     */
    private void drawBook(class_332 context, int x, int y, float delta) {
        float turningSpeed = class_3532.method_16439(delta, this.pageTurningSpeed, this.nextPageTurningSpeed);
        float angle = class_3532.method_16439(delta, this.pageAngle, this.nextPageAngle);
        class_308.method_34742();
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 33.0F, y + 31.0F, 100.0F);
        context.method_51448().method_22905(-40.0F, 40.0F, 40.0F);
        context.method_51448().method_22907(class_7833.field_40714.rotationDegrees(25.0F));
        context.method_51448().method_46416((1.0F - turningSpeed) * 0.2F, (1.0F - turningSpeed) * 0.1F, (1.0F - turningSpeed) * 0.25F);
        // Example: a turning speed of 1 gives -90 degrees, and a turning speed of 0 gives -180
        // degrees.
        float rotation = -(1.0F - turningSpeed) * 90.0F - 90.0F;
        context.method_51448().method_22907(class_7833.field_40716.rotationDegrees(rotation));
        context.method_51448().method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        // Both page flip values are clamped to the 0 to 1 range before they are passed to the
        // model.
        float leftFlip = class_3532.method_15363(class_3532.method_22450(angle + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
        float rightFlip = class_3532.method_15363(class_3532.method_22450(angle + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);
        this.bookModel.method_17073(0.0F, leftFlip, rightFlip, turningSpeed);
        class_4588 vertexConsumer = context.method_51450().getBuffer(this.bookModel.method_23500(BOOK_TEXTURE));
        this.bookModel.method_60879(context.method_51448(), vertexConsumer, 15728880, class_4608.field_21444);

        context.method_51452();
        context.method_51448().method_22909();
        class_308.method_24211();
    }

    @Override
    protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        context.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);

        drawBook(context, x, y, deltaTicks);

        // Position 0..1 moves the scroller 0..41 px down from scrollerY, the track's 56 - 15.
        int scrollOffset = (int) (41.0F * scrollPosition);
        // The enabled scroller appears only when there is something to scroll, meaning more than
        // three entries.
        class_2960 scrollerTexture = canEnchant() && availableEnchantments.size() > rowsAmount ? SCROLLER_TEXTURE : SCROLLER_DISABLED_TEXTURE;
        context.method_52706(scrollerTexture, x + scrollerX, y + scrollerY + scrollOffset, scrollerWidth, scrollerHeight);

        if (canEnchant()) {
            nonRowButtons.forEach(b -> b.draw(context, mouseX, mouseY));

            // At most three rows are drawn, and the loop stops early when the list ends before
            // topRow + 3.
            for (int i = 0; i < rowsAmount && availableEnchantments.size() > topRow + i; ++i) {
                rowButtons.get(i).forEach(button -> button.draw(context, mouseX, mouseY));

                context.method_25290(TEXT_FIELD_TEXTURE, x + textFieldX, y + buttonHeight * i + minusButtonY, 0.0F, 0.0F, textFieldWidth, buttonHeight, textFieldWidth, buttonHeight);
                class_6880<class_1887> e = availableEnchantments.get(topRow + i).enchantment;
                int level = availableEnchantments.get(topRow + i).level;
                String name = class_1887.method_8179(e, level).getString();
                // The name is clipped to the field inset by 2 px on each side, from x + 80 to x +
                // 132, across the row's 19 px height.
                class_339.method_52718(
                        context, field_22793, class_2561.method_30163(name), x + textFieldX + 2, y + buttonHeight * i + minusButtonY, x + textFieldX + 2 + textFieldWidth - 4, y + buttonHeight * i + minusButtonY + buttonHeight, WHITE_COLOR
                );
            }

            // Costs are recomputed each frame from the current selection; the number turns red
            // only when the player is short and method_7337 is false.
            int levelCost = AdvancedEnchantingCosts.getEnchantmentLevelCost(convert(selectedEnchantments));
            int levelColor = field_22787.field_1724.field_7520 < levelCost && !field_22787.field_1724.method_7337() ? RED_COLOR : GREEN_COLOR;
            context.method_25303(field_22793, String.valueOf(levelCost), x + enchantmentCostX, y + enchantmentCostY, levelColor);

            int lapisCost = AdvancedEnchantingCosts.getEnchantmentLapisCost(convert(selectedEnchantments));
            int lapisColor = field_2797.method_7611(1).method_7677().method_7947() < lapisCost && !field_22787.field_1724.method_7337() ? RED_COLOR : BLUE_COLOR;
            context.method_25303(field_22793, String.valueOf(lapisCost), x + lapisCostX, y + lapisCostY, lapisColor);
        }
    }

    /**
     * Gates the row and button drawing, the cost labels and the hover tooltips. It depends on the
     * stored stack, not on the live slot, so it follows the tick override.
     */
    private boolean canEnchant() {
        return !stack.method_7960() && stack.method_7923() && !availableEnchantments.isEmpty();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always returns true, so the scroll is consumed even when there is nothing to scroll.
        int count = availableEnchantments.size();

        if (count > rowsAmount) {
            // One scroll step moves by one hidden row's share. Example: 7 entries give 4 hidden
            // rows, so 1.0 moves the position by 0.25, from 0.5 to 0.25, and topRow becomes
            // (int)(1 + 0.5) = 1.
            float scrollDelta = (float) verticalAmount / (count - rowsAmount);
            scrollPosition = class_3532.method_15363(scrollPosition - scrollDelta, 0.0f, 1.0f);
            // The position is scaled by the hidden rows, count - 3. With 7 entries, position 0.75
            // gives (int)(3 + 0.5) = 3.
            topRow = Math.max((int)(scrollPosition * (count - rowsAmount) + 0.5f), 0);
            // Caps topRow so the three visible rows always exist; with 7 entries the maximum is 4.
            topRow = Math.min(topRow, availableEnchantments.size() - rowsAmount);
        }

        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Every button gets the press, including row buttons that are not drawn; the press then
        // goes on to the superclass.
        buttons.forEach(b -> b.onMouseClicked(mouseX, mouseY));

        scrollbarClicked = false;

        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;

        // Start dragging the scroller if the mouse cursor is on the scrollbar
        if (mouseX >= x + scrollerX && mouseX < x + scrollerX + scrollerWidth && mouseY >= y + scrollerY) {
            if (mouseX < x + scrollerX + scrollerWidth && mouseY < y + scrollerY + scrollbarHeight) scrollbarClicked = true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Let every button handle the mouse release
        buttons.forEach(b -> b.onMouseReleased(mouseX, mouseY));

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        int count = availableEnchantments.size();

        if (scrollbarClicked) {
            if (count > rowsAmount) {
                int scrollTop = field_2800 + 12;
                int scrollBottom = scrollTop + scrollbarHeight;
                float halfScrollerHeight = scrollerHeight / 2.0F;

                // The scroller's center maps to 0..1 over 56 - 15 = 41 px. Example: a mouseY of
                // field_2800 + 12 + 7.5 + 20.5 gives 0.5, and with 7 entries topRow = (int)(2 +
                // 0.5) = 2.
                scrollPosition = ((float) mouseY - scrollTop - halfScrollerHeight) / (scrollBottom - scrollTop - halfScrollerHeight * 2);
                scrollPosition = class_3532.method_15363(scrollPosition, 0.0f, 1.0f);

                topRow = Math.max((int)(scrollPosition * (count - rowsAmount) + 0.5f), 0);
                topRow = Math.min(topRow, availableEnchantments.size() - rowsAmount);

                return true;
            }
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
