// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): the objects of one entity class. They are kept
// as rows (property name -> value) in <store directory>/<entity>.json, written through Gson after each change; ids
// are given on put as ObjectBox does (id 0 -> the next id, never reused).
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Keeps one entity's objects as JSON rows in memory and rewrites that entity's whole file after
 * each change, through a temp file and a rename. The library stores objects in its own native
 * database instead. The file is read only when the Box is made, so changes made to it afterwards
 * are not seen.
 */
public class Box<T> {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final File file;
    private final Map<String, Field> fields = new HashMap<>();
    private Stored stored = new Stored();

    /** The file's content. */
    private static class Stored {
        long lastId;
        TreeMap<Long, Map<String, Object>> rows = new TreeMap<>();
    }

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.file = new File(store.directory, entityInfo.getDbName() + ".json");
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                stored = GSON.fromJson(reader, Stored.class);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
    }

    /**
     * Each change rewrites the full file, so the cost of a save grows with the number of rows,
     * whereas the library's native store writes only the changed objects.
     */
    void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new FileWriter(tmp)) {
            GSON.toJson(stored, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("Could not write " + file);
    }

    long putRow(long key, Map<String, Object> row) {
        long id = key != 0 ? key : stored.lastId + 1;
        stored.lastId = Math.max(stored.lastId, id);
        row.put(entityInfo.getIdProperty().name, id);
        stored.rows.put(id, row);
        return id;
    }

    public long put(T entity) {
        synchronized (store) {
            Transaction tx = new Transaction();
            try (Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, 0, store)) {
                long id = cursor.put(entity);
                tx.commit();
                return id;
            }
        }
    }

    public T get(long id) {
        synchronized (store) {
            Map<String, Object> row = stored.rows.get(id);
            return row == null ? null : internalRead(row);
        }
    }

    public List<T> getAll() {
        List<T> result = new ArrayList<>();
        for (Map<String, Object> row : internalRows(r -> true)) result.add(internalRead(row));
        return result;
    }

    public void remove(long id) {
        synchronized (store) {
            if (stored.rows.remove(id) != null) save();
        }
    }

    public void remove(Collection<T> objects) {
        synchronized (store) {
            for (T object : objects) stored.rows.remove(entityInfo.getIdGetter().getId(object));
            save();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of the rows that match, in id order (for queries). */
    public List<Map<String, Object>> internalRows(Predicate<Map<String, Object>> filter) {
        synchronized (store) {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : stored.rows.values()) if (filter.test(row)) result.add(new HashMap<>(row));
            return result;
        }
    }

    /** Makes the entity of a row: fields set by property name (absent = null), a relation's target id on its ToOne. */
    public T internalRead(Map<String, Object> row) {
        try {
            T entity = entityInfo.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = row.get(property.name);
                Field field = field(property.name);
                if (value == null) {
                    if (field != null && !field.getType().isPrimitive()) field.set(entity, null);
                } else if (field != null) {
                    field.set(entity, convert(value, field.getType()));
                } else if (property.name.endsWith("Id") && (field = field(property.name.substring(0, property.name.length() - 2))) != null
                        && field.getType() == ToOne.class) {
                    ((ToOne<?>) field.get(entity)).setTargetId(((Number) value).longValue());
                }
            }
            Field boxStore = field("__boxStore");
            if (boxStore != null) boxStore.set(entity, store);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read a " + entityInfo.getEntityName(), e);
        }
    }

    private Field field(String name) {
        synchronized (fields) {
            if (!fields.containsKey(name)) {
                Field found = null;
                for (Class<?> c = entityInfo.getEntityClass(); c != null && found == null; c = c.getSuperclass()) {
                    try {
                        found = c.getDeclaredField(name);
                        found.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                fields.put(name, found);
            }
            return fields.get(name);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
