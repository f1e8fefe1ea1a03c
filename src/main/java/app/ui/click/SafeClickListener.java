/*
 * Click listener that drops any click arriving within intervalMillis of the last accepted click
 * and passes the rest to clickAction.
 */
package app.ui.click;

import android.os.SystemClock;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 防重复点击事件
 *
 */
public final class SafeClickListener implements View.OnClickListener {
    public final Function1<View, Unit> clickAction;
    public int intervalMillis;
    public long lastClickTime;

    public SafeClickListener(int intervalMillis, Function1<? super View, Unit> onSafeCLick) {
        this.intervalMillis = intervalMillis;
        this.clickAction = (Function1<View, Unit>) onSafeCLick;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before the time check, so dropped clicks are still reported.
        VdsAgent.onClick(this, v);
        // Example: with interval 500 and the last accepted click at 1000 ms, a click at 1300 ms
        // gives 300 < 500, so it is dropped and lastClickTime stays at 1000.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        clickAction.invoke(v);
    }
}
