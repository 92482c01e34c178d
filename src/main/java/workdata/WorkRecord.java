/*
 * Immutable locator for one stored record of a work: its id, its RecordType, and the offset and
 * length of its bytes.
 */
package workdata;

import format.RecordType;

/**
 * A stored record of a work: its id, kind, and where its bytes lie.
 */
public final class WorkRecord {
    public final long recordId;
    public final RecordType type;
    public final long offset;
    public final long length;

    public WorkRecord(long recordId, RecordType type, long offset, long length) {
        this.recordId = recordId;
        this.type = type;
        this.offset = offset;
        this.length = length;
    }
}
