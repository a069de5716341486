package com.lanrorex.lvd.bean;

import aa.b_2;

import io.objectbox.relation.ToOne;

import u9.d_2;
import u9.g;

import x9.c_2;
import x9.h_2;

/**
 * @description: 视频线路
 */
public final class DBSource_ implements d_2<DBSource> {

    public static final String __DB_NAME = "DBSource";

    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "DBSource";

    public static final Class<DBSource> __ENTITY_CLASS = DBSource.class;

    public static final x9.b_2<DBSource> __CURSOR_FACTORY = new DBSourceCursor.Factory();

    public static final DBSourceIdGetter __ID_GETTER = new DBSourceIdGetter();

    public final static DBSource_ __INSTANCE = new DBSource_();

    public final static g<DBSource> id = new g<>(__INSTANCE);

    public final static g<DBSource> seriesUrl = new g<>(__INSTANCE, 1, 2, "seriesUrl");

    public final static g<DBSource> sourceFrom = new g<>(__INSTANCE, 2, 4, "sourceFrom");

    /**
     * Built with a different constructor from the other properties. DBDownLoadBean_.dbSourceList
     * and this class's dbDownLoadBean both use it as the link column.
     */
    public final static g<DBSource> dbDownLoadBeanId = new g<>(__INSTANCE, 3, "dbDownLoadBeanId", true, "dbDownLoadBeanId");

    /**
     * Listed in the order of the second constructor argument, 1 to 3, after id.
     */
    public final static g<DBSource>[] __ALL_PROPERTIES = new g[]{
            id,
            seriesUrl,
            sourceFrom,
            dbDownLoadBeanId
    };

    public final static g<DBSource> __ID_PROPERTY = id;

    /**
     * Keep this below __INSTANCE and dbDownLoadBeanId. Reading DBDownLoadBean_.__INSTANCE may
     * start that class's init, which reads both fields back from here, and they must already be
     * set.
     */
    public static final b_2<DBSource, com.lanrorex.lvd.bean.DBDownLoadBean> dbDownLoadBean = new b_2<>(__INSTANCE, DBDownLoadBean_.__INSTANCE,
            DBSource_.dbDownLoadBeanId, new h_2<DBSource, com.lanrorex.lvd.bean.DBDownLoadBean>() {
        @Override
        public ToOne<com.lanrorex.lvd.bean.DBDownLoadBean> getToOne(DBSource entity) {
            return entity.dbDownLoadBean;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public g<DBSource>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<DBSource> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c_2<DBSource> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public x9.b_2<DBSource> getCursorFactory() {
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
    public Class<DBSource> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public static final class DBSourceIdGetter implements c_2<DBSource> {
        @Override
        public long getId(DBSource object) {
            return object.getId();
        }
    }

}
