// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): reads a to-one relation from its entity.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}
