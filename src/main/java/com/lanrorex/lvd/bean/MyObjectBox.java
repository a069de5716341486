/*
 * Builds the ObjectBox store configuration by registering eight entity types. The returned builder
 * is left for the caller to finish.
 */
package com.lanrorex.lvd.bean;

import com.lanrorex.lvd.bean.novel.rule.DBRuleBean_;

import io.objectbox.BoxStoreBuilder;

/**
 * Starting point for ObjectBox: a builder for the store of all entities.
 */
public class MyObjectBox {

    /**
     * An entity left out of this list cannot be stored in the built store, so each new entity
     * class needs its own entity line here.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder();
        builder.entity(VideoRecordBean_.__INSTANCE);
        builder.entity(SearchHistoryBean_.__INSTANCE);
        builder.entity(VideoCollectBean_.__INSTANCE);
        builder.entity(DBDownLoadBean_.__INSTANCE);
        builder.entity(DBRuleBean_.__INSTANCE);
        builder.entity(DBSource_.__INSTANCE);
        builder.entity(SearchHistory_.__INSTANCE);
        builder.entity(SearchRuleData_.__INSTANCE);
        return builder;
    }
}
