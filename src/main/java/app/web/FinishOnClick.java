/*
 * Finishes the given WebViewActivity whenever DebounceClickListener reports a single click through
 * onSingleClick.
 */
package app.web;

import com.lanredor.kaka.widgets.WebViewActivity;

import app.util3.DebounceClickListener;

public class FinishOnClick extends DebounceClickListener {
    public final WebViewActivity activity;

    public FinishOnClick( WebViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        activity.finish();
    }
}
