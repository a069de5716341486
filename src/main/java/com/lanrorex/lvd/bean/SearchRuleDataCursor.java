/*
 * Writes SearchRuleData objects to the store in two native calls, because the entity has six
 * string fields and collect400000 carries only four. The first call sends title, img, author and
 * intro. The second sends detailsUrl and sourceName together with the numeric and boolean fields,
 * and returns the ID. Property IDs are taken from SearchRuleData_ at class load, and the nested
 * Factory builds this cursor for each transaction.
 */
package com.lanrorex.lvd.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for SearchRuleData.
 */
public final class SearchRuleDataCursor extends Cursor<SearchRuleData> {

    private final static SearchRuleData_.SearchRuleDataIdGetter ID_GETTER = SearchRuleData_.__ID_GETTER;

    private final static int __ID_title = SearchRuleData_.title.id;
    private final static int __ID_img = SearchRuleData_.img.id;
    private final static int __ID_author = SearchRuleData_.author.id;
    private final static int __ID_intro = SearchRuleData_.intro.id;
    private final static int __ID_detailsUrl = SearchRuleData_.detailsUrl.id;
    private final static int __ID_sourceName = SearchRuleData_.sourceName.id;
    private final static int __ID_chapterPos = SearchRuleData_.chapterPos.id;
    private final static int __ID_isLocal = SearchRuleData_.isLocal.id;
    private final static int __ID_pagePos = SearchRuleData_.pagePos.id;
    private final static int __ID_time = SearchRuleData_.time.id;
    private final static int __ID_type = SearchRuleData_.type.id;

    public SearchRuleDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchRuleData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchRuleData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets the assigned ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(SearchRuleData entity) {
        String title = entity.getTitle();
        // Each null string is paired with property ID 0, so the native side skips it instead of
        // storing a value.
        int __id1 = title != null ? __ID_title : 0;
        String img = entity.getImg();
        int __id2 = img != null ? __ID_img : 0;
        String author = entity.getAuthor();
        int __id3 = author != null ? __ID_author : 0;
        String intro = entity.getIntro();
        int __id4 = intro != null ? __ID_intro : 0;

        // Flag 1 opens a multi-part put. The ID argument is 0 here because the ID is passed only
        // on the closing call.
        collect400000(cursor, 0, 1, __id1, title, __id2, img, __id3, author, __id4, intro);

        String detailsUrl = entity.getDetailsUrl();
        int __id6 = detailsUrl != null ? __ID_detailsUrl : 0;
        String sourceName = entity.getSourceName();
        int __id7 = sourceName != null ? __ID_sourceName : 0;

        // Flag 2 closes the put begun above. time, chapterPos and pagePos fill the three long
        // slots, and type and isLocal fill two int slots, with isLocal sent as 1 or 0. For
        // example, a local entry whose ID is 0 is stored with isLocal 1 and gets a fresh ID back.
        long id = collect313311(cursor, entity.getId(), 2, __id6, detailsUrl, __id7, sourceName, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_chapterPos, entity.getChapterPos(), __ID_pagePos, entity.getPagePos(),
                __ID_type, entity.getType(), __ID_isLocal, entity.isLocal() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Keeping the returned ID on the object lets the next put update its row instead of
        // inserting a new one.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<SearchRuleData> {
        @Override
        public Cursor<SearchRuleData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchRuleDataCursor(tx, cursor, boxStore);
        }
    }
}
