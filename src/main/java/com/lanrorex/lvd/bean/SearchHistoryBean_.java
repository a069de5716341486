/*
 * Describes the SearchHistoryBean entity to the ObjectBox store: its table name, entity ID 2,
 * class, four properties, the factory that builds its cursors and the getter that reads each
 * object's ID. Every value is a static constant built once at class load, and the instance methods
 * just return those constants. The order of the static fields matters: the shared __INSTANCE comes
 * first, then the properties that take it, then the array that lists them.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistoryBean".
 */
public final class SearchHistoryBean_ implements EntityInfo<SearchHistoryBean> {

    public static final String __DB_NAME = "SearchHistoryBean";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "SearchHistoryBean";

    public static final Class<SearchHistoryBean> __ENTITY_CLASS = SearchHistoryBean.class;

    public static final CursorFactory<SearchHistoryBean> __CURSOR_FACTORY = new SearchHistoryBeanCursor.Factory();

    public static final SearchHistoryBeanIdGetter __ID_GETTER = new SearchHistoryBeanIdGetter();

    /**
     * Must stay above the Property fields because static fields initialize in text order; if it
     * came later, each Property constructor below would receive null.
     */
    public final static SearchHistoryBean_ __INSTANCE = new SearchHistoryBean_();

    public final static Property<SearchHistoryBean>
            id = new Property<>(__INSTANCE);

    /**
     * The two numbers are the ordinal, which is the index in __ALL_PROPERTIES (here 1), and the
     * property ID that cursors read through the Property's id field (here 2). createTime and tag
     * follow the same pattern, with both numbers one step higher each time.
     */
    public final static Property<SearchHistoryBean>
            name = new Property<>(__INSTANCE, 1, 2, "name");

    public final static Property<SearchHistoryBean>
            createTime = new Property<>(__INSTANCE, 2, 3, "createTime");

    public final static Property<SearchHistoryBean>
            tag = new Property<>(__INSTANCE, 3, 4, "tag");

    /**
     * Each entry sits at the index given by its ordinal, with id at 0. The array must be declared
     * after the fields it lists, or it would capture nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            createTime,
            tag
    };

    public final static Property<SearchHistoryBean> __ID_PROPERTY = id;

    @Override
    public Property<SearchHistoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SearchHistoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<SearchHistoryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchHistoryBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SearchHistoryBean> getEntityClass() {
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

    public static final class SearchHistoryBeanIdGetter implements IdGetter<SearchHistoryBean> {
        @Override
        public long getId(SearchHistoryBean entity) {
            // Reads the ID straight from the bean; cursors call this to pass the object's current
            // ID into a put.
            return entity.getId();
        }
    }
}
