/*
 * Tracks page transitions from activity lifecycle callbacks through the shared PageTrackerState.
 * On resume it records the first start time and builds page data for the activity. If that page
 * differs from the stored one, it is tagged with the previous page's id as refer before it becomes
 * current. On stop it checks that the stopped activity is still the current page and that the
 * start time is set and not in the future before working out the elapsed seconds.
 */
package app.session;

import android.app.Activity;

import app.util.KakaUtils;

import java.util.HashMap;
import java.util.Map;

public class PageTrackingCallbacks extends ActivityLifecycleCallbacksAdapter {
    @Override
    public void onActivityResumed(Activity activity) {
        // pageStartTime is set only on the first resume, while it is still zero or negative; later
        // resumes leave it unchanged.
        if (PageTrackerState.pageStartTime <= 0) {
            PageTrackerState.pageStartTime = System.currentTimeMillis();
        }

        PageInfo current = KakaUtils.newPageData(activity);
        if (current != null) {
            if (PageTrackerState.currentPage != null) {
                PageInfo activityPage = KakaUtils.newPageData(activity);
                PageInfo lastPage = PageTrackerState.currentPage;
                // Pages match by id alone. For example, moving from page A to page B puts refer=A
                // into B's params, while resuming A again adds nothing.
                boolean samePage = lastPage != null && activityPage != null
                        && activityPage.pageId.equals(lastPage.pageId);
                if (!samePage) {
                    String refer = PageTrackerState.currentPage.pageId;
                    if (current.params == null) {
                        current.params = new HashMap<>();
                    }
                    current.params.put("refer", refer);
                    if (activity != null) {
                        Map<String, Object> params = current.params;
                        if (params == null) {
                            params = new HashMap<>();
                        }
                        params.put("is_new", "true");
                    }
                }
            }

            PageTrackerState.currentPage = current;
        }
    }

    @Override
    public void onActivityStopped(
            Activity activity) {
        PageInfo current = KakaUtils.newPageData(activity);
        if (current != null) {
            PageInfo page = PageTrackerState.currentPage;
            boolean samePage = page != null && current.pageId.equals(page.pageId);
            if (samePage && PageTrackerState.pageStartTime > 0
                    && System.currentTimeMillis() >= PageTrackerState.pageStartTime) {
                long second =
                        (System.currentTimeMillis() - PageTrackerState.pageStartTime) / 1000;
            }
        }
    }
}
