/*
 * Builds a tip bubble as a PopupWindow around a TextView styled from the BubbleBuilder, then shows
 * it above the anchor view. If the anchor is not attached to a window, the popup is returned
 * without being shown.
 */
package app.client.core.web.widget.bubble;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanredor.kaka.widgets.v.bubble.BubbleBuilder;

/**
 * Shows a tip bubble above its anchor view, dismissed on tap or after the builder's duration.
 */
public class BubbleHost {
    public static final BubbleHost DEFAULT = new BubbleHost();

    public PopupWindow show(BubbleBuilder builder, View anchor) {
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(builder.textSize);
        textView.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        GradientDrawable background = new GradientDrawable();
        // The corner radius is four times the padding: padding 10 gives radius 40. Only the first
        // background colour is used.
        background.setCornerRadius(builder.padding * 4f);
        if (builder.backgroundColors != null && builder.backgroundColors.length > 0) {
            background.setColor(builder.backgroundColors[0]);
        }
        textView.setBackground(background);
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        textView.setOnClickListener(v -> popup.dismiss());
        if (anchor.getWindowToken() == null) {
            return popup;
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // x centres the bubble over the anchor but is never below builder.style. y lifts the
        // bubble from the anchor's bottom to above it. For example, with anchor 200x60, text
        // 120x40, arrowOffset 8 and style 0, x = 40 and y = -108.
        int x = Math.max(builder.style, (anchor.getWidth() - textView.getMeasuredWidth()) / 2);
        int y = -(anchor.getHeight() + textView.getMeasuredHeight() + builder.arrowOffset);
        popup.showAsDropDown(anchor, x, y);
        // A duration of 0 or less leaves dismissal to a tap or an outside touch.
        if (builder.duration > 0) {
            anchor.postDelayed(popup::dismiss, builder.duration);
        }
        return popup;
    }
}
