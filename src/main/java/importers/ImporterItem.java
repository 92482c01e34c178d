package importers;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An app that can pick a ZIP document to import, as a spinner row.
 */
public class ImporterItem {
    public final ResolveInfo resolveInfo;

    public ImporterItem(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /** The picking activity, or null when the row launches nothing. */
    public ActivityInfo getActivityInfo() {
        return resolveInfo == null ? null : resolveInfo.activityInfo;
    }

    public CharSequence getLabel(PackageManager packageManager) {
        return resolveInfo.loadLabel(packageManager);
    }

    public Drawable getIcon(PackageManager packageManager) {
        return resolveInfo.loadIcon(packageManager);
    }
}
