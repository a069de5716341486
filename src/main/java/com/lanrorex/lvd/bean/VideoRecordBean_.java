/*
 * Describes the VideoRecordBean entity through the EntityInfo interface: its names and entity id,
 * one Property descriptor per stored field, a cursor factory taken from VideoRecordBeanCursor and
 * an IdGetter that reads an object's key. All of it is static final and built once at class load
 * in declaration order, and each instance getter only returns one of those constants, so
 * __INSTANCE and any other instance report the same values.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity meta data: property descriptors, cursor factory and ID getter.
 *
 * @see VideoRecordBean
 */
public final class VideoRecordBean_ implements EntityInfo<VideoRecordBean> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text; getDbName returns this one and getEntityName
     * the other.
     */
    public static final String __DB_NAME = "VideoRecordBean";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "VideoRecordBean";

    public static final Class<VideoRecordBean> __ENTITY_CLASS = VideoRecordBean.class;

    public static final CursorFactory<VideoRecordBean> __CURSOR_FACTORY = new VideoRecordBeanCursor.Factory();

    public static final VideoRecordBeanIdGetter __ID_GETTER = new VideoRecordBeanIdGetter();

    /**
     * __INSTANCE must stay above the descriptor fields. Static fields initialise in textual order,
     * so moving it below them would pass null to every Property constructor.
     */
    public final static VideoRecordBean_ __INSTANCE = new VideoRecordBean_();

    /**
     * Only the key descriptor uses the one-argument constructor; it is the one published as
     * __ID_PROPERTY and placed first in __ALL_PROPERTIES.
     */
    public static final Property<VideoRecordBean> id = new Property<>(__INSTANCE);

    /**
     * A descriptor's two numbers do not track each other in this entity (videoId pairs 1 with 11,
     * videoName 2 with 3, sourceName 8 with 13), so neither can be worked out from the other when
     * a field is added.
     */
    public static final Property<VideoRecordBean> videoId = new Property<>(__INSTANCE, 1, 11, "videoId");

    public static final Property<VideoRecordBean> videoName = new Property<>(__INSTANCE, 2, 3, "videoName");

    public static final Property<VideoRecordBean> videoContent = new Property<>(__INSTANCE, 3, 12, "videoContent");

    public static final Property<VideoRecordBean> videoCurPos = new Property<>(__INSTANCE, 4, 4, "videoCurPos");

    public static final Property<VideoRecordBean> videoImg = new Property<>(__INSTANCE, 5, 5, "videoImg");

    public static final Property<VideoRecordBean> seriesPos = new Property<>(__INSTANCE, 6, 8, "seriesPos");

    public static final Property<VideoRecordBean> seriesName = new Property<>(__INSTANCE, 7, 9, "seriesName");

    public static final Property<VideoRecordBean> sourceName = new Property<>(__INSTANCE, 8, 13, "sourceName");

    public static final Property<VideoRecordBean> createTime = new Property<>(__INSTANCE, 9, 10, "createTime");

    /**
     * Must come after every descriptor it lists, or its initialiser would read fields that are
     * still null; getAllProperties hands out this same array, so a caller writing into it changes
     * it for all later callers.
     */
    public static final Property<VideoRecordBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            videoName,
            videoContent,
            videoCurPos,
            videoImg,
            seriesPos,
            seriesName,
            sourceName,
            createTime
    };

    public static final Property<VideoRecordBean> __ID_PROPERTY = id;

    @Override
    public Property<VideoRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VideoRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<VideoRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<VideoRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    public static final class VideoRecordBeanIdGetter implements IdGetter<VideoRecordBean> {
        @Override
        public long getId(VideoRecordBean object) {
            // Reads the key straight off the object, so a null argument throws
            // NullPointerException.
            return object.getId();
        }
    }

}
