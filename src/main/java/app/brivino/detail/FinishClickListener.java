/*
 * Closes the given activity when the bound view is clicked.
 */
package app.brivino.detail;

import android.view.View;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FinishClickListener implements View.OnClickListener{

    public final BriviNoDetailActivity activity;

    public FinishClickListener(BriviNoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick is called first, so it sees the click before the activity starts
        // finishing.
        VdsAgent.onClick(this, view);
        activity.finish();

    }
}
