/*
 * Holds per-thread SimpleDateFormat instances and formats millisecond timestamps with the short
 * month-day-time pattern. Each ThreadLocal calls initialValue the first time a thread calls get,
 * so every thread builds and keeps its own formatter; SimpleDateFormat keeps mutable state while
 * formatting, so one instance must not be shared across threads. The default locale is read when a
 * thread first builds its formatter, so a later locale change does not reach a thread that already
 * has one.
 */
package app.util3;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault());
            }
        };
    }

    /**
     * Pattern MM/dd HH:mm gives two-digit month and day, then the 24-hour hour and minutes, with
     * no year or seconds.
     */
    public static final ThreadLocal<SimpleDateFormat> shortDateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                }
            };

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy.MM", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            }
        };
    }

    /**
     * Pattern yyyy-MM-dd gives year, month and day with no time part; callers read it through get,
     * which returns the calling thread's instance.
     */
    public static final ThreadLocal<SimpleDateFormat> dayDateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                }
            };

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("mm:ss", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("hh:mm", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("hh:mm'ss", Locale.getDefault());
            }
        };
    }

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            }
        };
    }

    /**
     * Treats timestamp as epoch milliseconds in the default time zone, using this thread's
     * formatter; a value 90000 ms after one shown as 10:00 shows 10:01, since seconds are dropped.
     */
    public static String formatShortDate(long timestamp)
    {
        return shortDateFormat.get().format(new Date(timestamp));
    }
}
