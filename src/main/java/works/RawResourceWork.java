/*
 * ResourceWork for a bundled sample already linked to a saved work; it carries the resource name
 * and that work's id.
 */
package works;

/**
 * A row of raw_resource_works: the bundled sample was saved as the work and is listed as it.
 */
public final class RawResourceWork implements ResourceWork {
    public final String resourceName;
    public final long workId;

    public RawResourceWork(String resourceName, long workId) {
        this.resourceName = resourceName;
        this.workId = workId;
    }

    /**
     * Boxes workId, so this class never yields a null id.
     */
    @Override
    public Long getWorkId() {
        return workId;
    }

    /** A linked sample stays listed: it shows as its saved work. */
    @Override
    public boolean isExcluded() {
        return false;
    }

    @Override
    public String getResourceName() {
        return resourceName;
    }
}
