/*
 * Presses and releases key mappings by name for key items, and remembers which ones it pressed so
 * that releaseAll can let them all go.
 */
package com.quatazo.minemenu.helper;

import com.quatazo.minemenu.Constants;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/** Holds key mappings down for the menu's key items. */
public class KeyEmulator {
    private static final Set<KeyMapping> HELD = new HashSet<>();

    /** Holds the named key mapping down, or releases it when already held. */
    public static void toggle(String name) {
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            // The first mapping with that name wins; a null or unknown name only logs a warning.
            if (mapping.getName().equals(name)) {
                // Down when newly held; up when it was held already.
                mapping.setDown(HELD.add(mapping) || !HELD.remove(mapping));
                return;
            }
        }
        Constants.LOG.warn("Unknown key mapping {}", name);
    }

    public static void releaseAll() {
        HELD.forEach(mapping -> mapping.setDown(false));
        HELD.clear();
    }
}
