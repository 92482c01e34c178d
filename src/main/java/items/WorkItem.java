/*
 * Adapts a stored Work to a list row. It matches by the work's id, opens it by that id, and shows
 * its title and its last change time.
 */
package items;

import com.velderia.viaduct.R;

import java.text.DateFormat;
import java.util.Date;

import parameter.WorkParameter;
import provider.AssetLoader;
import work.Work;

/**
 * A saved work, shown with its title (or the untitled one) and when it was last changed.
 */
public final class WorkItem implements ResourceListItem {
    public final Work work;

    public WorkItem(Work work) {
        this.work = work;
    }

    @Override
    public Long getId() {
        return work.getId();
    }

    @Override
    public boolean matches(Long id) {
        // Compares with equals, so a null id never matches.
        return work.getId().equals(id);
    }

    @Override
    public WorkParameter parameter() {
        return new WorkParameter(work.getId());
    }

    @Override
    public CharSequence getTitle(AssetLoader assets) {
        String title = work.getTitle().value;
        // A null or empty title shows the untitled string resource instead.
        return title == null || title.isEmpty() ? assets.getText(R.string.untitled) : title;
    }

    @Override
    public CharSequence getSummary(AssetLoader assets) {
        // Formats the timestamp as milliseconds in the default locale's date-time style.
        return DateFormat.getDateTimeInstance().format(new Date(work.getModificationTimestamp()));
    }
}
