package com.lanrorex.lvd.bean;

import u9.d_2;
import u9.g;

import x9.b_2;
import x9.c_2;

/**
 * Properties for entity "SearchRuleData".
 */
public final class SearchRuleData_ implements d_2<SearchRuleData> {

    public static final String __DB_NAME = "SearchRuleData";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "SearchRuleData";

    public static final Class<SearchRuleData> __ENTITY_CLASS = SearchRuleData.class;

    public static final b_2<SearchRuleData> __CURSOR_FACTORY = new SearchRuleDataCursor.Factory();

    public static final SearchRuleDataIdGetter __ID_GETTER = new SearchRuleDataIdGetter();

    public final static SearchRuleData_ __INSTANCE = new SearchRuleData_();

    /**
     * The id property takes no numeric arguments and is element 0 of the array.
     */
    public final static g<SearchRuleData>
            id = new g<>(__INSTANCE);

    public final static g<SearchRuleData>
            title = new g<>(__INSTANCE, 1, 2, "title");

    public final static g<SearchRuleData>
            img = new g<>(__INSTANCE, 2, 3, "img");

    public final static g<SearchRuleData>
            author = new g<>(__INSTANCE, 3, 4, "author");

    public final static g<SearchRuleData>
            intro = new g<>(__INSTANCE, 4, 5, "intro");

    public final static g<SearchRuleData>
            detailsUrl = new g<>(__INSTANCE, 5, 6, "detailsUrl");

    public final static g<SearchRuleData>
            sourceName = new g<>(__INSTANCE, 6, 7, "sourceName");

    public final static g<SearchRuleData>
            chapterPos = new g<>(__INSTANCE, 7, 8, "chapterPos");

    /**
     * isLocal's second number is 12, while pagePos, time and type carry 9, 10 and 11. These
     * numbers do not follow array position, so keep them unchanged when reordering declarations.
     */
    public final static g<SearchRuleData>
            isLocal = new g<>(__INSTANCE, 8, 12, "isLocal");

    public final static g<SearchRuleData>
            pagePos = new g<>(__INSTANCE, 9, 9, "pagePos");

    public final static g<SearchRuleData>
            time = new g<>(__INSTANCE, 10, 10, "time");

    public final static g<SearchRuleData>
            type = new g<>(__INSTANCE, 11, 11, "type");

    /**
     * The array order follows each property's first number, from 0 for id to 11 for type. A
     * property added here needs the next first number.
     */
    @SuppressWarnings("unchecked")
    public final static g<SearchRuleData>[] __ALL_PROPERTIES = new g[]{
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

    public final static g<SearchRuleData> __ID_PROPERTY = id;

    @Override
    public g<SearchRuleData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<SearchRuleData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<SearchRuleData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<SearchRuleData> getIdGetter() {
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

    public static final class SearchRuleDataIdGetter implements c_2<SearchRuleData> {
        @Override
        public long getId(SearchRuleData entity) {
            return entity.getId();
        }
    }
}
