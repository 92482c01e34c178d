/*
 * Pairs a work id with its loaded details and builds export file names from them. load reads one
 * row of the works table over its own short-lived connection and returns null when the id has no
 * row.
 */
package voxel.export;

import app.value.Values;
import db.work.WorkDatabase;
import model.WorkTitle;
import pool.ObjectPool;
import work.Work;
import work.WorkData;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public final class WorkRecord
{
    public final WorkId key;
    public final Work work;
                                       public WorkRecord(WorkId key, Work work)
    {
        this.key = key;
        this.work = work;
    }

    public static WorkRecord load(WorkId workId, ObjectPool database)
    {
        WorkData x;
        {
            long id = workId.id;
            SQLiteDatabase db =
                ((WorkDatabase) database.value).store.connection.open();
            try
            {
                // The id is bound as a string parameter; only the first matching row is read.
                Cursor cursor = db.rawQuery(
                    "SELECT work_id       ,work_title       ,creation_timestamp       ,modification_timestamp   FROM works  WHERE work_id       = ? ",
                    new String[] { Long.toString(id) });
                try
                {
                    if (cursor.moveToNext())
                    {
                        long workKey  = Values.getLong(cursor, 0);
                        String title  = Values.getString(cursor, 1);
                        long created  = Values.getLong(cursor, 2);
                        long modified = Values.getLong(cursor, 3);
                        WorkTitle workTitle = new WorkTitle(title);
                        x = new WorkData(workKey, workTitle, created, modified);
                    }
                    else
                    {
                        // A missing row yields null rather than an exception.
                        x = null;
                    }
                }
                finally
                {
                    // The cursor closes before the database in the outer finally, whether a row
                    // was found or not.
                    cursor.close();
                }
            }
            finally
            {
                db.close();
            }
        }
        return (x == null) ? null : new WorkRecord(workId, x);
    }

    public String fileName(DateStamp d)
    {
        Locale s = Locale.US;
        // Locale.US keeps the digits ASCII; the id is padded to at least four digits and never
        // cut, so 42 gives 0042 and 123456 stays 123456.
        String tile_id = String.format(s, "%04d", Long.valueOf(key.id)),
               month   = String.format(s, "%02d", Integer.valueOf(d.month)),
               day     = String.format(s, "%02d", Integer.valueOf(d.day)),
               hour    = String.format(s, "%02d", Integer.valueOf(d.hour)),
               minute  = String.format(s, "%02d", Integer.valueOf(d.minute)),
               year    = String.valueOf(d.year);

        // Parts: viaduct_, padded id, underscore, year, month, day, underscore, hour, minute; id
        // 42 at 9:05 starts viaduct_0042_ and ends _0905.
        return "viaduct_" + tile_id +
            "_" +
            year +
            month +
            day +
            "_" +
            hour +
            minute;
    }
}
