/*
 * Looks up the work list's RecyclerView and its empty view once, inside the given container view;
 * either is null when the container lacks its id.
 */
package listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velderia.viaduct.R;

/** The container of the list and of the view shown instead when the list is empty. */
public final class ListContainer {
    public final RecyclerView recyclerView;
    public final View emptyView;

    public ListContainer(View container) {
        this.recyclerView = container.findViewById(R.id.work_list_recycler);
        this.emptyView = container.findViewById(R.id.work_list_empty);
    }
}
