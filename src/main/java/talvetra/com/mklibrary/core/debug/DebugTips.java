/*
 * A TextView styled with white text over a half-transparent black background.
 */
package talvetra.com.mklibrary.core.debug;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class DebugTips extends TextView {
    public DebugTips(Context context) {
        // Both shorter constructors chain into the three-argument one, so styling is applied on
        // every path.
        this(context, null);
    }

    public DebugTips(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ARGB with alpha 0x80, about 50% opacity, over black.
        setBackgroundColor(0x80000000);
        setTextColor(Color.WHITE);
    }
}
