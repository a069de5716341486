/*
 * Holds the schema facts for SearchHistory that the ObjectBox store and SearchHistoryCursor rely
 * on: table name, entity ID 16, class, four properties, cursor factory and ID getter. Everything
 * is a static constant made once at class load, and the EntityInfo methods return it unchanged.
 * SearchHistoryCursor reads the id field of history, time and type from here, so changing a
 * property ID here changes where the cursor writes that value.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistory".
 */
public final class SearchHistory_ implements EntityInfo<SearchHistory> {

    public static final String __DB_NAME = "SearchHistory";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "SearchHistory";

    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;

    public static final CursorFactory<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.Factory();

    public static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();

    /**
     * Created before the properties because static initializers run from top to bottom and each
     * Property below takes this instance.
     */
    public final static SearchHistory_ __INSTANCE = new SearchHistory_();

    public final static Property<SearchHistory>
            id = new Property<>(__INSTANCE);

    /**
     * Ordinal 1 is history's index in __ALL_PROPERTIES, and 2 is its property ID. The cursor
     * writes history under the ID 2, not under the ordinal.
     */
    public final static Property<SearchHistory>
            history = new Property<>(__INSTANCE, 1, 2, "history");

    public final static Property<SearchHistory>
            time = new Property<>(__INSTANCE, 2, 3, "time");

    public final static Property<SearchHistory>
            type = new Property<>(__INSTANCE, 3, 4, "type");

    /**
     * Each position must equal the ordinal given in that property: id 0, history 1, time 2, type
     * 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            history,
            time,
            type
    };

    public final static Property<SearchHistory> __ID_PROPERTY = id;

    @Override
    public Property<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SearchHistory> getEntityClass() {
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

    public static final class SearchHistoryIdGetter implements IdGetter<SearchHistory> {
        @Override
        public long getId(SearchHistory entity) {
            // Gives the cursor the entity's current ID so it can pass it to the native put.
            return entity.getId();
        }
    }
}
