// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): builds a Query over one Box from conditions
// (all must hold) and an order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Builds in-memory row predicates that must all hold, where the library builds a native query.
 * Only the equal and orderDesc conditions shown exist, and a second orderDesc replaces the first
 * instead of adding a further sort key as in the library.
 */
public class QueryBuilder<T> {
    public enum StringOrder {CASE_INSENSITIVE, CASE_SENSITIVE}

    private final Box<T> box;
    private final List<Predicate<Map<String, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<String, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(row -> {
            Object stored = row.get(property.name);
            return stored instanceof String && (order == StringOrder.CASE_SENSITIVE
                    ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value));
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(row -> row.get(property.name) instanceof Number && ((Number) row.get(property.name)).longValue() == value);
        return this;
    }

    /** Largest value first; objects without the value last. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> orderDesc(Property<T> property) {
        Comparator<Map<String, Object>> ascending = Comparator.comparing(
                (Map<String, Object> row) -> (Comparable) row.get(property.name), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = ascending.reversed();
        return this;
    }

    public Query<T> build() {
        Predicate<Map<String, Object>> all = row -> true;
        for (Predicate<Map<String, Object>> condition : conditions) all = all.and(condition);
        return new Query<>(box, all, order);
    }
}
