/*
 * Writes SearchHistoryBean entities to ObjectBox in a single native call. The name goes in a
 * string column, createTime and tag go in the next group of slots, and the returned id is set on
 * the entity. Factory lets the store build this cursor from a transaction and a native handle.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * @description: 搜索历史cursor
 */
public final class SearchHistoryBeanCursor extends Cursor<SearchHistoryBean> {
    private final static SearchHistoryBean_.SearchHistoryBeanIdGetter ID_GETTER = SearchHistoryBean_.__ID_GETTER;

    private final static int __ID_name = SearchHistoryBean_.name.id;
    private final static int __ID_createTime = SearchHistoryBean_.createTime.id;
    private final static int __ID_tag = SearchHistoryBean_.tag.id;

    public SearchHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SearchHistoryBean entity) {
        // __id1 holds the name text and name holds its column id. When getName() is null, name is
        // 0 and the column is skipped.
        String __id1 = entity.getName();
        int name = __id1 != null ? __ID_name : 0;

        // The whole row fits in one call, so it carries entity.getId() and flag 3 and returns the
        // stored id; an entity with id 0 gets a new one. Unlike DBDownLoadBeanCursor, the entity
        // is not bound to the store afterwards.
        long __insertId = collect313311(this.cursor, entity.getId(), 3,
                name, __id1,
                0, null,
                0, null,
                0, null,
                __ID_createTime, entity.getCreateTime(),
                __ID_tag, entity.getTag(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.setId(__insertId);
        return __insertId;
    }

    public static final class Factory implements CursorFactory<SearchHistoryBean> {
        @Override
        public Cursor<SearchHistoryBean> createCursor(Transaction tx,
                                                      long cursor,
                                                      BoxStore boxStore) {
            return new SearchHistoryBeanCursor(tx, cursor, boxStore);
        }
    }
}
