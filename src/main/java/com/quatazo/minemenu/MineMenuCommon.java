/*
 * Holds the mod's file paths and its per-tick logic. init places the menu folder and global menu
 * file under the config folder, loads the settings, and hooks up controller support only when
 * Controllable's classes can be found. Each client tick opens or closes the shared radial screen
 * from the combined open-button state, then lets every input source update.
 */
package com.quatazo.minemenu;

import com.quatazo.minemenu.compat.controllable.ControllableCompat;
import com.quatazo.minemenu.gui.RadialMenuScreen;
import com.quatazo.minemenu.helper.RadialMenuInput;
import com.quatazo.minemenu.util.Config;

import java.io.File;

import net.minecraft.client.Minecraft;

/** The mod's start and client tick, called by the loader. */
public class MineMenuCommon {
    public static File menuFolder;
    public static File globalMenuFile;
    public static File menuFile;

    public static void init(File configFolder) {
        menuFolder = new File(configFolder, Constants.MOD_ID);
        globalMenuFile = new File(menuFolder, "menu.json");
        // Starts on the global file; the editors save to whatever menuFile holds when they finish.
        menuFile = globalMenuFile;
        Config.load(new File(configFolder, Constants.MOD_ID + ".properties"));
        try {
            // Probing by name means ControllableCompat, which uses Controllable's types, is never
            // loaded when that mod is absent.
            Class.forName("com.mrcrayfish.controllable.Controllable");
        } catch (ClassNotFoundException e) {
            return; // Controllable is not installed.
        }
        ControllableCompat.init();
    }

    public static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        boolean held = RadialMenuInput.isOpenHeld();
        // Opens only when no screen is shown, so holding the button never replaces an editor; it
        // closes only the radial screen itself.
        if (held && mc.gui.screen() == null && mc.player != null) {
            mc.gui.setScreen(RadialMenuScreen.INSTANCE);
        } else if (!held && RadialMenuScreen.active) {
            mc.gui.setScreen(null);
        }
        RadialMenuInput.tick();
    }
}
