/*
 * Writes SearchHistory objects into the ObjectBox store. The property IDs are read once from
 * SearchHistory_ at class load, and put() packs the entity's fields into a single native collect
 * call that returns the stored ID. SearchHistory_ exposes the nested Factory so the store can
 * build this cursor for a transaction.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for SearchHistory.
 */
public final class SearchHistoryCursor extends Cursor<SearchHistory> {

    private final static SearchHistory_.SearchHistoryIdGetter ID_GETTER = SearchHistory_.__ID_GETTER;

    private final static int __ID_history = SearchHistory_.history.id;
    private final static int __ID_time = SearchHistory_.time.id;
    private final static int __ID_type = SearchHistory_.type.id;

    public SearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets the assigned ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(SearchHistory entity) {
        String history = entity.getHistory();
        // A property ID of 0 tells the collect call to skip that slot, so a null history is left
        // unset instead of being written.
        int __id1 = history != null ? __ID_history : 0;

        // One call is enough here, so flag 3 marks it as both the first and the last part of the
        // put, and every unused slot gets ID 0. history fills the first string slot, and time and
        // type fill the first two long slots. The return value is the ID the store used, newly
        // assigned when the entity's ID was 0.
        long id = collect313311(cursor, entity.getId(), 3, __id1, history, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_type, entity.getType(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the ID back so that a later put updates the same record instead of adding
        // another.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<SearchHistory> {
        @Override
        public Cursor<SearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryCursor(tx, cursor, boxStore);
        }
    }
}
