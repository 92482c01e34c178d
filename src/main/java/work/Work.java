/*
 * Read-only view of a saved work's id, title and two timestamps.
 */
package work;

import model.WorkTitle;

/** A saved work as the works table holds it. */
public interface Work {
    Long getId();

    WorkTitle getTitle();

    long getCreationTimestamp();

    long getModificationTimestamp();
}
