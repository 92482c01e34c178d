/*
 * Holds only a schema version constant and cannot be instantiated.
 */
package store;

/**
 * The raw_resource_works table: a bundled sample's name and the saved work it opens as.
 */
public final class RawResourceTable {
    /** The table's schema version (the works database's version). */
    public static final int VERSION = 1;

    private RawResourceTable() {}
}
