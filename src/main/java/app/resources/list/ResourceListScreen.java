/*
 * Callback that the view model calls with every item it selects.
 */
package app.resources.list;

import items.ResourceListItem;

/**
 * The screen hosting the resource list: told of each selection, from a row tap or a reload.
 */
public interface ResourceListScreen {
    void onItemSelected(ResourceListItem item);
}
