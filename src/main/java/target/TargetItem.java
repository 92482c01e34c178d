/*
 * Pairs a string key with an optional ResolveInfo and exposes its activity and label.
 */
package target;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * An app as a spinner row (an export destination or an importer), known by its activity.
 */
public class TargetItem {
    public final String key;
    public final ResolveInfo resolveInfo;

    public TargetItem(String key, ResolveInfo resolveInfo) {
        this.key = key;
        this.resolveInfo = resolveInfo;
    }

    public final String getKey() {
        return key;
    }

    public final ActivityInfo getActivityInfo() {
        // Tolerates a missing ResolveInfo: an item without one, such as LocalStorageItem, returns
        // null.
        return resolveInfo == null ? null : resolveInfo.activityInfo;
    }

    public CharSequence loadLabel(PackageManager packageManager) {
        // Throws NullPointerException when resolveInfo is null, unless a subclass overrides it as
        // LocalStorageItem does.
        return resolveInfo.loadLabel(packageManager);
    }
}
