/*
 * A FrameLayout subclass with no added behavior; each constructor forwards to its FrameLayout
 * counterpart, allowing creation from code or XML.
 */
package talvetra.com.mklibrary.core.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MKWebViewLayout extends FrameLayout {

    public MKWebViewLayout(Context context) {
        super(context);
    }

    public MKWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MKWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
