package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * @description: 线路Cursor
 */
public final class DBSourceCursor extends Cursor<DBSource> {
    private final static DBSource_.DBSourceIdGetter ID_GETTER = DBSource_.__ID_GETTER;

    private final static int __ID_seriesUrl = DBSource_.seriesUrl.id;
    private final static int __ID_sourceFrom = DBSource_.sourceFrom.id;
    private final static int __ID_dbDownLoadBeanId = DBSource_.dbDownLoadBeanId.id;

    public DBSourceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBSource_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DBSource entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(DBSource entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(DBSource entity) {

        // A new DBDownLoadBean target is written first, so its id exists before this row refers to
        // it. This happens only when dirty is set, target is non-null and getTargetId() returns 0: then target is put
        // through the DBDownLoadBean cursor and the returned id is passed to setTargetId. dirty is
        // cleared before that put, and the target cursor is closed even if the put throws.
        ToOne dbDownLoadBean = entity.dbDownLoadBean;
        if (dbDownLoadBean != null) {
            boolean dbDownLoadBean_isDirty = dbDownLoadBean.dirty;
            if (dbDownLoadBean_isDirty && dbDownLoadBean.target != null && dbDownLoadBean.getTargetId() == 0L) {
                Cursor targetCursor = getRelationTargetCursor(DBDownLoadBean.class);
                try {
                    dbDownLoadBean.dirty = false;
                    long __id = targetCursor.put(dbDownLoadBean.target);
                    dbDownLoadBean.setTargetId(__id);
                    Object target = dbDownLoadBean.target;
                    // store the resolved target under the relation's lock
                    synchronized (dbDownLoadBean) {
                        dbDownLoadBean.target = target;
                    }
                } finally {
                    targetCursor.close();
                }
            }
        }
        String seriesUrl = entity.getSeriesUrl();
        String sourceFrom = entity.getSourceFrom();

        int __id1 = seriesUrl != null ? __ID_seriesUrl : 0;
        int __id2 = sourceFrom != null ? __ID_sourceFrom : 0;

        // One call writes the whole row, so flag 3 joins the 1 and 2 that DBDownLoadBeanCursor
        // spreads over four calls. entity.dbDownLoadBean is read here without the null check
        // above, so it must be set by now.
        long __insertId = collect313311(this.cursor, entity.getId(), 3,
                __id1, seriesUrl,
                __id2, sourceFrom,
                0, null,
                0, null,
                __ID_dbDownLoadBeanId, entity.dbDownLoadBean.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.setId(__insertId);
        attachEntity(entity);
        return __insertId;
    }

    public static final class Factory implements CursorFactory<DBSource> {
        @Override
        public Cursor<DBSource> createCursor(Transaction tx,
                                             long cursor,
                                             BoxStore boxStore) {
            return new DBSourceCursor(tx, cursor, boxStore);
        }
    }
}
