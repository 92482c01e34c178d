package importers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderia.viaduct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows of the importer apps: icon and label.
 */
public final class ImporterAdapter extends BaseAdapter {
    public final Context context;
    public List<ImporterItem> items = new ArrayList<>();

    public ImporterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImporterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.importer_item, parent, false);
        ImporterItem item = getItem(position);
        PackageManager packageManager = context.getPackageManager();
        ((TextView) row.findViewById(R.id.label)).setText(item.getLabel(packageManager));
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(item.getIcon(packageManager));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
