/*
 * Registers the VideoCollectBean entity with the ObjectBox store: table name, entity ID 5, class,
 * six properties, the cursor factory and the ID getter. All values are static and created once,
 * and the EntityInfo methods return them as they are. VideoCollectBeanCursor looks up videoId,
 * videoName, videoContent, videoImg and createTime here to find the IDs it writes under. The
 * static fields must keep their order, with the instance before the properties and the array last.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoCollectBean".
 */
public final class VideoCollectBean_ implements EntityInfo<VideoCollectBean> {

    public static final String __DB_NAME = "VideoCollectBean";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "VideoCollectBean";

    public static final Class<VideoCollectBean> __ENTITY_CLASS = VideoCollectBean.class;

    public static final CursorFactory<VideoCollectBean> __CURSOR_FACTORY = new VideoCollectBeanCursor.Factory();

    public static final VideoCollectBeanIdGetter __ID_GETTER = new VideoCollectBeanIdGetter();

    /**
     * Declared before the properties so that each Property constructor receives it rather than
     * null, since static fields initialize in text order.
     */
    public final static VideoCollectBean_ __INSTANCE = new VideoCollectBean_();

    public final static Property<VideoCollectBean>
            id = new Property<>(__INSTANCE);

    /**
     * Ordinal 1 places videoId at index 1 of __ALL_PROPERTIES, and 2 is the ID the cursor writes
     * it under. The other fields repeat the pattern, with the ID one above the ordinal.
     */
    public final static Property<VideoCollectBean>
            videoId = new Property<>(__INSTANCE, 1, 2, "videoId");

    public final static Property<VideoCollectBean>
            videoName = new Property<>(__INSTANCE, 2, 3, "videoName");

    public final static Property<VideoCollectBean>
            videoContent = new Property<>(__INSTANCE, 3, 4, "videoContent");

    public final static Property<VideoCollectBean>
            videoImg = new Property<>(__INSTANCE, 4, 5, "videoImg");

    public final static Property<VideoCollectBean>
            createTime = new Property<>(__INSTANCE, 5, 6, "createTime");

    /**
     * Each position must match the ordinal declared in that property, id 0 through createTime 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VideoCollectBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            videoName,
            videoContent,
            videoImg,
            createTime
    };

    public final static Property<VideoCollectBean> __ID_PROPERTY = id;

    @Override
    public Property<VideoCollectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VideoCollectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<VideoCollectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<VideoCollectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoCollectBean> getEntityClass() {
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

    public static final class VideoCollectBeanIdGetter implements IdGetter<VideoCollectBean> {
        @Override
        public long getId(VideoCollectBean entity) {
            // Gives the cursor the object's current ID to pass into the collect call.
            return entity.getId();
        }
    }
}
