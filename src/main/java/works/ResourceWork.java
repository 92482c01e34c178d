/*
 * Ties a bundled resource to its saved work and says whether the resource is listed.
 */
package works;

/**
 * A bundled resource's entry in the store: the saved work it is linked to.
 */
public interface ResourceWork {
    Long getWorkId();

    /** An excluded resource is not listed at all. */
    boolean isExcluded();

    String getResourceName();
}
