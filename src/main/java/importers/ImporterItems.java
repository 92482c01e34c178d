package importers;

import android.content.pm.ResolveInfo;

import java.util.ArrayList;

public final class ImporterItems {
    private ImporterItems() {}

    /** One item per activity, in the given order. */
    public static ArrayList<ImporterItem> fromActivities(ArrayList<ResolveInfo> activities) {
        ArrayList<ImporterItem> items = new ArrayList<>(activities.size());
        for (ResolveInfo activity : activities) {
            items.add(new ImporterItem(activity));
        }
        return items;
    }
}
