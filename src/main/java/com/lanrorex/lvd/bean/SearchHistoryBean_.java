package com.lanrorex.lvd.bean;

import u9.d_2;
import u9.g;

import x9.b_2;
import x9.c_2;

/**
 * Properties for entity "SearchHistoryBean".
 */
public final class SearchHistoryBean_ implements d_2<SearchHistoryBean> {

    public static final String __DB_NAME = "SearchHistoryBean";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "SearchHistoryBean";

    public static final Class<SearchHistoryBean> __ENTITY_CLASS = SearchHistoryBean.class;

    public static final b_2<SearchHistoryBean> __CURSOR_FACTORY = new SearchHistoryBeanCursor.Factory();

    public static final SearchHistoryBeanIdGetter __ID_GETTER = new SearchHistoryBeanIdGetter();

    public final static SearchHistoryBean_ __INSTANCE = new SearchHistoryBean_();

    /**
     * The id property is built without numeric arguments, unlike the others. It sits at index 0 of
     * __ALL_PROPERTIES and is also __ID_PROPERTY.
     */
    public final static g<SearchHistoryBean>
            id = new g<>(__INSTANCE);

    public final static g<SearchHistoryBean>
            name = new g<>(__INSTANCE, 1, 2, "name");

    public final static g<SearchHistoryBean>
            createTime = new g<>(__INSTANCE, 2, 3, "createTime");

    public final static g<SearchHistoryBean>
            tag = new g<>(__INSTANCE, 3, 4, "tag");

    /**
     * The order follows each property's first number: id 0, name 1, createTime 2, tag 3. Keep the
     * array and the numbers aligned when adding a property.
     */
    @SuppressWarnings("unchecked")
    public final static g<SearchHistoryBean>[] __ALL_PROPERTIES = new g[]{
            id,
            name,
            createTime,
            tag
    };

    public final static g<SearchHistoryBean> __ID_PROPERTY = id;

    @Override
    public g<SearchHistoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<SearchHistoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<SearchHistoryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<SearchHistoryBean> getIdGetter() {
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

    public static final class SearchHistoryBeanIdGetter implements c_2<SearchHistoryBean> {
        @Override
        public long getId(SearchHistoryBean entity) {
            return entity.getId();
        }
    }
}
