/*
 * The methods that take a view do nothing, or return null or false, when the view is null, and
 * several methods are aliases that forward to one implementation. Sizes come from KakaUtils.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.util.KakaUtils;

/**
 * View and activity helpers: finding the activity behind a view or context, click listeners,
 * visibility switches and screen sizes.
 */
public class ActivityUtils {

    /**
     * Unwraps context wrappers until an activity is found; null when there is none.
     */
    public static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is checked inside the loop; a null context,
        // or a base context that is no wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Each pass peels one wrapper layer, so a themed wrapper around an activity yields the
            // activity on the next pass.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static Activity getActivity(View view) {
        return findActivity(view);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    /**
     * VISIBLE or GONE.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, unlike INVISIBLE, also gives up the view's layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void showOrHide(View view, boolean show) {
        setVisible(view, show);
    }

    public static void setShown(View view, boolean shown) {
        setVisible(view, shown);
    }

    public static boolean isVisible(View view) {
        // Only the view's own flag is read, so a visible child of a hidden parent still counts as
        // visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static int dpToPx(float dp) {
        return KakaUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return KakaUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return KakaUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        // The application context is used, so no activity or view is needed.
        return KakaUtils.getStatusBarHeight(AppHolder.getApplication());
    }
}
