/*
 * Presents a RawResourceRef and its ResourceInfo as a list row. Its id is the ref's negative id,
 * and matching also accepts the linked work's id. The title and summary come from the info.
 */
package items;

import model.RawResourceRef;
import parameter.WorkParameter;
import provider.AssetLoader;

/**
 * A bundled sample. It matches its own negative id and, once saved, the id of the work it was
 * saved as.
 */
public final class ResourceItem implements ResourceListItem {
    public final RawResourceRef ref;
    public final ResourceInfo info;

    public ResourceItem(RawResourceRef ref, ResourceInfo info) {
        this.ref = ref;
        this.info = info;
    }

    @Override
    public Long getId() {
        return ref.id;
    }

    @Override
    public boolean matches(Long id) {
        // A null id never matches. The negative id is compared by value after unboxing; the linked
        // id is compared with equals, so a null workId matches nothing.
        return id != null && (id == ref.id || id.equals(ref.workId));
    }

    /** The sample's .vox; the parameter opens the saved work instead once the sample is linked to one. */
    @Override
    public WorkParameter parameter() {
        return new WorkParameter(ref.rawResId, ref.name);
    }

    @Override
    public CharSequence getTitle(AssetLoader assets) {
        return info.titleRes != 0 ? assets.getText(info.titleRes) : info.title;
    }

    @Override
    public CharSequence getSummary(AssetLoader assets) {
        return info.license.isEmpty() ? info.copyright : info.copyright + " · " + info.license;
    }
}
