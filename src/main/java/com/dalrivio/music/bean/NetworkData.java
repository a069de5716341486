/*
 * Holds one track's server fields. They are set once through a constructor and only read back,
 * since the class has no setters. The second constructor rebuilds a track from a stored Music row,
 * which keeps only id, author, name, duration, file, cover, type and year. The remaining fields
 * get zero or empty defaults, so size, sort index, md5, update time and remark of such a track
 * carry no server values.
 */
package com.dalrivio.music.bean;

import com.dalrivio.music.db.entity.Music;

/**
 * One track as the server sends it (or as a device file reads into it): id, author (ufid), name,
 * duration in ms, file address, cover, type ("mp3"/"mp4"), year and the server's other fields.
 */
public class NetworkData {
    /**
     * The track's key: MusicInfo derives its local file path from it, and Music uses it as the
     * row's primary key.
     */
    private String id;
    private String ufid;
    private String name;
    private int duration;
    private String file;
    private String cover;
    private String type;
    private String year;
    private int size;
    private int sortIndex;
    private String md5;
    private String updatetime;
    private String remark;

    /**
     * Arguments are positional in field order; the Music constructor below relies on that order.
     */
    public NetworkData(String id, String ufid, String name, int duration, String file, String cover, String type,
                       String year, int size, int sortIndex, String md5, String updatetime, String remark) {
        this.id = id;
        this.ufid = ufid;
        this.name = name;
        this.duration = duration;
        this.file = file;
        this.cover = cover;
        this.type = type;
        this.year = year;
        this.size = size;
        this.sortIndex = sortIndex;
        this.md5 = md5;
        this.updatetime = updatetime;
        this.remark = remark;
    }

    /**
     * The track a favourite or history row stored.
     */
    public NetworkData(Music music) {
        this(music.getId(), music.getUfid(), music.getName(), music.getDuration(), music.getFile(), music.getCover(),
                music.getType(), music.getYear(), 0, 0, "", "", "");
    }

    public String getId() {
        return id;
    }

    public String getUfid() {
        return ufid;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public String getFile() {
        return file;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public int getSize() {
        return size;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getRemark() {
        return remark;
    }
}
