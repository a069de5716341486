/*
 * Describes the DBSource entity to ObjectBox: entity id 15, three columns besides id, and a to-one
 * relation to DBDownLoadBean. dbDownLoadBeanId holds the id of the owning bean. dbDownLoadBean
 * here and dbSourceList in DBDownLoadBean_ both use that column, so both sides of the link read
 * the same value. The EntityInfo methods return the static fields.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.relation.RelationInfo;

import io.objectbox.relation.ToOne;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * @description: 视频线路
 */
public final class DBSource_ implements EntityInfo<DBSource> {

    public static final String __DB_NAME = "DBSource";

    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "DBSource";

    public static final Class<DBSource> __ENTITY_CLASS = DBSource.class;

    public static final io.objectbox.internal.CursorFactory<DBSource> __CURSOR_FACTORY = new DBSourceCursor.Factory();

    public static final DBSourceIdGetter __ID_GETTER = new DBSourceIdGetter();

    /**
     * __INSTANCE and dbDownLoadBeanId come before dbDownLoadBean. Building that relation may start
     * DBDownLoadBean_'s initializer, which reads both fields back from this class
     * mid-initialization and would see null if they came later.
     */
    public final static DBSource_ __INSTANCE = new DBSource_();

    public final static Property<DBSource> id = new Property<>(__INSTANCE);

    public final static Property<DBSource> seriesUrl = new Property<>(__INSTANCE, 1, 2, "seriesUrl");

    public final static Property<DBSource> sourceFrom = new Property<>(__INSTANCE, 2, 4, "sourceFrom");

    /**
     * Holds the id of the linked DBDownLoadBean; DBSourceCursor writes
     * entity.dbDownLoadBean.getTargetId() into it.
     */
    public final static Property<DBSource> dbDownLoadBeanId = new Property<>(__INSTANCE, 3, "dbDownLoadBeanId", true, "dbDownLoadBeanId");

    public final static Property<DBSource>[] __ALL_PROPERTIES = new Property[]{
            id,
            seriesUrl,
            sourceFrom,
            dbDownLoadBeanId
    };

    public final static Property<DBSource> __ID_PROPERTY = id;

    /**
     * getToOne returns the entity's ToOne, which DBSourceCursor.put also reads to store a new
     * target before the row itself.
     */
    public static final RelationInfo<DBSource, com.lanrorex.lvd.bean.DBDownLoadBean> dbDownLoadBean = new RelationInfo<>(__INSTANCE, DBDownLoadBean_.__INSTANCE,
            DBSource_.dbDownLoadBeanId, new ToOneGetter<DBSource, com.lanrorex.lvd.bean.DBDownLoadBean>() {
        @Override
        public ToOne<com.lanrorex.lvd.bean.DBDownLoadBean> getToOne(DBSource entity) {
            return entity.dbDownLoadBean;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<DBSource>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DBSource> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBSource> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DBSource> getCursorFactory() {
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

    public static final class DBSourceIdGetter implements IdGetter<DBSource> {
        @Override
        public long getId(DBSource object) {
            return object.getId();
        }
    }

}
