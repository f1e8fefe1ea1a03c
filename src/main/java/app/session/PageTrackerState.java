/*
 * Process-wide static record of the current page and its start time.
 */
package app.session;

import androidx.annotation.Nullable;

public class PageTrackerState {
    @Nullable
    public static PageInfo currentPage;
    /** 页面启动的时间 毫秒数*/
    public static long pageStartTime;
}
