// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): base of the generated Cursors. Their put() sends
// property values in collect calls (flag 1 opens an object, 2 completes it; id 0 = value left out); here the values
// go into a row of the entity's Box, keyed by property name, and the completing call gives the object's id.
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the values that generated put code sends into a row map and hands the finished row to
 * the Box, where the library passes each collect call to native code. The cursor handle, both the
 * field and the argument of each collect method, is ignored here, and only the three collect
 * shapes shown exist.
 */
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private final Map<Integer, String> names = new HashMap<>();
    private Map<String, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        for (Property<T> property : entityInfo.getAllProperties()) names.put(property.id, property.name);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private void value(int id, Object value) {
        if (id != 0) row.put(names.get(id), value);
    }

    private long collect(long keyIfComplete, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0 || row == null) row = new LinkedHashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) value((Integer) idsAndValues[i], idsAndValues[i + 1]);
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Box<T> box = boxStoreForEntities.boxFor(entityInfo.getEntityClass());
        long id = box.putRow(keyIfComplete, row);
        row = null;
        tx.changed.add(box);
        return id;
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                 int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, (long) valueInt1, idInt2, (long) valueInt2, idInt3, (long) valueInt3,
                idFloat1, (double) valueFloat1, idDouble1, valueDouble1);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.entityInfo(targetClass).getCursorFactory().createCursor(tx, 0, boxStoreForEntities);
    }

    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orders, Class<TARGET> targetClass) {
        if (orders instanceof ToMany && ((ToMany<TARGET>) orders).hasPendingDbChanges()) {
            try (Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass)) {
                ((ToMany<TARGET>) orders).internalApplyToDb(targetCursor);
            }
        }
    }

    @Override
    public void close() {
        row = null;
    }
}
