/*
 * Plain data that Gson maps to and from JSON; when both key and category are set, selecting the
 * slot uses the category.
 */
package com.quatazo.minemenu.data.menu;

import javax.annotation.Nullable;

/** One slot of a category: holds a key down, or shows a sub-category. */
public class MenuItem {
    public String title;
    /** The name of a key mapping, such as {@code key.sneak}. */
    @Nullable
    public String key;
    /** Set for a sub-category item, in place of the key. */
    @Nullable
    public Category category;
}
