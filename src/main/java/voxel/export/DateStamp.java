/*
 * Immutable local time cut to the minute, taken from the default Calendar and used to build export
 * file names.
 */
package voxel.export;

import java.util.Calendar;

public final class DateStamp
{
    public final int year,  month,     day;
    public final int hour,  minute;
    public DateStamp(
        int year, int month,     int day,
        int hour, int minute)
    {
        this.year   = year;
        this.month  = month;
        this.day    = day;
        this.hour   = hour;
        this.minute = minute;
    }

    public static DateStamp now()
    {
        // current year, month, day, hour, minute
        final Calendar now = Calendar.getInstance();
        int year   = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to give 1 to 12; HOUR_OF_DAY gives a
        // 24-hour value.
        int month  = now.get(Calendar.MONTH) + 1;
        int day    = now.get(Calendar.DAY_OF_MONTH);
        int hour   = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        return new DateStamp(year, month, day, hour, minute);
    }
}
