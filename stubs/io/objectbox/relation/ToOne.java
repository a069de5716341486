// Stand-in for the ObjectBox library (io.objectbox:objectbox-java): a to-one relation, kept as the target's id.
// The generated Cursor reads target and dirty directly: a dirty new target is put before its source.
package io.objectbox.relation;

public class ToOne<TARGET> {
    private final RelationInfo<?, TARGET> relationInfo;
    private long targetId;
    public TARGET target;
    public boolean dirty;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.relationInfo = relationInfo;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        this.dirty = target != null;
    }
}
