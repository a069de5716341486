// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): reads a to-many relation's list from its entity.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}
