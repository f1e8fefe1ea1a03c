/*
 * Builds a pull-to-refresh header in code: a centred vertical column with a 14sp title line and an
 * 11sp time line that starts hidden. The refresh layout drives it through two calls.
 * onStateChanged swaps the title between refreshTitle and two fixed phrases. onFinish stamps
 * lastUpdate after a successful refresh and shows the time when showTime allows. setPrimaryColors
 * sends the first colour to the background and the second to both text lines.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of the timelines: one line of text that follows the refresh state, with
 * the pull hint the server sends (refreshTitle), and optionally the time of the last refresh.
 */
public class KakaHeader extends SimpleComponent implements RefreshHeader {
    public final TextView titleText;
    public final TextView timeText;
    /**
     * Shown until setRefreshTitle replaces it. The None and PullDownToRefresh states restore this
     * field, so the current value reappears at each new pull.
     */
    public String refreshTitle = "下拉刷新";
    public boolean showTime = true;
    /**
     * Stays null until the first successful refresh. While it is null, the time line stays hidden
     * even when showTime is on.
     */
    public Date lastUpdate;

    public KakaHeader(Context context) {
        this(context, null);
    }

    public KakaHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KakaHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16 dp of top and bottom padding, converted with the screen density: at density 3 this is
        // 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText(refreshTitle);
        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        timeText.setVisibility(GONE);
        content.addView(titleText);
        content.addView(timeText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        // Turning the time on before any successful refresh still leaves the line hidden, because
        // there is no time to show yet.
        timeText.setVisibility(showTime && lastUpdate != null ? VISIBLE : GONE);
    }

    /**
     * The hint shown while pulling; the server may send its own.
     */
    public void setRefreshTitle(String title) {
        this.refreshTitle = title;
        titleText.setText(title);
    }

    public void setAccentColor(int color) {
        titleText.setTextColor(color);
        timeText.setTextColor(color);
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // An empty array changes nothing. A single colour sets only the background and leaves the
        // text colours as they were.
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText(refreshTitle);
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText("正在刷新...");
                break;
            // Any other state leaves the current text in place.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            lastUpdate = new Date();
            // The stamp uses 24-hour hours and minutes, for example 14:05. A failed refresh keeps
            // the previous stamp and its visibility.
            timeText.setText("上次更新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(lastUpdate));
            timeText.setVisibility(showTime ? VISIBLE : GONE);
        }
        // The parent's return value is passed back unchanged.
        return super.onFinish(refreshLayout, success);
    }
}
