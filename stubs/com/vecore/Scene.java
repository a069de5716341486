// Stand-in for the closed vecore video engine: one scene of the timeline (its media and background).
package com.vecore;

import com.vecore.models.MediaObject;

import java.util.ArrayList;
import java.util.List;

public class Scene {
    private final List<MediaObject> mediaList = new ArrayList<>();
    private int backgroundColor;

    public void addMedia(MediaObject media) {
        mediaList.add(media);
    }

    public List<MediaObject> getAllMedia() {
        return mediaList;
    }

    public void setBackground(int color) {
        backgroundColor = color;
    }

    public Scene copy() {
        Scene scene = new Scene();
        for (MediaObject media : mediaList) {
            scene.addMedia(media.copy());
        }
        scene.backgroundColor = backgroundColor;
        return scene;
    }
}
