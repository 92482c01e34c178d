/*
 * Holds only a schema version constant and cannot be instantiated.
 */
package store;

/**
 * The works table: work_id, work_title, creation_timestamp, modification_timestamp.
 */
public final class WorkTable {
    /** The table's schema version (the works database's version). */
    public static final int VERSION = 1;

    private WorkTable() {}
}
