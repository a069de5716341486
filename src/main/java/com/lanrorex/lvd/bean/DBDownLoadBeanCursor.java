/*
 * Writes DBDownLoadBean entities into the ObjectBox store and returns their ids. The static column
 * ids are read from DBDownLoadBean_ when the class loads. put spreads one entity over four collect
 * calls on the same native cursor. It then stores the returned id on the entity, binds the entity
 * to the store and applies pending changes to its DBSource list. Factory lets the store build this
 * cursor from a transaction and a native handle.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/***
 * 缓存视频
 */
public final class DBDownLoadBeanCursor extends Cursor<DBDownLoadBean> {
    /**
     * getId reads ids through the same getter object that DBDownLoadBean_ exposes.
     */
    private final static DBDownLoadBean_.DBDownLoadBeanIdGetter ID_GETTER = DBDownLoadBean_.__ID_GETTER;

    /**
     * Each constant is the property id declared in DBDownLoadBean_ (for example localUrl is 10 and
     * savePath is 23). put passes 0 in its place to leave that column out of a call.
     */
    private final static int __ID_videoId = DBDownLoadBean_.videoId.id;
    private final static int __ID_videoTitle = DBDownLoadBean_.videoTitle.id;
    private final static int __ID_videoImg = DBDownLoadBean_.videoImg.id;
    private final static int __ID_seriesName = DBDownLoadBean_.seriesName.id;
    private final static int __ID_seriesPos = DBDownLoadBean_.seriesPos.id;
    private final static int __ID_downUrl = DBDownLoadBean_.downUrl.id;
    private final static int __ID_downUrls = DBDownLoadBean_.downUrls.id;
    private final static int __ID_videoType = DBDownLoadBean_.videoType.id;
    private final static int __ID_currentCount = DBDownLoadBean_.currentCount.id;
    private final static int __ID_totalCount = DBDownLoadBean_.totalCount.id;
    private final static int __ID_playerType = DBDownLoadBean_.playerType.id;
    private final static int __ID_progress = DBDownLoadBean_.progress.id;
    private final static int __ID_downSpeed = DBDownLoadBean_.downSpeed.id;
    private final static int __ID_savePath = DBDownLoadBean_.savePath.id;
    private final static int __ID_stateName = DBDownLoadBean_.stateName.id;
    private final static int __ID_downState = DBDownLoadBean_.downState.id;
    private final static int __ID_sourceIndex = DBDownLoadBean_.sourceIndex.id;
    private final static int __ID_parseIndex = DBDownLoadBean_.parseIndex.id;
    private final static int __ID_localUrl = DBDownLoadBean_.localUrl.id;


    public DBDownLoadBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBDownLoadBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DBDownLoadBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Gives the entity the store it was written through (boxStoreForEntities), so its relations
     * can be resolved later.
     */
    private void attachEntity(DBDownLoadBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(DBDownLoadBean entity) {

        // Each nullable string is paired with its column id, or with 0 when it is null so the
        // column is not written; a null videoImg gives __id2 = 0. This first call passes key 0 and
        // flag 1, and the middle calls pass flag 0. Only the last call carries the entity id and
        // flag 2 and returns the id, so it has to stay last.
        String videoTitle = entity.getVideoTitle();
        String videoImg = entity.getVideoImg();
        String seriesName = entity.getSeriesName();
        // downUrls here holds getLocalUrl() and goes to the localUrl column. The variables below
        // likewise follow their getter and column id, not their own names.
        String downUrls = entity.getLocalUrl();
        int __id1 = videoTitle != null ? __ID_videoTitle : 0;
        int __id2 = videoImg != null ? __ID_videoImg : 0;
        int __id3 = seriesName != null ? __ID_seriesName : 0;
        int __id8 = downUrls != null ? __ID_localUrl : 0;
        collect400000(cursor, 0, 1, __id1, videoTitle, __id2, videoImg, __id3, seriesName, __id8, downUrls);

        String savePath = entity.getSavePath();
        String downUrl = entity.getDownUrl();
        String sourceName = entity.getDownUrls();
        String parseName = entity.getVideoType();

        int __id16 = savePath != null ? __ID_savePath : 0;
        int __id9 = downUrl != null ? __ID_downUrl : 0;
        int __id10 = sourceName != null ? __ID_downUrls : 0;
        int __id11 = parseName != null ? __ID_videoType : 0;

        collect400000(cursor, 0, 0, __id16, savePath, __id9, downUrl, __id10, sourceName, __id11, parseName);

        String playerType = entity.getPlayerType();
        String decodeName = entity.getDownSpeed();
        String danmuUrl = entity.getStateName();
        // parseIndex and sourceIndex are boxed. Each is unboxed only when its id is non-zero, so a
        // null becomes id 0 with value 0 instead of throwing. A parseIndex of 3 is written as 3
        // under __ID_parseIndex.
        Integer parseIndex = entity.getParseIndex();
        Integer sourceIndex = entity.getSourceIndex();

        int __id18 = playerType != null ? __ID_playerType : 0;
        int __id25 = decodeName != null ? __ID_downSpeed : 0;
        int __id26 = danmuUrl != null ? __ID_stateName : 0;
        int __id24 = parseIndex != null ? __ID_parseIndex : 0;
        int __id25Index = sourceIndex != null ? __ID_sourceIndex : 0;

        // currentCount, totalCount, videoId and seriesPos are always passed with their ids. The
        // 0/null pairs fill slots this entity does not use.
        collect313311(
                this.cursor, 0, 0,
                __id18, playerType,
                __id25, decodeName,
                __id26, danmuUrl,
                0, null,
                __ID_currentCount, entity.getCurrentCount(),
                __ID_totalCount, entity.getTotalCount(),
                __ID_videoId, entity.getVideoId(),
                __ID_seriesPos, entity.getSeriesPos(),
                __id24, __id24 != 0 ? parseIndex : 0,
                __id25Index, __id25Index != 0 ? sourceIndex : 0,
                0, 0.0F,
                0, 0.0
        );
        // The final call carries entity.getId() and returns the id the row was stored under; an
        // entity whose id is 0 gets a newly assigned one.
        long __insertId = collect004000(cursor, entity.getId(), 2,
                __ID_progress, entity.getProgress(),
                __ID_downState, entity.getDownState(),
                0, 0,
                0, 0);

        // The id is set before checkApplyToManyToDb because the DBSource rows in dbSourceList link
        // back to this bean by that id.
        entity.setId(__insertId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.dbSourceList, DBSource.class);
        return __insertId;
    }

    /**
     * The store uses this factory to create a DBDownLoadBeanCursor for a given transaction and
     * native cursor handle.
     */
    public static final class Factory implements CursorFactory<DBDownLoadBean> {
        @Override
        public Cursor<DBDownLoadBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBDownLoadBeanCursor(tx, cursor, boxStore);
        }
    }
}
