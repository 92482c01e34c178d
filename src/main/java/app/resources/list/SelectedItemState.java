package app.resources.list;

import java.io.Serializable;

/**
 * ResourceListPresenter sets selectedId to null when the resource list has no items.
 */
public final class SelectedItemState implements Serializable {
    public Long selectedId;
}
