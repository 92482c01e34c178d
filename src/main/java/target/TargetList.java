/*
 * Turns resolved activities into target items keyed by their component.
 */
package target;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class TargetList {
    private TargetList() {}

    /** One item per activity, in the order given, keyed by package and class name. */
    public static ArrayList<TargetItem> build(List<ResolveInfo> activities) {
        // The one spare slot lets a caller append one more row without the list growing.
        ArrayList<TargetItem> items = new ArrayList<>(activities.size() + 1);
        for (ResolveInfo info : activities) {
            ActivityInfo activity = info.activityInfo;
            // For example, package "a.b" and activity "a.b.Send" give the key "a.b/a.b.Send".
            items.add(new TargetItem(activity.packageName + "/" + activity.name, info));
        }
        return items;
    }
}
