package com.valvalin.kapic.face;

/** A face-swap template: its name and picture. */
public class AEImageBean {
    private String name;
    private String picPath;

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }
}
