/*
 * Declares what the work list needs from a row: an id to remember, a match test against a
 * remembered id, what to open and the two texts to show.
 */
package items;

import parameter.WorkParameter;
import provider.AssetLoader;

/**
 * A row of the work list: a saved work or a bundled sample.
 */
public interface ResourceListItem {
    /** The id the selection remembers. */
    Long getId();

    /** True when id names this item. */
    boolean matches(Long id);

    /** What the workspace opens for this item. */
    WorkParameter parameter();

    /**
     * Resolved against the given assets each time the row is shown.
     */
    CharSequence getTitle(AssetLoader assets);

    CharSequence getSummary(AssetLoader assets);
}
