/*
 * Reads the links between raw resources and works from SQLite into a map keyed by resource name.
 * It also offers small helpers that build records and string keys.
 */
package app.resources.list;

import app.value.Values;
import format.RecordType;
import store.RawResourceTable;
import store.WorkTable;
import workdata.WorkRecord;
import works.RawResourceWork;
import works.ResourceWork;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResourceQueryHelper {

    public WorkRecord createRecord(long recordId, RecordType type, long offset, long length){
        WorkRecord record = new WorkRecord(recordId, type, offset, length);
        return record;
    }
    /**
     * The caller opens and closes the database. The result is a HashMap from raw resource name to
     * RawResourceWork, returned typed as Object.
     */
    public Object queryResourceWorks(SQLiteDatabase database) {
        int rawResourceVersion = RawResourceTable.VERSION;
        int workVersion = WorkTable.VERSION;
        // The query has no placeholders, so the argument array is empty.
        String[] args = new String[0];
        ArrayList works = new ArrayList();

        Cursor cursor = database.rawQuery("SELECT raw_res_name       ,work_id   FROM raw_resource_works ", args);
        try {
            while (cursor.moveToNext()) {
                String name = Values.getString(cursor, 0);
                long workId = Values.getLong(cursor, 1);
                works.add(new RawResourceWork(name, workId));
            }
        } finally {
            // The cursor is closed in finally, even if reading a row throws.
            cursor.close();
        }

        // index the works by raw resource name
        HashMap worksByName = new HashMap(works.size());
        for (ResourceWork work : (ArrayList<ResourceWork>) works) {
            // When two rows share a name, the row read later replaces the earlier one in the map.
            worksByName.put(work.getResourceName(), work);
        }

        return worksByName;
    }

    /**
     * Joins prefix, a, separator and b in that order. For example, (3, 7, "k", "_") gives "k3_7".
     */
    public static String buildCompositeKey(int a, int b, String prefix, String separator) {
        return new StringBuilder(prefix)
                .append(a)
                .append(separator)
                .append(b)
                .toString();
    }
    /**
     * Appends the number to the prefix. For example, ("md", 5) gives "md5".
     */
    public static String buildKeyWithSuffix(String prefix, int suffix) {
        return new StringBuilder(
                prefix)
                .append(suffix).toString();
    }
}
