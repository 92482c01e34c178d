package target;

import android.content.pm.PackageManager;

/**
 * The local storage destination: no app, a fixed label.
 */
public final class LocalStorageItem extends TargetItem {
    public final String label;

    public LocalStorageItem(String key, String label) {
        super(key, null);
        this.label = label;
    }

    @Override
    public CharSequence loadLabel(PackageManager packageManager) {
        return label;
    }
}
