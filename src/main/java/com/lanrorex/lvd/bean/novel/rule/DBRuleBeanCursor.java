/*
 * Writes DBRuleBean objects through the native cursor held by the base Cursor class. put reads
 * every field from the entity, pairs each string with its field id or 0 when the string is null,
 * and sends them in five collect calls: four batches of four strings, then a last call carrying
 * the final three strings, the threads value and the entity's current key, which returns the key
 * the object is stored under. That key is written back into the entity before put returns. The
 * nested Factory, which DBRuleBean_ exposes, builds one of these cursors from a transaction, a
 * native cursor handle and the store.
 */
package com.lanrorex.lvd.bean.novel.rule;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/***
 * Cursor writing {@link DBRuleBean} entities.
 *
 * @see io.objectbox.Cursor
 */
public final class DBRuleBeanCursor extends Cursor<DBRuleBean> {

    public DBRuleBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes DBRuleBean_.__INSTANCE as the entity metadata, so the base class works from that
        // class's descriptors.
        super(tx, cursor, DBRuleBean_.__INSTANCE, boxStore);
    }

    /**
     * Reuses the static ID getter instance from DBRuleBean_.
     */
    private final static DBRuleBean_.DBRuleBeanIdGetter ID_GETTER = DBRuleBean_.__ID_GETTER;

    /**
     * Each constant copies field id of the matching DBRuleBean_ descriptor once, at class load.
     * Changing a descriptor's numbers there changes where put() writes that value.
     */
    private final static int __ID_zyid = DBRuleBean_.zyid.id;
    private final static int __ID_title = DBRuleBean_.title.id;
    private final static int __ID_offc = DBRuleBean_.offc.id;
    private final static int __ID_host = DBRuleBean_.host.id;
    private final static int __ID_threads = DBRuleBean_.threads.id;
    private final static int __ID_isreferer = DBRuleBean_.isreferer.id;
    private final static int __ID_isDetailPrefix = DBRuleBean_.isDetailPrefix.id;
    private final static int __ID_resultImgPrefix = DBRuleBean_.resultImgPrefix.id;
    private final static int __ID_resultLinkPrefix = DBRuleBean_.resultLinkPrefix.id;
    private final static int __ID_waptopc_rule = DBRuleBean_.waptopc_rule.id;
    private final static int __ID_pctowap_rule = DBRuleBean_.pctowap_rule.id;
    private final static int __ID_charset = DBRuleBean_.charset.id;
    private final static int __ID_listpage_rule = DBRuleBean_.listpage_rule.id;
    private final static int __ID_name_rule = DBRuleBean_.name_rule.id;
    private final static int __ID_author_rule = DBRuleBean_.author_rule.id;
    private final static int __ID_pic_rule = DBRuleBean_.pic_rule.id;
    private final static int __ID_description_rule = DBRuleBean_.description_rule.id;
    private final static int __ID_search_rule = DBRuleBean_.search_rule.id;
    private final static int __ID_list_rule = DBRuleBean_.list_rule.id;
    private final static int __ID_content_rule = DBRuleBean_.content_rule.id;

    @Override
    public long getId(DBRuleBean entity) {
        // Uses the very IdGetter instance DBRuleBean_ publishes, so the result is always
        // entity.getId().
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DBRuleBean entity) {
        String zyid = entity.getZyid();
        // A null string goes out as the pair (0, null): with title null, __id3 is 0 and its slot
        // carries no field id, while a present string carries the id cached above.
        int __id2 = zyid != null ? __ID_zyid : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String offc = entity.getOffc();
        int __id4 = offc != null ? __ID_offc : 0;
        String host = entity.getHost();
        int __id5 = host != null ? __ID_host : 0;
        // Strings are written in batches of four; only the first batch starts the put, only the last one ends it
        collect400000(cursor, 0L, 1, __id2, zyid, __id3, title, __id4, offc, __id5, host);

        String isreferer = entity.getIsreferer();
        int __id7 = isreferer != null ? __ID_isreferer : 0;
        // The getter is isDetailPrefix() and the value is paired with the isDetailPrefix field id,
        // even though the local is named link.
        String link = entity.isDetailPrefix();
        int __id8 = link != null ? __ID_isDetailPrefix : 0;
        String resultImgPrefix = entity.getResultImgPrefix();
        int __id9 = resultImgPrefix != null ? __ID_resultImgPrefix : 0;
        String resultLinkPrefix = entity.getResultLinkPrefix();
        int __id10 = resultLinkPrefix != null ? __ID_resultLinkPrefix : 0;
        collect400000(cursor, 0L, 0, __id7, isreferer, __id8, link, __id9, resultImgPrefix,
                __id10, resultLinkPrefix);

        String waptopc_rule = entity.getWaptopc_rule();
        int __id11 = waptopc_rule != null ? __ID_waptopc_rule : 0;
        String pctowap_rule = entity.getPctowap_rule();
        int __id12 = pctowap_rule != null ? __ID_pctowap_rule : 0;
        String charset = entity.getCharset();
        int __id13 = charset != null ? __ID_charset : 0;
        String listpage_rule = entity.getListpage_rule();
        int __id14 = listpage_rule != null ? __ID_listpage_rule : 0;
        collect400000(cursor, 0L, 0, __id11, waptopc_rule, __id12, pctowap_rule, __id13, charset,
                __id14, listpage_rule);

        String name_rule = entity.getName_rule();
        int __id15 = name_rule != null ? __ID_name_rule : 0;
        String author_rule = entity.getAuthor_rule();
        int __id16 = author_rule != null ? __ID_author_rule : 0;
        String pic_rule = entity.getPic_rule();
        int __id17 = pic_rule != null ? __ID_pic_rule : 0;
        String description_rule = entity.getDescription_rule();
        int __id18 = description_rule != null ? __ID_description_rule : 0;
        collect400000(cursor, 0L, 0, __id15, name_rule, __id16, author_rule, __id17, pic_rule,
                __id18, description_rule);

        String search_rule = entity.getSearch_rule();
        int __id19 = search_rule != null ? __ID_search_rule : 0;
        String list_rule = entity.getList_rule();
        int __id20 = list_rule != null ? __ID_list_rule : 0;
        String content_rule = entity.getContent_rule();
        int __id21 = content_rule != null ? __ID_content_rule : 0;

        // After the last three strings comes a (0, null) slot, then threads with its field id,
        // sent whatever its value since it alone has no null check; every slot after that is a
        // zero id with a zero value, and the returned long is the object's stored key.
        long id = collect313311(cursor, entity.getId(), 2,
                __id19, search_rule, __id20, list_rule, __id21, content_rule,
                0, null, __ID_threads, entity.getThreads(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the key back lets later getId calls on this cursor, or on DBRuleBean_'s
        // IdGetter, see the stored key.
        entity.setId(id);
        return id;
    }

    /**
     * DBRuleBean_.__CURSOR_FACTORY is an instance of this class.
     */
    public static final class Factory implements CursorFactory<DBRuleBean> {
        @Override
        public Cursor<DBRuleBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a new cursor; tx, the cursor handle and boxStore are only passed
            // through to the base class.
            return new DBRuleBeanCursor(tx, cursor, boxStore);
        }
    }
}
