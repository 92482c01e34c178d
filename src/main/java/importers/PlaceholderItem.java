package importers;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * A row with a label only; it has no activity, so it can never be browsed.
 */
public final class PlaceholderItem extends ImporterItem {
    public final String key;
    public final String label;

    public PlaceholderItem(String key, String label) {
        super(null);
        this.key = key;
        this.label = label;
    }

    @Override
    public CharSequence getLabel(PackageManager packageManager) {
        return label;
    }

    @Override
    public Drawable getIcon(PackageManager packageManager) {
        return null;
    }
}
