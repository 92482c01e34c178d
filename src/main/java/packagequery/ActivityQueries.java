/*
 * Lists the activities the package manager finds for an intent, and returns them as a fresh list.
 */
package packagequery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

/** The activities that answer an intent. */
public final class ActivityQueries {
    private ActivityQueries() {}

    public static ArrayList<ResolveInfo> queryActivities(PackageManager packageManager, Intent intent) {
        // Flags 0 adds no match options, and copying the result lets callers add rows to it.
        return new ArrayList<>(packageManager.queryIntentActivities(intent, 0));
    }
}
