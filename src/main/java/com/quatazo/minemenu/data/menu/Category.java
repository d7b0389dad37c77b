package com.quatazo.minemenu.data.menu;

import com.quatazo.minemenu.util.Config;

import javax.annotation.Nullable;

import net.minecraft.util.ARGB;

/**
 * A Category is the structure that stores MenuItems and, optionally, category specific data.
 * A category has 10 slots (0-9), each of which can hold an item or be empty.
 *
 * <p>{@code menuColor} and {@code selectColor} hold per-category color overrides (ARGB, Mojang's
 * {@code ARGB.color} packing). When {@code null} the category inherits the global default.</p>
 *
 * @see MenuItem
 */
public class Category {
    /**
     * Ten slots indexed 0-9; a null entry is an empty slot.
     */
    public final MenuItem[] items = new MenuItem[10];
    @Nullable
    public Integer menuColor;
    @Nullable
    public Integer selectColor;

    public int getMenuColor() {
        // A null override falls back to the config default, read again on every call so config
        // edits apply.
        return menuColor != null ? menuColor : getDefaultMenuColor();
    }

    public int getSelectColor() {
        return selectColor != null ? selectColor : getDefaultSelectColor();
    }

    /**
     * True if either color is overridden.
     */
    public boolean hasCustomColors() {
        return menuColor != null || selectColor != null;
    }

    public static int getDefaultMenuColor() {
        // Packs the four config channels into one ARGB int.
        return ARGB.color(Config.VISUAL.menuAlpha.get(), Config.VISUAL.menuRed.get(),
                Config.VISUAL.menuGreen.get(), Config.VISUAL.menuBlue.get());
    }

    public static int getDefaultSelectColor() {
        return ARGB.color(Config.VISUAL.selectAlpha.get(), Config.VISUAL.selectRed.get(),
                Config.VISUAL.selectGreen.get(), Config.VISUAL.selectBlue.get());
    }
}
