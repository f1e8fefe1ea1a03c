package com.lanredor.kaka.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The views of every window the app has open, popups included: BasePopup nests its content in a
 * decor of its own, which no activity's view tree holds.
 */
public final class Windows {
    private Windows() {
    }

    /** The last view with this id in any open window, or null. */
    public static View find(int id) {
        // mViews lists windows in the order they were added. The last match therefore comes from
        // the most recently opened window, such as a popup over its activity.
        View found = null;
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) {
                found = v;
            }
        }
        return found;
    }

    /** The last text view showing this text in any open window, or null. */
    public static View withText(String text) {
        View found = null;
        for (View root : roots()) {
            View v = withText(root, text);
            if (v != null) {
                found = v;
            }
        }
        return found;
    }

    /** The first text view showing this text in this view's tree, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first, children in index order; the first match in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            // WindowManagerGlobal is a hidden platform class, reached only by reflection.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // A copy, so windows opened or closed during a search do not change the list being
            // walked.
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            // Wrapped unchecked so callers declare nothing.
            throw new IllegalStateException(e);
        }
    }
}
