// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): one property of an entity. Its id is the number
// the generated Cursor sends beside the value; its name is the entity field (and the key in the stored file).
package io.objectbox;

public class Property<ENTITY> {
    public final int id;
    public final String name;

    /** The id property. */
    public Property(EntityInfo<ENTITY> entity) {
        this(entity, 0, -1, "id");
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A property built without an id number of its own (the id, a relation's target id): a negative one keeps it apart. */
    public Property(EntityInfo<ENTITY> entity, int ordinal, String name, boolean isVirtual, String dbName) {
        this(entity, ordinal, -(ordinal + 1), name);
    }
}
