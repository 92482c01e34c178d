/*
 * Turns bundled resource descriptions into list items. Each item takes the id of the work linked
 * to its resource by name. A resource whose linked work is excluded is dropped.
 */
package app.resources.list;

import items.ResourceInfo;
import items.ResourceItem;
import model.RawResourceRef;
import util.ClassInitRegistry;
import works.ResourceWork;

import java.util.ArrayList;
import java.util.Map;

public final class ResourceItemFactory {

    /**
     * Keyed by raw resource name. ResourceListPresenter fills it from queryResourceWorks.
     */
    public final Map<String, ResourceWork> entriesByName;

    static {
        ClassInitRegistry.register(ResourceItemFactory.class);
    }

    public ResourceItemFactory(Map<String, ResourceWork> entriesByName) {
        this.entriesByName = entriesByName;
    }

    /**
     * Lets callers chain createItem directly, because createItem returns null for excluded
     * resources.
     */
    public static void addIfNotNull(ArrayList list, ResourceItem item) {
        if(item != null) {
            list.add(item);
        }
    }

    /**
     * A name with no entry still yields an item, with a null work id. For example, chr_knight with
     * no linked work is listed with workId null.
     */
    public final ResourceItem createItem(long id, ResourceInfo info, int rawResId) {
        Long workId;
        ResourceWork work = this.entriesByName.get(info.name);
        if(work != null) {
            // excluded resources are not listed at all
            if (work.isExcluded()) {
                return null;
            }
            workId = work.getWorkId();
        }
        else {
            workId = null;
        }

        return new ResourceItem(new RawResourceRef(id, workId, rawResId, info.name), info);
    }
}
