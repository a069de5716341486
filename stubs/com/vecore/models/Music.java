// Stand-in for the closed vecore video engine: a background music track (file, volume 0–100,
// speed, fade-in/out, noise-reduction level, voice filter, length on the timeline).
package com.vecore.models;

public class Music {
    private final String path;
    private int mixFactor = 100;
    private float speed = 1f;
    private float fadeInTime;
    private float fadeOutTime;
    private int musicNsLevel;
    private MusicFilterType musicFilter = MusicFilterType.MUSIC_FILTER_NORMAL;
    private float duration;

    public Music(String path) {
        this.path = path;
    }

    /** The track [path] with the settings of [settings] (none when null). */
    public Music(String path, Music settings) {
        this(path);
        if (settings != null) {
            mixFactor = settings.mixFactor;
            speed = settings.speed;
            setFadeInOut(settings.fadeInTime, settings.fadeOutTime);
            musicNsLevel = settings.musicNsLevel;
            musicFilter = settings.musicFilter;
        }
    }

    public String getPath() {
        return path;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getFadeInTime() {
        return fadeInTime;
    }

    public float getFadeOutTime() {
        return fadeOutTime;
    }

    public void setFadeInOut(float fadeIn, float fadeOut) {
        fadeInTime = fadeIn;
        fadeOutTime = fadeOut;
    }

    public int getMusicNsLevel() {
        return musicNsLevel;
    }

    public void setMusicNsLevel(int level) {
        musicNsLevel = level;
    }

    public MusicFilterType getMusicFilter() {
        return musicFilter;
    }

    public void setMusicFilter(MusicFilterType filter) {
        musicFilter = filter;
    }

    /** Seconds of the timeline the track plays for; 0 is the whole track. */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
