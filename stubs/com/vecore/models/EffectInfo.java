// Stand-in for the closed vecore video engine: an effect on the timeline (a registered effect id
// or a filter config) with its range.
package com.vecore.models;

public class EffectInfo {
    private int effectId;
    private VisualFilterConfig filterConfig;
    private int applyRange;
    private float timelineFrom, timelineTo;
    private float duration;

    public EffectInfo() {
    }

    public EffectInfo(int effectId) {
        this.effectId = effectId;
    }

    public EffectInfo(VisualFilterConfig config) {
        this.filterConfig = config;
    }

    public int getEffectId() {
        return effectId;
    }

    public VisualFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(VisualFilterConfig config) {
        filterConfig = config;
    }

    public int getApplyRange() {
        return applyRange;
    }

    public void setApplyRange(int applyRange) {
        this.applyRange = applyRange;
    }

    public EffectInfo setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
        return this;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
