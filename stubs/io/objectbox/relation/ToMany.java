// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): a to-many relation backed by the targets' to-one
// (a backlink). The list loads from the store on first use; additions and removals are written when the source is put.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Supports only backlink relations. It queries the target box on first use and records additions
 * and removals for internalApplyToDb. Unlike the library's ToMany, it does not override set, so
 * replacing an element, which in-place sorting also does, throws UnsupportedOperationException
 * from AbstractList.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<TARGET> entities() {
        if (entities == null) {
            long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
            BoxStore store = storeOf(entity);
            entities = id == 0 || store == null ? new ArrayList<>()
                    : store.boxFor(relationInfo.targetInfo.getEntityClass()).query()
                    .equal((Property<TARGET>) relationInfo.targetIdProperty, id).build().find();
        }
        return entities;
    }

    private static BoxStore storeOf(Object entity) {
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            return (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public synchronized void add(int index, TARGET element) {
        entities().add(index, element);
        removed.remove(element);
        added.add(element);
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET element = entities().remove(index);
        if (!added.remove(element)) removed.add(element);
        return element;
    }

    public synchronized boolean hasPendingDbChanges() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Points the added targets at the (already put) source and the removed ones at none, and puts them. */
    public synchronized void internalApplyToDb(Cursor<TARGET> targetCursor) {
        for (TARGET target : added) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
            targetCursor.put(target);
        }
        for (TARGET target : removed) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(null);
            targetCursor.put(target);
        }
        added.clear();
        removed.clear();
    }
}
