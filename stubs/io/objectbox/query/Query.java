// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): a built query; it reads the Box's rows anew on
// each call.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements java.io.Closeable {
    /** Nothing to release here (the library frees the query's native handle). */
    @Override
    public void close() {}

    private final Box<T> box;
    private final Predicate<Map<String, Object>> filter;
    private final Comparator<Map<String, Object>> order;

    Query(Box<T> box, Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    private List<Map<String, Object>> rows() {
        List<Map<String, Object>> rows = box.internalRows(filter);
        if (order != null) rows.sort(order);
        return rows;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map<String, Object> row : rows()) result.add(box.internalRead(row));
        return result;
    }

    public T findFirst() {
        List<Map<String, Object>> rows = rows();
        return rows.isEmpty() ? null : box.internalRead(rows.get(0));
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        List<T> found = find();
        box.remove(found);
        return found.size();
    }
}
