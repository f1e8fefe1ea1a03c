package shared.core.app.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date checks on millisecond timestamps.
 */
public class DateUtil {

    /**
     * True when both times fall on the same calendar day in the given zone.
     */
    public static boolean isSameDay(long time1, long time2, TimeZone timeZone) {
        Calendar first = Calendar.getInstance(timeZone);
        first.setTimeInMillis(time1);
        Calendar second = Calendar.getInstance(timeZone);
        second.setTimeInMillis(time2);
        // Year and day of year are compared in the same zone. Example: 23:30 and 00:30 the next
        // day are an hour apart but differ.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
