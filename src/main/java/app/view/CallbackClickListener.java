package app.view;

import android.view.View;

import app.util3.Callback;

/**
 * Click listener that hands the clicked view to a callback.
 */
public class CallbackClickListener implements View.OnClickListener {
    public final Callback<View> callback;

    public CallbackClickListener(Callback<View> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback is called without a null check, so it must be set before the first click.
        callback.onCall(view);
    }
}
