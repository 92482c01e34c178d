/*
 * RecyclerView adapter over items, a list of Row wrappers around ResourceListItem. Each bind fills
 * the title and summary through assetLoader. It marks the row activated when its item matches the
 * id held in the view model's state. It also sets a click handler that selects the item and
 * rebinds every row, so the highlight moves.
 */
package app.resources.list;

import com.velderia.viaduct.R;

import items.ResourceListItem;
import listing.TilePicker;
import provider.AssetLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the resource list: title and attribution or date, the selected row highlighted. A
 * tap selects the row through the view model.
 */
public final class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.Holder> {
    public final Context context;
    public final DatabaseHolder databaseHolder;
    public final AssetLoader assetLoader;
    public final ResourceListViewModel viewModel;
    public TilePicker.Listener tileListener;
    public ResourceListScreen screen;
    /**
     * A raw list whose elements must be Row, because onBindViewHolder casts each one. It starts
     * empty, so getItemCount is 0 until data is assigned.
     */
    public List items = Collections.emptyList();

    public ResourceListAdapter(Context context, DatabaseHolder databaseHolder, AssetLoader assetLoader, ResourceListViewModel viewModel) {
        this.context = context;
        this.databaseHolder = databaseHolder;
        this.assetLoader = assetLoader;
        this.viewModel = viewModel;
    }

    public static final class Row {
        public final ResourceListItem item;

        public Row(ResourceListItem item) {
            this.item = item;
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView summary;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            summary = view.findViewById(R.id.item_summary);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.work_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ResourceListItem item = ((Row) items.get(position)).item;
        holder.title.setText(item.getTitle(assetLoader));
        holder.summary.setText(item.getSummary(assetLoader));
        // The highlight lives in the view's activated state, not in a stored flag. Rows are
        // recycled, so this is set on every bind, for matching and non-matching items alike.
        holder.itemView.setActivated(item.matches(viewModel.state.selectedId));
        holder.itemView.setOnClickListener(view -> {
            viewModel.select(item);
            // Rebinding all rows is what clears the previous row's highlight; notifying only the
            // tapped position would leave the old row activated.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
