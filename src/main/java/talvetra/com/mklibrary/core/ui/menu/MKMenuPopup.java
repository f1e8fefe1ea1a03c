/*
 * Creates a popup menu object from an Android context, wrapping the context in a weak reference.
 */
package talvetra.com.mklibrary.core.ui.menu;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 作用: pop菜单栏
 */
public class MKMenuPopup {

    public MKMenuPopup(Context context) {
        new WeakReference<>(context);
    }
}
