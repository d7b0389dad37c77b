/*
 * Edits copies of one category's two colours, and writes them back and saves the whole menu only
 * when done() runs.
 */
package com.quatazo.minemenu.gui;

import com.quatazo.minemenu.MineMenuCommon;
import com.quatazo.minemenu.data.json.MenuLoader;
import com.quatazo.minemenu.data.menu.Category;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Edits a category's colours (ARGB); one left {@code null} inherits the config default. */
public class CategoryEditorScreen extends Screen {
    private final Category category;
    public Integer menuColor;
    public Integer selectColor;

    public CategoryEditorScreen(Category category) {
        this.category = category;
        // These are copies, so closing the editor without done() leaves the category unchanged.
        menuColor = category.menuColor;
        selectColor = category.selectColor;
    }

    /** Applies the colours, saves the menu and closes the editor. */
    public void done() {
        category.menuColor = menuColor;
        category.selectColor = selectColor;
        // Saves RadialMenu.main, the whole tree, to the current menu file, not just this category.
        MenuLoader.save(MineMenuCommon.menuFile);
        Minecraft.getInstance().gui.setScreen(null);
    }
}
