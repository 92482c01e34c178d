/*
 * Reads every row of the works table into WorkData objects, highest id first, and closes the
 * cursor whatever happens.
 */
package query;

import app.resources.list.ResourceQueryHelper;
import app.value.Values;
import model.WorkTitle;
import work.WorkData;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The saved works, the last stored first (an imported work keeps its archive's timestamps, yet
 * lists first). run returns a List of work.Work typed as Object, and callers cast it to List.
 */
public final class WorkListQuery {
    public final ResourceQueryHelper helper;

    public WorkListQuery(ResourceQueryHelper helper) {
        this.helper = helper;
    }

    public Object run(SQLiteDatabase database) {
        ArrayList works = new ArrayList();
        // An empty table returns an empty list, and the empty argument array matches the query's
        // lack of placeholders.
        Cursor cursor = database.rawQuery("SELECT work_id, work_title, creation_timestamp, modification_timestamp"
                + " FROM works ORDER BY work_id DESC", new String[0]);
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow the SELECT list: 0 is the id, 1 the title, 2 the
                // creation time and 3 the modification time. Reordering the SELECT needs the same
                // change here.
                works.add(new WorkData(Values.getLong(cursor, 0), new WorkTitle(Values.getString(cursor, 1)),
                        Values.getLong(cursor, 2), Values.getLong(cursor, 3)));
            }
        } finally {
            // Closing in finally frees the cursor even if building a WorkData throws.
            cursor.close();
        }
        return works;
    }
}
