package app.util3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Relative times and durations as the feed and countdowns print them.
 */
public class TimeUtils {

    /**
     * Seconds since epoch to "刚刚", "5分钟前", "3小时前", "2天前", or the month/day and time for
     * anything older than a week.
     */
    public static String timeAgo(long createTimeSecs) {
        // A creation time in the future gives a negative diff and prints "刚刚".
        long diff = System.currentTimeMillis() / 1000 - createTimeSecs;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            // Integer division floors, e.g. 119 seconds gives "1分钟前".
            return diff / 60 + "分钟前";
        }
        if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        if (diff < 7 * 86400) {
            return diff / 86400 + "天前";
        }
        return DateFormats.formatShortDate(createTimeSecs * 1000);
    }

    /**
     * How late a moment was posted, from its overtime in seconds, e.g. "迟到1小时5分钟".
     */
    public static String formatOvertime(long overtimeSecs) {
        long hours = overtimeSecs / 3600;
        long minutes = overtimeSecs % 3600 / 60;
        StringBuilder builder = new StringBuilder("迟到");
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        // Minutes show when nonzero or when there are no hours: 3600 gives "迟到1小时", 30 gives
        // "迟到0分钟".
        if (minutes > 0 || hours == 0) {
            builder.append(minutes).append("分钟");
        }
        return builder.toString();
    }

    /**
     * Milliseconds to two-digit hours, minutes and seconds, e.g. 3725000 gives "01", "02", "05".
     * Negative durations count as zero.
     */
    public static List<String> splitDuration(long millis) {
        // Hours are not capped at 24, e.g. 90000000 ms gives "25", "00", "00".
        long secs = Math.max(0, millis / 1000);
        List<String> parts = new ArrayList<>(3);
        parts.add(String.format(Locale.US, "%02d", secs / 3600));
        parts.add(String.format(Locale.US, "%02d", secs % 3600 / 60));
        parts.add(String.format(Locale.US, "%02d", secs % 60));
        return parts;
    }
}
