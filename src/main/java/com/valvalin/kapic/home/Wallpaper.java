package com.valvalin.kapic.home;

/** An item of a template list (wallpaper, avatar, blessing): its name and picture. */
public class Wallpaper {
    private String name;
    private String picPath;

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }
}
