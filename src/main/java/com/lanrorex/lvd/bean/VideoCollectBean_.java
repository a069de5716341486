package com.lanrorex.lvd.bean;

import u9.d_2;
import u9.g;

import x9.b_2;
import x9.c_2;

/**
 * Properties for entity "VideoCollectBean".
 */
public final class VideoCollectBean_ implements d_2<VideoCollectBean> {

    public static final String __DB_NAME = "VideoCollectBean";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "VideoCollectBean";

    public static final Class<VideoCollectBean> __ENTITY_CLASS = VideoCollectBean.class;

    public static final b_2<VideoCollectBean> __CURSOR_FACTORY = new VideoCollectBeanCursor.Factory();

    public static final VideoCollectBeanIdGetter __ID_GETTER = new VideoCollectBeanIdGetter();

    public final static VideoCollectBean_ __INSTANCE = new VideoCollectBean_();

    /**
     * The id property takes no numeric arguments and is both element 0 and __ID_PROPERTY.
     */
    public final static g<VideoCollectBean>
            id = new g<>(__INSTANCE);

    public final static g<VideoCollectBean>
            videoId = new g<>(__INSTANCE, 1, 2, "videoId");

    public final static g<VideoCollectBean>
            videoName = new g<>(__INSTANCE, 2, 3, "videoName");

    public final static g<VideoCollectBean>
            videoContent = new g<>(__INSTANCE, 3, 4, "videoContent");

    public final static g<VideoCollectBean>
            videoImg = new g<>(__INSTANCE, 4, 5, "videoImg");

    public final static g<VideoCollectBean>
            createTime = new g<>(__INSTANCE, 5, 6, "createTime");

    /**
     * The order matches each property's first number: id 0, videoId 1, videoName 2, videoContent
     * 3, videoImg 4, createTime 5. A new property must be appended with the next number.
     */
    @SuppressWarnings("unchecked")
    public final static g<VideoCollectBean>[] __ALL_PROPERTIES = new g[]{
            id,
            videoId,
            videoName,
            videoContent,
            videoImg,
            createTime
    };

    public final static g<VideoCollectBean> __ID_PROPERTY = id;

    @Override
    public g<VideoCollectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<VideoCollectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<VideoCollectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<VideoCollectBean> getIdGetter() {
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

    public static final class VideoCollectBeanIdGetter implements c_2<VideoCollectBean> {
        @Override
        public long getId(VideoCollectBean entity) {
            return entity.getId();
        }
    }
}
