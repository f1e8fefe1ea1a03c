// Stand-in for AndroidTagView (co.lujun.androidtagview), not on a registry: one tag, a rounded label
// that reports taps and long presses to its listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows one tag as a TextView with fixed size, padding and colors; onSelectedTagDrag and
 * onTagCrossClick are never called here, whereas AndroidTagView calls them when a selected tag is
 * dragged or its cross is tapped.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private OnTagClickListener listener;

    public TagView(Context context, final String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (5 * density);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(Color.parseColor("#33F22424"));
        background.setStroke((int) density, Color.parseColor("#88F22424"));
        setBackground(background);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(position(), text);
            }
        });
        setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTagLongClick(position(), text);
            }
            return true;
        });
    }

    public String getTagText() {
        return getText().toString();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private int position() {
        return getParent() instanceof TagContainerLayout ? ((TagContainerLayout) getParent()).indexOfChild(this) : -1;
    }
}
