/*
 * Keeps the page's visibility label and the presenter's show type in step with the spinner:
 * position 0 means visible to all, and any other position means friends only. Each selection is
 * reported to the analytics agent first.
 */
package app.camera.ui;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VisibilitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CameraPage view;

    public VisibilitySpinnerListener(CameraPage view) {
        this.view = view;
    }

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> adapterView, View view1, int i, long l) {
        VdsAgent.onItemSelected(this,adapterView, view1, i, l);
        if (i == 0) {
            view.visibilityText.setText("全部可见");
            view.presenter.setShowType(true);
        } else {
            view.visibilityText.setText("好友可见");
            view.presenter.setShowType(false);
        }
    }

    /**
     * With nothing selected, the label and show type stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
