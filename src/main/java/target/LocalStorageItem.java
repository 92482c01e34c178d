/*
 * A target row with no resolve info, showing a fixed label.
 */
package target;

import android.content.pm.PackageManager;

/**
 * A row with a fixed label and no app: the local storage destination, or the importer's placeholder.
 */
public final class LocalStorageItem extends TargetItem {
    public final String label;

    public LocalStorageItem(String key, String label) {
        super(key, null);
        this.label = label;
    }

    @Override
    public CharSequence loadLabel(PackageManager packageManager) {
        // This override is needed because the base loadLabel reads resolveInfo, which is null
        // here.
        return label;
    }
}
