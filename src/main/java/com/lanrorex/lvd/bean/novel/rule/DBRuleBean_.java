/*
 * Supplies the metadata for the DBRuleBean entity: its names, entity id, a Property descriptor for
 * the key and for each of its twenty other fields, a factory that builds DBRuleBeanCursor
 * instances and an IdGetter that reads an object's key. Everything is static final and set once at
 * class load in declaration order, and the instance methods only return those constants.
 * DBRuleBeanCursor relies on this class twice: its constructor passes __INSTANCE to the base
 * Cursor, and its static constants copy the shared ID getter and each descriptor's field id.
 */
package com.lanrorex.lvd.bean.novel.rule;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity meta data: property descriptors, cursor factory and ID getter.
 *
 * @see DBRuleBean
 */
public final class DBRuleBean_ implements EntityInfo<DBRuleBean> {

    /**
     * Same text as __ENTITY_NAME; getDbName returns this field and getEntityName the other.
     */
    public static final String __DB_NAME = "DBRuleBean";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "DBRuleBean";

    public static final Class<DBRuleBean> __ENTITY_CLASS = DBRuleBean.class;

    /**
     * One shared factory; each createCursor call on it builds a fresh DBRuleBeanCursor.
     */
    public static final CursorFactory<DBRuleBean> __CURSOR_FACTORY = new DBRuleBeanCursor.Factory();

    public static final DBRuleBeanIdGetter __ID_GETTER = new DBRuleBeanIdGetter();

    /**
     * __INSTANCE must be declared before the descriptors below. Static fields initialise in
     * textual order, so a later declaration would pass null to every Property constructor.
     */
    public final static DBRuleBean_ __INSTANCE = new DBRuleBean_();

    /**
     * Only the key descriptor uses the one-argument constructor; both __ID_PROPERTY and position
     * zero of __ALL_PROPERTIES refer to it.
     */
    public static final Property<DBRuleBean> id = new Property<>(__INSTANCE);

    /**
     * Here each descriptor's second number is its first plus one (zyid 1 and 2, content_rule 20
     * and 21). DBRuleBeanCursor caches field id of these at class load, so editing them changes
     * what put() writes.
     */
    public static final Property<DBRuleBean> zyid = new Property<>(__INSTANCE, 1, 2, "zyid");

    public static final Property<DBRuleBean> title = new Property<>(__INSTANCE, 2, 3, "title");

    public static final Property<DBRuleBean> offc = new Property<>(__INSTANCE, 3, 4, "offc");

    public static final Property<DBRuleBean> host = new Property<>(__INSTANCE, 4, 5, "host");

    /**
     * threads is the one descriptor whose value DBRuleBeanCursor.put sends without a null check;
     * every other non-key field is a string, sent with id 0 when null.
     */
    public static final Property<DBRuleBean> threads = new Property<>(__INSTANCE, 5, 6, "threads");

    public static final Property<DBRuleBean> isreferer = new Property<>(__INSTANCE, 6, 7, "isreferer");

    public static final Property<DBRuleBean> isDetailPrefix = new Property<>(__INSTANCE, 7, 8, "isDetailPrefix");

    public static final Property<DBRuleBean> resultImgPrefix = new Property<>(__INSTANCE, 8, 9, "resultImgPrefix");

    public static final Property<DBRuleBean> resultLinkPrefix = new Property<>(__INSTANCE, 9, 10, "resultLinkPrefix");

    public static final Property<DBRuleBean> waptopc_rule = new Property<>(__INSTANCE, 10, 11, "waptopc_rule");

    public static final Property<DBRuleBean> pctowap_rule = new Property<>(__INSTANCE, 11, 12, "pctowap_rule");

    public static final Property<DBRuleBean> charset = new Property<>(__INSTANCE, 12, 13, "charset");

    public static final Property<DBRuleBean> listpage_rule = new Property<>(__INSTANCE, 13, 14, "listpage_rule");

    public static final Property<DBRuleBean> name_rule = new Property<>(__INSTANCE, 14, 15, "name_rule");

    public static final Property<DBRuleBean> author_rule = new Property<>(__INSTANCE, 15, 16, "author_rule");

    public static final Property<DBRuleBean> pic_rule = new Property<>(__INSTANCE, 16, 17, "pic_rule");

    public static final Property<DBRuleBean> description_rule = new Property<>(__INSTANCE, 17, 18, "description_rule");

    public static final Property<DBRuleBean> search_rule = new Property<>(__INSTANCE, 18, 19, "search_rule");

    public static final Property<DBRuleBean> list_rule = new Property<>(__INSTANCE, 19, 20, "list_rule");

    public static final Property<DBRuleBean> content_rule = new Property<>(__INSTANCE, 20, 21, "content_rule");

    /**
     * Must follow all twenty-one descriptors, since its initialiser reads them and any declared
     * later would still be null here; the order is the key first, then the descriptors by their
     * first number, 1 to 20.
     */
    public static final Property<DBRuleBean>[] __ALL_PROPERTIES = new Property[]{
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

    public static final Property<DBRuleBean> __ID_PROPERTY = id;

    @Override
    public Property<DBRuleBean>[] getAllProperties() {
        // Returns the shared array itself, so a caller writing into it alters what every later
        // call sees.
        return __ALL_PROPERTIES;
    }

    public Property<DBRuleBean> getIdProperty() {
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
    public CursorFactory<DBRuleBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DBRuleBean> getIdGetter() {
        return __ID_GETTER;
    }

    public static final class DBRuleBeanIdGetter implements IdGetter<DBRuleBean> {
        @Override
        public long getId(DBRuleBean object) {
            // Delegates to the entity's own getter, and DBRuleBeanCursor.getId goes through this
            // same instance; a null object throws NullPointerException.
            return object.getId();
        }
    }

}
