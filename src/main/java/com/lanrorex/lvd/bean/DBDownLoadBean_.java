/*
 * Describes the DBDownLoadBean entity to ObjectBox: its name, entity id 9, class, cursor factory,
 * id getter and one Property per column. DBDownLoadBeanCursor copies each property's id into its
 * __ID_ constants, so changing an id here changes which column put writes. dbSourceList links a
 * bean to the DBSource rows whose dbDownLoadBeanId points at it. The EntityInfo methods at the end
 * just return these static fields.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.relation.RelationInfo;

import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "DBDownLoadBean".
 */
public final class DBDownLoadBean_ implements EntityInfo<DBDownLoadBean> {

    public static final String __ENTITY_NAME = "DBDownLoadBean";

    public static final String __DB_NAME = "DBDownLoadBean";

    /**
     * Entity id 9 identifies this entity type in the store's model.
     */
    public static final int __ENTITY_ID = 9;

    public static final Class<DBDownLoadBean> __ENTITY_CLASS = com.lanrorex.lvd.bean.DBDownLoadBean.class;

    /**
     * Creating the Factory needs no other field, so its place above __INSTANCE is harmless.
     */
    public static final io.objectbox.internal.CursorFactory<DBDownLoadBean> __CURSOR_FACTORY = new DBDownLoadBeanCursor.Factory();

    public static final DBDownLoadBeanIdGetter __ID_GETTER = new DBDownLoadBeanIdGetter();

    /**
     * __INSTANCE must be declared before the Property fields and dbSourceList. Java runs static
     * initializers top to bottom and each of those receives __INSTANCE, so declared later they
     * would get null.
     */
    public final static DBDownLoadBean_ __INSTANCE = new DBDownLoadBean_();

    /**
     * id is built from the entity alone. It becomes __ID_PROPERTY and sits first in
     * __ALL_PROPERTIES.
     */
    public final static Property<DBDownLoadBean> id = new Property<>(__INSTANCE);

    /**
     * Each Property takes the entity, its ordinal, its property id and its name. videoId is
     * ordinal 1 with property id 2, and the ids need not follow the ordinals (savePath is ordinal
     * 7, id 23).
     */
    public final static Property<DBDownLoadBean> videoId = new Property<>(__INSTANCE, 1, 2, "videoId");

    public final static Property<DBDownLoadBean> videoTitle = new Property<>(__INSTANCE, 2, 3, "videoTitle");

    public final static Property<DBDownLoadBean> videoImg = new Property<>(__INSTANCE, 3, 4, "videoImg");

    public final static Property<DBDownLoadBean> seriesName = new Property<>(__INSTANCE, 4, 5, "seriesName");

    public final static Property<DBDownLoadBean> seriesPos = new Property<>(__INSTANCE, 5, 6, "seriesPos");

    public final static Property<DBDownLoadBean> localUrl = new Property<>(__INSTANCE, 6, 10, "localUrl");

    public final static Property<DBDownLoadBean> savePath = new Property<>(__INSTANCE, 7, 23, "savePath");

    public final static Property<DBDownLoadBean> downUrl = new Property<>(__INSTANCE, 8, 12, "downUrl");

    public final static Property<DBDownLoadBean> downUrls = new Property<>(__INSTANCE, 9, 13, "downUrls");

    public final static Property<DBDownLoadBean> videoType = new Property<>(__INSTANCE, 10, 17, "videoType");

    public final static Property<DBDownLoadBean> currentCount = new Property<>(__INSTANCE, 11, 19, "currentCount");

    public final static Property<DBDownLoadBean> totalCount = new Property<>(__INSTANCE, 12, 20, "totalCount");

    public final static Property<DBDownLoadBean> parseIndex = new Property<>(__INSTANCE, 13, 24, "parseIndex");

    public final static Property<DBDownLoadBean> sourceIndex = new Property<>(__INSTANCE, 14, 25, "sourceIndex");

    public final static Property<DBDownLoadBean> playerType = new Property<>(__INSTANCE, 15, 28, "playerType");

    public final static Property<DBDownLoadBean> progress = new Property<>(__INSTANCE, 16, 21, "progress");

    public final static Property<DBDownLoadBean> downSpeed = new Property<>(__INSTANCE, 17, 26, "downSpeed");

    public final static Property<DBDownLoadBean> downState = new Property<>(__INSTANCE, 18, 14, "downState");

    public final static Property<DBDownLoadBean> stateName = new Property<>(__INSTANCE, 19, 22, "stateName");

    /**
     * Lists id followed by the 19 columns in ordinal order 1 to 19, the same order as the
     * declarations above.
     */
    public final static Property<DBDownLoadBean>[] __ALL_PROPERTIES = new Property[]{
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

    public final static Property<DBDownLoadBean> __ID_PROPERTY = id;

    /**
     * getToMany hands over entity.dbSourceList, which DBDownLoadBeanCursor.put passes to
     * checkApplyToManyToDb. The link itself lives in DBSource_.dbDownLoadBeanId, and getToOne
     * gives the matching ToOne on each DBSource. Building this field may start DBSource_'s
     * initializer, which reads DBDownLoadBean_.__INSTANCE; that field is already set because it is
     * declared above.
     */
    public static final RelationInfo<DBDownLoadBean, DBSource> dbSourceList = new RelationInfo<>(__INSTANCE, DBSource_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<DBDownLoadBean, DBSource>() {
                @Override
                public List<DBSource> getToMany(DBDownLoadBean entity) {
                    return entity.dbSourceList;
                }
            }, DBSource_.dbDownLoadBeanId, new ToOneGetter<DBSource, DBDownLoadBean>() {
        @Override
        public ToOne<DBDownLoadBean> getToOne(DBSource entity) {
            return entity.dbDownLoadBean;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<DBDownLoadBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DBDownLoadBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBDownLoadBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DBDownLoadBean> getCursorFactory() {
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
     * Lets ObjectBox read an entity's id through getId(); an id of 0 marks an entity not yet
     * stored.
     */
    public static final class DBDownLoadBeanIdGetter implements IdGetter<DBDownLoadBean> {
        @Override
        public long getId(DBDownLoadBean object) {
            return object.getId();
        }
    }

}
