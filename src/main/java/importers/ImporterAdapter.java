package importers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderia.viaduct.R;

import ui.SpinnerAdapterBase;

/**
 * Spinner rows of the importer apps: icon and label. The row view is its own holder.
 */
public final class ImporterAdapter extends SpinnerAdapterBase<View, ImporterItem> {
    public ImporterAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(ViewGroup parent, ImporterItem item) {
        return LayoutInflater.from(context).inflate(R.layout.importer_item, parent, false);
    }

    @Override
    public View newHolder(View view) {
        return view;
    }

    @Override
    public void bindValue(View row, ImporterItem item) {
        PackageManager packageManager = context.getPackageManager();
        ((TextView) row.findViewById(R.id.label)).setText(item.getLabel(packageManager));
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(item.getIcon(packageManager));
    }
}
