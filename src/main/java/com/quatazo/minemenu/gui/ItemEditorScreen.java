/*
 * Edits one slot of a given category. The constructor copies the slot's fields, and done()
 * replaces the slot with a new item or empties it, then saves the whole menu and closes.
 */
package com.quatazo.minemenu.gui;

import com.quatazo.minemenu.MineMenuCommon;
import com.quatazo.minemenu.data.json.MenuLoader;
import com.quatazo.minemenu.data.menu.Category;
import com.quatazo.minemenu.data.menu.MenuItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Edits one slot of a category. The fields hold what a user enters. */
public class ItemEditorScreen extends Screen {
    private final Category parent;
    private final int index;
    public String title = "";
    public String key;
    /** Set for a sub-category item, which then ignores the key. */
    public Category category;

    public ItemEditorScreen(Category parent, int index) {
        this.parent = parent;
        this.index = index;
        // index must lie within the category's items; callers pass a hovered index, which is 0 to
        // 9.
        MenuItem item = parent.items[index];
        if (item != null) {
            title = item.title;
            key = item.key;
            category = item.category;
        }
    }

    /** Applies the fields (a blank title empties the slot), saves and closes. */
    public void done() {
        MenuItem item = null;
        // isBlank also counts whitespace such as " " as blank, so such a title empties the slot.
        if (!title.isBlank()) {
            item = new MenuItem();
            item.title = title;
            item.key = key;
            item.category = category;
        }
        // Written into the live array, so the menu shows the change even before the save.
        parent.items[index] = item;
        MenuLoader.save(MineMenuCommon.menuFile);
        Minecraft.getInstance().gui.setScreen(null);
    }
}
