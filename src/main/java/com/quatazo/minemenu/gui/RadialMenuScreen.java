/*
 * The radial menu as one shared screen. init and removed maintain the active flag, which
 * MineMenuCommon checks before closing the screen. selectHovered and editHovered act on the slot
 * that the first active input source aims at, and closing always returns RadialMenu.active to the
 * main category. render lays the slots out clockwise from the bottom, in the category's colours.
 */
package com.quatazo.minemenu.gui;

import com.quatazo.minemenu.data.menu.Category;
import com.quatazo.minemenu.data.menu.MenuItem;
import com.quatazo.minemenu.data.menu.RadialMenu;
import com.quatazo.minemenu.helper.KeyEmulator;
import com.quatazo.minemenu.helper.RadialMenuInput;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/** The radial menu: the ten slots of the category shown, in a ring. */
public class RadialMenuScreen extends Screen {
    public static final RadialMenuScreen INSTANCE = new RadialMenuScreen();
    /** True while this is the screen shown. */
    public static boolean active;
    private static final int RADIUS = 80;

    @Override
    public void init() {
        active = true;
    }

    @Override
    public void removed() {
        active = false;
        RadialMenuInput.onMenuClosed();
        RadialMenu.active = RadialMenu.main;
    }

    /** Toggles a key item's key, shows a category item's category, or adds to an empty slot. */
    public void selectHovered() {
        int index = RadialMenuInput.getHoveredIndex();
        // With no aim the index is -1 and the item null, so editHovered below then does nothing.
        MenuItem item = index >= 0 ? RadialMenu.getActiveArray()[index] : null;
        if (item == null) {
            editHovered(true);
        } else if (item.category != null) {
            RadialMenu.active = item.category;
        } else {
            // A key item whose key is null only logs an unknown mapping.
            KeyEmulator.toggle(item.key);
        }
    }

    /** Opens the item editor for the hovered slot; an empty one only when {@code addIfEmpty}. */
    public void editHovered(boolean addIfEmpty) {
        int index = RadialMenuInput.getHoveredIndex();
        if (index >= 0 && (addIfEmpty || RadialMenu.getActiveArray()[index] != null)) {
            // The editor takes RadialMenu.active before setScreen runs removed(), which resets
            // active to main, so it still edits a shown sub-category.
            Minecraft.getInstance().gui.setScreen(new ItemEditorScreen(RadialMenu.active, index));
        }
    }

    public void editCategory() {
        Minecraft.getInstance().gui.setScreen(new CategoryEditorScreen(RadialMenu.active));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Category category = RadialMenu.active;
        int hovered = RadialMenuInput.getHoveredIndex();
        for (int i = 0; i < category.items.length; i++) {
            // Slot i sits where the stick points at i * 36 degrees.
            double angle = Math.toRadians(i * 36);
            // For example, at width 320 and height 240, slot 8 (288 degrees) gives x = 160 + 76 =
            // 236 and y = 120 + 24 = 144, after truncation.
            int x = (int) (width / 2 - RADIUS * Math.sin(angle));
            int y = (int) (height / 2 + RADIUS * Math.cos(angle));
            graphics.fill(x - 20, y - 20, x + 20, y + 20, i == hovered ? category.getSelectColor() : category.getMenuColor());
            if (category.items[i] != null) {
                graphics.drawString(category.items[i].title, x - 20, y, 0xFFFFFFFF);
            }
        }
    }
}
