/*
 * Offers static SQLite conveniences that bind positional arguments to a statement or query and
 * close the statement or cursor in a finally block, so it is released even when binding or row
 * mapping throws. A separate formatter fills %s placeholders and tolerates arguments whose
 * toString throws. The methods share no state.
 */
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import ad.overlay.SqlStatements;
import binding.CursorMapper;
import binding.LongBinder;
import binding.StatementBinder;
import common.Helper;

public class SqlHelper implements Helper {

    /**
     * Binders fill placeholders 1, 2, 3 in array order. The result is the new row ID from
     * executeInsert, and the statement is closed even if a binder throws.
     */
    public static long insert(SQLiteDatabase database, String sql, StatementBinder... arr) {
        SQLiteStatement stmt = database.compileStatement(sql);
        try {
            int i = 1;
            for (StatementBinder stmtContext : arr) {
                stmtContext.bind(stmt, i);
                i++;
            }
            return stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }

    public static void executeWithLong(SQLiteDatabase database, String sql, Long argument) {
        SqlStatements.execute(database, sql, new LongBinder(argument));
    }

    /**
     * Fills each %s with the next argument, so format("x%s", 1, 2) gives "x1 [2]" and
     * format("a%sb%s", 1) gives "a1b%s". Arguments are converted to strings in place, so an array
     * passed in directly is overwritten.
     */
    public static String format(String str, Object... arr) {
        Level level;
        Object[] objArr = arr;
        int i = 0;
        while (i < objArr.length) {
            Object obj = objArr[i];
            try {
                obj = String.valueOf(obj);
            } catch (Exception e) {
                String str2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                Logger logger = Logger.getLogger("com.google.common.base.Strings");
                level = Level.WARNING;
                logger.log(level, "Exception during lenientFormat for " + str2, e);
                obj = "<" + str2 + " threw " + e.getClass().getName() + ">";
            }
            objArr[i] = obj;
            i++;
        }
        StringBuilder stringBuilder = new StringBuilder((objArr.length * 16) + str.length());
        i = 0;
        int i2 = 0;
        while (i2 < objArr.length) {
            int indexOf = str.indexOf("%s", i);
            if (indexOf == -1) {
                break;
            }
            stringBuilder.append(str, i, indexOf);
            stringBuilder.append(objArr[i2]);
            i = indexOf + 2;
            i2++;
        }
        stringBuilder.append(str, i, str.length());
        // Arguments without a placeholder are appended in brackets.
        if (i2 < objArr.length) {
            stringBuilder.append(" [");
            stringBuilder.append(objArr[i2]);
            i2++;
            while (i2 < objArr.length) {
                stringBuilder.append(", ");
                stringBuilder.append(objArr[i2]);
                i2++;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    public static ArrayList queryList(CursorMapper mapper, SQLiteDatabase database, String sql, long id) {
        // The id is the only bind argument, so sql should hold exactly one ? placeholder.
        String[] selectionArgs = { Long.toString(id) };
        ArrayList results = new ArrayList();
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        try {
            // Each row is mapped in turn, and no rows yields an empty list.
            while (cursor.moveToNext()) {
                results.add(mapper.map(cursor));
            }
            return results;
        } finally {
            cursor.close();
        }
    }
}
