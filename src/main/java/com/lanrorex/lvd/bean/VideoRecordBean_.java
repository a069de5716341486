package com.lanrorex.lvd.bean;

import u9.d_2;
import u9.g;

import x9.b_2;
import x9.c_2;

/**
 * Entity meta data: property descriptors, cursor factory and ID getter.
 *
 * @see VideoRecordBean
 */
public final class VideoRecordBean_ implements d_2<VideoRecordBean> {

    public static final String __DB_NAME = "VideoRecordBean";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "VideoRecordBean";

    public static final Class<VideoRecordBean> __ENTITY_CLASS = VideoRecordBean.class;

    public static final b_2<VideoRecordBean> __CURSOR_FACTORY = new VideoRecordBeanCursor.Factory();

    public static final VideoRecordBeanIdGetter __ID_GETTER = new VideoRecordBeanIdGetter();

    /**
     * __INSTANCE must stay above the descriptor fields. Static fields initialise in textual order,
     * so moving it below them would pass null to every g constructor.
     */
    public final static VideoRecordBean_ __INSTANCE = new VideoRecordBean_();

    /**
     * id is the only descriptor built with the one-argument constructor, and it is reused as
     * __ID_PROPERTY.
     */
    public static final g<VideoRecordBean> id = new g<>(__INSTANCE);

    /**
     * Unlike DBRuleBean_, the two numbers here are not consecutive (videoId 1 and 11, videoName 2
     * and 3, createTime 9 and 10).
     */
    public static final g<VideoRecordBean> videoId = new g<>(__INSTANCE, 1, 11, "videoId");

    public static final g<VideoRecordBean> videoName = new g<>(__INSTANCE, 2, 3, "videoName");

    public static final g<VideoRecordBean> videoContent = new g<>(__INSTANCE, 3, 12, "videoContent");

    public static final g<VideoRecordBean> videoCurPos = new g<>(__INSTANCE, 4, 4, "videoCurPos");

    public static final g<VideoRecordBean> videoImg = new g<>(__INSTANCE, 5, 5, "videoImg");

    public static final g<VideoRecordBean> seriesPos = new g<>(__INSTANCE, 6, 8, "seriesPos");

    public static final g<VideoRecordBean> seriesName = new g<>(__INSTANCE, 7, 9, "seriesName");

    public static final g<VideoRecordBean> sourceName = new g<>(__INSTANCE, 8, 13, "sourceName");

    public static final g<VideoRecordBean> createTime = new g<>(__INSTANCE, 9, 10, "createTime");

    /**
     * Holds id first, then the other descriptors by their first number, 1 to 9. A descriptor left
     * out of this array is not returned by getAllProperties().
     */
    public static final g<VideoRecordBean>[] __ALL_PROPERTIES = new g[]{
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

    public static final g<VideoRecordBean> __ID_PROPERTY = id;

    @Override
    public g<VideoRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<VideoRecordBean> getIdProperty() {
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
    public b_2<VideoRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<VideoRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Holds no state, so the one instance in __ID_GETTER serves every caller.
     */
    public static final class VideoRecordBeanIdGetter implements c_2<VideoRecordBean> {
        @Override
        public long getId(VideoRecordBean object) {
            return object.getId();
        }
    }

}
