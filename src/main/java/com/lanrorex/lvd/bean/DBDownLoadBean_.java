package com.lanrorex.lvd.bean;

import aa.b_2;

import io.objectbox.relation.ToOne;

import java.util.List;

import u9.d_2;
import u9.g;

import x9.c_2;
import x9.h_2;

/**
 * Properties for entity "DBDownLoadBean".
 */
public final class DBDownLoadBean_ implements d_2<DBDownLoadBean> {

    public static final String __ENTITY_NAME = "DBDownLoadBean";

    public static final String __DB_NAME = "DBDownLoadBean";

    public static final int __ENTITY_ID = 9;

    public static final Class<DBDownLoadBean> __ENTITY_CLASS = com.lanrorex.lvd.bean.DBDownLoadBean.class;

    /**
     * __CURSOR_FACTORY and __ID_GETTER are built before __INSTANCE, and neither takes it.
     */
    public static final x9.b_2<DBDownLoadBean> __CURSOR_FACTORY = new DBDownLoadBeanCursor.Factory();

    public static final DBDownLoadBeanIdGetter __ID_GETTER = new DBDownLoadBeanIdGetter();

    /**
     * Static fields initialize in textual order. Every property below is built with __INSTANCE, so
     * this line must stay above them, or they would receive null.
     */
    public final static DBDownLoadBean_ __INSTANCE = new DBDownLoadBean_();

    public final static g<DBDownLoadBean> id = new g<>(__INSTANCE);

    /**
     * Entries after id carry 1 to 19 as their second argument, in the same order as
     * __ALL_PROPERTIES. Keep the two in step when adding a property.
     */
    public final static g<DBDownLoadBean> videoId = new g<>(__INSTANCE, 1, 2, "videoId");

    public final static g<DBDownLoadBean> videoTitle = new g<>(__INSTANCE, 2, 3, "videoTitle");

    public final static g<DBDownLoadBean> videoImg = new g<>(__INSTANCE, 3, 4, "videoImg");

    public final static g<DBDownLoadBean> seriesName = new g<>(__INSTANCE, 4, 5, "seriesName");

    public final static g<DBDownLoadBean> seriesPos = new g<>(__INSTANCE, 5, 6, "seriesPos");

    public final static g<DBDownLoadBean> localUrl = new g<>(__INSTANCE, 6, 10, "localUrl");

    public final static g<DBDownLoadBean> savePath = new g<>(__INSTANCE, 7, 23, "savePath");

    public final static g<DBDownLoadBean> downUrl = new g<>(__INSTANCE, 8, 12, "downUrl");

    public final static g<DBDownLoadBean> downUrls = new g<>(__INSTANCE, 9, 13, "downUrls");

    public final static g<DBDownLoadBean> videoType = new g<>(__INSTANCE, 10, 17, "videoType");

    public final static g<DBDownLoadBean> currentCount = new g<>(__INSTANCE, 11, 19, "currentCount");

    public final static g<DBDownLoadBean> totalCount = new g<>(__INSTANCE, 12, 20, "totalCount");

    public final static g<DBDownLoadBean> parseIndex = new g<>(__INSTANCE, 13, 24, "parseIndex");

    public final static g<DBDownLoadBean> sourceIndex = new g<>(__INSTANCE, 14, 25, "sourceIndex");

    public final static g<DBDownLoadBean> playerType = new g<>(__INSTANCE, 15, 28, "playerType");

    public final static g<DBDownLoadBean> progress = new g<>(__INSTANCE, 16, 21, "progress");

    public final static g<DBDownLoadBean> downSpeed = new g<>(__INSTANCE, 17, 26, "downSpeed");

    public final static g<DBDownLoadBean> downState = new g<>(__INSTANCE, 18, 14, "downState");

    public final static g<DBDownLoadBean> stateName = new g<>(__INSTANCE, 19, 22, "stateName");

    /**
     * This must come after every property field, because one declared below it would be null in
     * this array.
     */
    public final static g<DBDownLoadBean>[] __ALL_PROPERTIES = new g[]{
            id,
            videoId,
            videoTitle,
            videoImg,
            seriesName,
            seriesPos,
            localUrl,
            savePath,
            downUrl,
            downUrls,
            videoType,
            currentCount,
            totalCount,
            parseIndex,
            sourceIndex,
            playerType,
            progress,
            downSpeed,
            downState,
            stateName
    };

    /**
     * Must stay below id for the same reason.
     */
    public final static g<DBDownLoadBean> __ID_PROPERTY = id;

    /**
     * To-many link to DBSource through DBSource_.dbDownLoadBeanId. The first getter returns the
     * list held on DBDownLoadBean, and the second returns the back link on DBSource. Touching
     * DBSource_ here may start its class init, which reads __INSTANCE back from this class. That
     * value is already set, since __INSTANCE is declared above.
     */
    public static final b_2<DBDownLoadBean, DBSource> dbSourceList = new b_2<>(__INSTANCE, DBSource_.__INSTANCE,
            new x9.g<DBDownLoadBean, DBSource>() {
                @Override
                public List<DBSource> getToMany(DBDownLoadBean entity) {
                    return entity.dbSourceList;
                }
            }, DBSource_.dbDownLoadBeanId, new h_2<DBSource, DBDownLoadBean>() {
        @Override
        public ToOne<DBDownLoadBean> getToOne(DBSource entity) {
            return entity.dbDownLoadBean;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public g<DBDownLoadBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<DBDownLoadBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c_2<DBDownLoadBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public x9.b_2<DBDownLoadBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DBDownLoadBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity; DBDownLoadBeanCursor.getId goes through this.
     */
    public static final class DBDownLoadBeanIdGetter implements c_2<DBDownLoadBean> {
        @Override
        public long getId(DBDownLoadBean object) {
            return object.getId();
        }
    }

}
