/*
 * Plain entity for one row of the draft table, with a getter and setter per column. It has three
 * constructors: an empty one, which DraftDatabase fills field by field; one for a new draft made
 * at a given time; and a full one without the cloud fields.
 */
package com.dalrivio.veflow.db.entity;

/**
 * One local draft: its folder (config.json + cover.jpg), name, owner and cloud copy.
 */
public class Draft {
    /**
     * Stays 0 until set from a database row. DraftDatabase matches updates and deletes on this
     * value.
     */
    private long id;
    private String ver = "1";
    private String name;
    private String localpath;
    private String author;
    private String cloudId;
    /**
     * Starts true, the same as the column default of 1.
     */
    private boolean isCancelCloud = true;
    private long createTime;
    private long updateTime;
    /**
     * Starts 0, the same as the column default.
     */
    private long cloudTime;

    public Draft() {
    }

    /**
     * A new draft made at [time] in the folder [path]; its name is the time.
     */
    public Draft(long time, String path) {
        // Creation and update share one time, and the name is that number as text. For example,
        // 1234 gives name "1234".
        this.createTime = time;
        this.updateTime = time;
        this.localpath = path;
        this.name = String.valueOf(time);
    }

    /**
     * Leaves id at 0, cloudId null, cloudTime 0 and isCancelCloud true.
     */
    public Draft(String ver, String name, String localpath, long createTime, long updateTime, String author) {
        this.ver = ver;
        this.name = name;
        this.localpath = localpath;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.author = author;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public boolean isCancelCloud() {
        return isCancelCloud;
    }

    public void setCancelCloud(boolean cancelCloud) {
        isCancelCloud = cancelCloud;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCloudTime() {
        return cloudTime;
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
    }
}
