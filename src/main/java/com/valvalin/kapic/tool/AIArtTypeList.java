package com.valvalin.kapic.tool;

import java.util.List;

/** The tag list reply. */
public class AIArtTypeList {
    private List<AIArtType> data;

    public List<AIArtType> getData() {
        return data;
    }
}
