/*
 * Supplies the ObjectBox store with the SearchRuleData schema: table name, entity ID 17, class,
 * twelve properties, cursor factory and ID getter. All of it is static and built once, and the
 * EntityInfo methods simply return it. SearchRuleDataCursor reads each property's id from here
 * when it writes, so these numbers decide where each field is stored. The static fields rely on
 * their order: instance first, then properties, then the array.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchRuleData".
 */
public final class SearchRuleData_ implements EntityInfo<SearchRuleData> {

    public static final String __DB_NAME = "SearchRuleData";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "SearchRuleData";

    public static final Class<SearchRuleData> __ENTITY_CLASS = SearchRuleData.class;

    public static final CursorFactory<SearchRuleData> __CURSOR_FACTORY = new SearchRuleDataCursor.Factory();

    public static final SearchRuleDataIdGetter __ID_GETTER = new SearchRuleDataIdGetter();

    /**
     * Must precede the Property fields, since static initialization runs in text order and each
     * Property takes this instance.
     */
    public final static SearchRuleData_ __INSTANCE = new SearchRuleData_();

    public final static Property<SearchRuleData>
            id = new Property<>(__INSTANCE);

    /**
     * For title through chapterPos, the property ID is one more than the ordinal; title, for
     * example, is ordinal 1 and ID 2.
     */
    public final static Property<SearchRuleData>
            title = new Property<>(__INSTANCE, 1, 2, "title");

    public final static Property<SearchRuleData>
            img = new Property<>(__INSTANCE, 2, 3, "img");

    public final static Property<SearchRuleData>
            author = new Property<>(__INSTANCE, 3, 4, "author");

    public final static Property<SearchRuleData>
            intro = new Property<>(__INSTANCE, 4, 5, "intro");

    public final static Property<SearchRuleData>
            detailsUrl = new Property<>(__INSTANCE, 5, 6, "detailsUrl");

    public final static Property<SearchRuleData>
            sourceName = new Property<>(__INSTANCE, 6, 7, "sourceName");

    public final static Property<SearchRuleData>
            chapterPos = new Property<>(__INSTANCE, 7, 8, "chapterPos");

    /**
     * isLocal breaks the pattern with ordinal 8 but ID 12, while pagePos, time and type use IDs
     * equal to their ordinals 9, 10 and 11. The ordinal has to match isLocal's index in
     * __ALL_PROPERTIES, and the ID is the number the cursor writes isLocal under.
     */
    public final static Property<SearchRuleData>
            isLocal = new Property<>(__INSTANCE, 8, 12, "isLocal");

    public final static Property<SearchRuleData>
            pagePos = new Property<>(__INSTANCE, 9, 9, "pagePos");

    public final static Property<SearchRuleData>
            time = new Property<>(__INSTANCE, 10, 10, "time");

    public final static Property<SearchRuleData>
            type = new Property<>(__INSTANCE, 11, 11, "type");

    /**
     * Each index matches the property's ordinal, from id at 0 to type at 11. The array must come
     * after the fields it lists.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchRuleData>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            img,
            author,
            intro,
            detailsUrl,
            sourceName,
            chapterPos,
            isLocal,
            pagePos,
            time,
            type
    };

    public final static Property<SearchRuleData> __ID_PROPERTY = id;

    @Override
    public Property<SearchRuleData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SearchRuleData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<SearchRuleData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchRuleData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SearchRuleData> getEntityClass() {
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

    public static final class SearchRuleDataIdGetter implements IdGetter<SearchRuleData> {
        @Override
        public long getId(SearchRuleData entity) {
            // Lets the cursor pass the object's current ID into the closing collect call.
            return entity.getId();
        }
    }
}
