package com.dalrivio.music.bean;

import com.dalrivio.common.download.BaseDownload;
import com.dalrivio.music.db.entity.Music;
import com.dalrivio.music.utils.MusicPathUtils;

/**
 * A track in the lists: the server's data, where its file is (or goes when downloaded), its
 * download state, and whether it is a favourite, how often it was used and its category.
 */
public class MusicInfo extends BaseDownload {
    private final NetworkData networkData;
    private String localPath;
    private boolean collect = false;
    private int browsed = 0;
    private String category;

    public MusicInfo(NetworkData networkData) {
        this.networkData = networkData;
        this.localPath = MusicPathUtils.INSTANCE.getMusicPath(networkData.getId());
    }

    public MusicInfo(Music music) {
        this(new NetworkData(music));
        collect = music.getCollect();
        browsed = music.getBrowsed();
        category = music.getCategory();
    }

    public NetworkData getNetworkData() {
        return networkData;
    }

    /**
     * The address the file is downloaded from.
     */
    public String getUrl() {
        return networkData.getFile();
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getBrowsed() {
        return browsed;
    }

    public void setBrowsed(int browsed) {
        this.browsed = browsed;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
