/*
 * Writes VideoRecordBean objects to the store. The entity has five string fields, more than
 * collect400000's four, so put() uses two native calls. The first sends four strings, and the
 * second sends sourceName and the numeric fields and returns the ID, which is then set on the
 * entity. Property IDs are read from VideoRecordBean_ at class load, and the nested Factory builds
 * this cursor for each transaction.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for VideoRecordBean.
 */
public final class VideoRecordBeanCursor extends Cursor<VideoRecordBean> {

    private final static VideoRecordBean_.VideoRecordBeanIdGetter ID_GETTER = VideoRecordBean_.__ID_GETTER;

    private final static int __ID_videoId = VideoRecordBean_.videoId.id;
    private final static int __ID_videoName = VideoRecordBean_.videoName.id;
    private final static int __ID_videoContent = VideoRecordBean_.videoContent.id;
    private final static int __ID_videoCurPos = VideoRecordBean_.videoCurPos.id;
    private final static int __ID_videoImg = VideoRecordBean_.videoImg.id;
    private final static int __ID_seriesPos = VideoRecordBean_.seriesPos.id;
    private final static int __ID_seriesName = VideoRecordBean_.seriesName.id;
    private final static int __ID_sourceName = VideoRecordBean_.sourceName.id;
    private final static int __ID_createTime = VideoRecordBean_.createTime.id;

    public VideoRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoRecordBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VideoRecordBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets the assigned ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(VideoRecordBean entity) {
        String videoName = entity.getVideoName();
        // A null string is paired with ID 0 so the collect call leaves that field unset; the same
        // holds for the other strings.
        int __id2 = videoName != null ? __ID_videoName : 0;
        String videoContent = entity.getVideoContent();
        int __id3 = videoContent != null ? __ID_videoContent : 0;
        String videoImg = entity.getVideoImg();
        int __id4 = videoImg != null ? __ID_videoImg : 0;
        String seriesName = entity.getSeriesName();
        int __id5 = seriesName != null ? __ID_seriesName : 0;

        // Flag 1 starts a multi-part put with ID 0, since only the closing call carries the
        // entity's ID. This call sends videoName, videoContent, videoImg and seriesName.
        collect400000(cursor, 0, 1, __id2, videoName, __id3, videoContent, __id4, videoImg, __id5, seriesName);

        String sourceName = entity.getSourceName();
        int __id7 = sourceName != null ? __ID_sourceName : 0;

        // Flag 2 finishes the put. sourceName is the only string here, videoCurPos, videoId and
        // seriesPos fill the three long slots, and createTime goes into the first int slot. The
        // float and double slots carry ID 0.
        long id = collect313311(cursor, entity.getId(), 2, __id7, sourceName, 0, null, 0, null, 0, null,
                __ID_videoCurPos, entity.getVideoCurPos(), __ID_videoId, entity.getVideoId(), __ID_seriesPos, entity.getSeriesPos(),
                __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the returned ID on the object makes the next put update this record instead of
        // inserting a new one.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<VideoRecordBean> {
        @Override
        public Cursor<VideoRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoRecordBeanCursor(tx, cursor, boxStore);
        }
    }
}
