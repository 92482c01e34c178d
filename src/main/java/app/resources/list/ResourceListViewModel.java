/*
 * select writes the new id into state before calling the screen, so anything the screen rebinds
 * during the callback already sees the new selection. A null item throws at getId before any field
 * changes.
 */
package app.resources.list;

import items.ResourceListItem;

/**
 * The list's selection: state remembers the selected id (it outlives the screen), selected is the
 * item, and each selection is handed to the screen.
 */
public final class ResourceListViewModel {
    public final SelectedItemState state;
    public final ResourceListScreen screen;
    public ResourceListItem selected;

    public ResourceListViewModel(SelectedItemState state, ResourceListScreen screen) {
        this.state = state;
        this.screen = screen;
    }

    public final void select(ResourceListItem item) {
        state.selectedId = item.getId();
        selected = item;
        screen.onItemSelected(item);
    }
}
