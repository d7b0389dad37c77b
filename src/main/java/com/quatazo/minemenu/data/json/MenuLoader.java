/*
 * Moves the menu tree between a JSON file and RadialMenu with Gson: loading swaps in a new tree,
 * saving writes RadialMenu.main, and failures are only logged.
 */
package com.quatazo.minemenu.data.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quatazo.minemenu.Constants;
import com.quatazo.minemenu.data.menu.Category;
import com.quatazo.minemenu.data.menu.RadialMenu;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

/** Reads and writes the menu's main category as JSON. */
public class MenuLoader {
    private static final Gson GSON = new Gson();

    public static void load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Category main = GSON.fromJson(reader, Category.class);
            // An empty file leaves the menu as it is.
            if (main != null) {
                // active is reset as well, so the screen shows the new root rather than a category
                // from the old tree.
                RadialMenu.main = RadialMenu.active = main;
            }
        } catch (IOException | JsonParseException e) {
            Constants.LOG.error("Failed to load the menu {}", file, e);
        }
    }

    public static void save(File file) {
        try {
            // Creates folders such as world/minemenu on a first save; writeString then replaces
            // any older content.
            Files.createDirectories(file.toPath().getParent());
            Files.writeString(file.toPath(), GSON.toJson(RadialMenu.main));
        } catch (IOException e) {
            Constants.LOG.error("Failed to save the menu {}", file, e);
        }
    }
}
