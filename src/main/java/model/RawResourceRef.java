/*
 * Identifies one bundled sample in the list by four immutable values.
 */
package model;

/**
 * A bundled sample in the list: its fixed negative list id, the saved work it is linked to (or
 * null), its raw .vox resource and its name (the raw_resource_works key).
 */
public final class RawResourceRef {
    public final long id;
    /**
     * Null while the sample is not linked to a saved work.
     */
    public final Long workId;
    public final int rawResId;
    public final String name;

    public RawResourceRef(long id, Long workId, int rawResId, String name) {
        this.id = id;
        this.workId = workId;
        this.rawResId = rawResId;
        this.name = name;
    }
}
