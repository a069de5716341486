package com.valvalin.kapic.tool;

/** A tag of a template type, as the tag list sends it. */
public class AIArtType {
    private String id;
    private String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
