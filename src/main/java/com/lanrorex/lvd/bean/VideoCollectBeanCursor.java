/*
 * Writes VideoCollectBean objects to the store. put() sends every field in one native collect call
 * and stores the returned ID back on the entity. The property IDs come from VideoCollectBean_ when
 * the class loads, and the nested Factory builds this cursor for each transaction.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for VideoCollectBean.
 */
public final class VideoCollectBeanCursor extends Cursor<VideoCollectBean> {

    private final static VideoCollectBean_.VideoCollectBeanIdGetter ID_GETTER = VideoCollectBean_.__ID_GETTER;

    private final static int __ID_videoId = VideoCollectBean_.videoId.id;
    private final static int __ID_videoName = VideoCollectBean_.videoName.id;
    private final static int __ID_videoContent = VideoCollectBean_.videoContent.id;
    private final static int __ID_videoImg = VideoCollectBean_.videoImg.id;
    private final static int __ID_createTime = VideoCollectBean_.createTime.id;

    public VideoCollectBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoCollectBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VideoCollectBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets the assigned ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(VideoCollectBean entity) {
        String videoName = entity.getVideoName();
        // A null string gets property ID 0 and is skipped by the collect call; the same applies to
        // videoContent and videoImg.
        int __id2 = videoName != null ? __ID_videoName : 0;
        String videoContent = entity.getVideoContent();
        int __id3 = videoContent != null ? __ID_videoContent : 0;
        String videoImg = entity.getVideoImg();
        int __id4 = videoImg != null ? __ID_videoImg : 0;

        // Flag 3 marks this single call as both the start and the end of the put. videoName,
        // videoContent and videoImg fill the three string slots, and the byte-array slot is empty.
        // videoId and createTime fill two long slots, and the remaining long, int, float and
        // double slots carry ID 0.
        long id = collect313311(cursor, entity.getId(), 3, __id2, videoName, __id3, videoContent, __id4, videoImg,
                0, null, __ID_videoId, entity.getVideoId(), __ID_createTime, entity.getCreateTime(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the ID back means a repeat put of the same object updates its record rather than
        // adding one.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<VideoCollectBean> {
        @Override
        public Cursor<VideoCollectBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoCollectBeanCursor(tx, cursor, boxStore);
        }
    }
}
