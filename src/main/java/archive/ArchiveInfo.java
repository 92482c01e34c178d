/*
 * Immutable holder of one volume's created and modified timestamps and its WorkTitle.
 */
package archive;

import model.WorkTitle;

/** The meta block of one imported volume: its timestamps and title. */
public final class ArchiveInfo {
    public final long created;
    public final long modified;
    public final WorkTitle title;

    public ArchiveInfo(long created, long modified, WorkTitle title) {
        this.created = created;
        this.modified = modified;
        this.title = title;
    }
}
