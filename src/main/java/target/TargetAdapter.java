/*
 * Supplies spinner rows for target items using the platform's one-line dropdown layout, whose text
 * view DropdownHolder reads.
 */
package target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.DropdownHolder;
import ui.SpinnerAdapterBase;

/**
 * Spinner rows of the export destinations or the importers, each showing its label.
 */
public final class TargetAdapter extends SpinnerAdapterBase<DropdownHolder, TargetItem> {
    public TargetAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(ViewGroup parent, TargetItem item) {
        // One dropdown layout serves both the closed spinner and its open list, because the base
        // adapter's drop-down view reuses getView.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    }

    @Override
    public DropdownHolder newHolder(View view) {
        return new DropdownHolder(view);
    }

    @Override
    public void bindValue(DropdownHolder holder, TargetItem item) {
        // The label is loaded through the package manager on each bind and is not cached.
        holder.text.setText(item.loadLabel(context.getPackageManager()));
    }
}
