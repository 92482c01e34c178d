/*
 * Immutable, serializable Work whose getters return the values given to the constructor.
 */
package work;

import java.io.Serializable;

import model.WorkTitle;

public final class WorkData implements Work, Serializable {
    public final long id;
    public final WorkTitle title;
    public final long creationTimestamp;
    public final long modificationTimestamp;

    public WorkData(long id, WorkTitle title, long creationTimestamp, long modificationTimestamp) {
        this.id = id;
        this.title = title;
        this.creationTimestamp = creationTimestamp;
        this.modificationTimestamp = modificationTimestamp;
    }

    /**
     * Boxes the primitive id, so this class never returns null from getId.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public WorkTitle getTitle() {
        return title;
    }

    @Override
    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    @Override
    public long getModificationTimestamp() {
        return modificationTimestamp;
    }
}
