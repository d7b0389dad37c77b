/*
 * Shared static menu state: main is the tree that gets saved and active is the category shown;
 * getActiveArray returns active's own array, not a copy.
 */
package com.quatazo.minemenu.data.menu;

/** The loaded menu: its main category and the category shown now. */
public class RadialMenu {
    public static Category main = new Category();
    public static Category active = main;

    /** Starts a new empty main category and shows it. */
    public static void clear() {
        main = active = new Category();
    }

    public static MenuItem[] getActiveArray() {
        return active.items;
    }
}
