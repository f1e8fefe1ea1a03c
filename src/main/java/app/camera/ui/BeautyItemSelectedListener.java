/*
 * Reacts to a choice in the beauty spinner by turning the row position into a camera mode. It
 * stores that mode, applies it to the camera view and sets the button's selected state.
 */
package app.camera.ui;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.settings.SettingsStore;
import app.widget.message.MessageDisplayer;

/**
 * 美颜
 */
public class BeautyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CameraPage owner;

    public BeautyItemSelectedListener(CameraPage owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemSelected(this, adapterView, view, i, l);
        // The current mode is checked before it is overwritten, so the notice only appears when
        // switching from a non-zero mode to position 0.
        if (owner.cameraMode != 0 && i == 0) {
            MessageDisplayer.Display.INSTANCE.show(owner.activity, "美颜已关闭，会在咔咔上展示“无美颜”标签。");
        }
        // Position 0 gives mode 0, position 1 gives mode 1, and any other position gives mode 2.
        if (i == 0) {
            owner.cameraMode = 0;
        } else if (i == 1) {
            owner.cameraMode = 1;
        } else {
            owner.cameraMode = 2;
        }
        // "beauty_choose" keeps the last non-zero mode, so it survives turning beauty off, while
        // "beauty_mode" records the current mode, 0 included.
        if (owner.cameraMode != 0) {
            SettingsStore.saveUserInt("beauty_choose", owner.cameraMode);
        }

        owner.cameraView.setBeautyMode(owner.cameraMode);
        SettingsStore.saveUserInt("beauty_mode", owner.cameraMode);
        owner.beautyButton.setSelected(owner.cameraMode != 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
