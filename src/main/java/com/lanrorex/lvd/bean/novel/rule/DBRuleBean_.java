package com.lanrorex.lvd.bean.novel.rule;

import u9.d_2;
import u9.g;

import x9.b_2;
import x9.c_2;

/**
 * Entity meta data: property descriptors, cursor factory and ID getter.
 *
 * @see DBRuleBean
 */
public final class DBRuleBean_ implements d_2<DBRuleBean> {

    public static final String __DB_NAME = "DBRuleBean";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "DBRuleBean";

    public static final Class<DBRuleBean> __ENTITY_CLASS = DBRuleBean.class;

    public static final b_2<DBRuleBean> __CURSOR_FACTORY = new DBRuleBeanCursor.Factory();

    public static final DBRuleBeanIdGetter __ID_GETTER = new DBRuleBeanIdGetter();

    /**
     * __INSTANCE must be declared before the descriptors below. Static fields initialise in
     * textual order, so a later declaration would pass null to every g constructor.
     */
    public final static DBRuleBean_ __INSTANCE = new DBRuleBean_();

    public static final g<DBRuleBean> id = new g<>(__INSTANCE);

    /**
     * Here each descriptor's second number is its first plus one (zyid 1 and 2, content_rule 20
     * and 21). DBRuleBeanCursor caches field o of these at class load, so editing them changes
     * what put() writes.
     */
    public static final g<DBRuleBean> zyid = new g<>(__INSTANCE, 1, 2, "zyid");

    public static final g<DBRuleBean> title = new g<>(__INSTANCE, 2, 3, "title");

    public static final g<DBRuleBean> offc = new g<>(__INSTANCE, 3, 4, "offc");

    public static final g<DBRuleBean> host = new g<>(__INSTANCE, 4, 5, "host");

    /**
     * threads is the one field the cursor writes through a numeric slot rather than as a string.
     */
    public static final g<DBRuleBean> threads = new g<>(__INSTANCE, 5, 6, "threads");

    public static final g<DBRuleBean> isreferer = new g<>(__INSTANCE, 6, 7, "isreferer");

    public static final g<DBRuleBean> isDetailPrefix = new g<>(__INSTANCE, 7, 8, "isDetailPrefix");

    public static final g<DBRuleBean> resultImgPrefix = new g<>(__INSTANCE, 8, 9, "resultImgPrefix");

    public static final g<DBRuleBean> resultLinkPrefix = new g<>(__INSTANCE, 9, 10, "resultLinkPrefix");

    public static final g<DBRuleBean> waptopc_rule = new g<>(__INSTANCE, 10, 11, "waptopc_rule");

    public static final g<DBRuleBean> pctowap_rule = new g<>(__INSTANCE, 11, 12, "pctowap_rule");

    public static final g<DBRuleBean> charset = new g<>(__INSTANCE, 12, 13, "charset");

    public static final g<DBRuleBean> listpage_rule = new g<>(__INSTANCE, 13, 14, "listpage_rule");

    public static final g<DBRuleBean> name_rule = new g<>(__INSTANCE, 14, 15, "name_rule");

    public static final g<DBRuleBean> author_rule = new g<>(__INSTANCE, 15, 16, "author_rule");

    public static final g<DBRuleBean> pic_rule = new g<>(__INSTANCE, 16, 17, "pic_rule");

    public static final g<DBRuleBean> description_rule = new g<>(__INSTANCE, 17, 18, "description_rule");

    public static final g<DBRuleBean> search_rule = new g<>(__INSTANCE, 18, 19, "search_rule");

    public static final g<DBRuleBean> list_rule = new g<>(__INSTANCE, 19, 20, "list_rule");

    public static final g<DBRuleBean> content_rule = new g<>(__INSTANCE, 20, 21, "content_rule");

    /**
     * Holds id first, then the descriptors by their first number, 1 to 20. A descriptor declared
     * above but left out of this array is not returned by getAllProperties().
     */
    public static final g<DBRuleBean>[] __ALL_PROPERTIES = new g[]{
            id,
            zyid,
            title,
            offc,
            host,
            threads,
            isreferer,
            isDetailPrefix,
            resultImgPrefix,
            resultLinkPrefix,
            waptopc_rule,
            pctowap_rule,
            charset,
            listpage_rule,
            name_rule,
            author_rule,
            pic_rule,
            description_rule,
            search_rule,
            list_rule,
            content_rule
    };

    public static final g<DBRuleBean> __ID_PROPERTY = id;

    @Override
    public g<DBRuleBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g<DBRuleBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DBRuleBean> getEntityClass() {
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

    @Override
    public b_2<DBRuleBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<DBRuleBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Holds no state; this single instance is shared through __ID_GETTER and reused as
     * DBRuleBeanCursor's ID_GETTER.
     */
    public static final class DBRuleBeanIdGetter implements c_2<DBRuleBean> {
        @Override
        public long getId(DBRuleBean object) {
            return object.getId();
        }
    }

}
