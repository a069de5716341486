package com.valvalin.kapic.face;

/** A tab of a template list: the server's tag id and its title. */
public class TabTitle {
    private String id;
    private String title;

    public TabTitle(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
