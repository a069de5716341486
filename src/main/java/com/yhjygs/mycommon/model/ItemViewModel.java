/*
 * An unchanging tool-list entry, holding a display title and an icon resource id that are both set
 * once in the constructor.
 */
package com.yhjygs.mycommon.model;

/** A tool entry: its title and icon. */
public class ItemViewModel {
    private final String title;
    private final int iconRes;

    public ItemViewModel(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
