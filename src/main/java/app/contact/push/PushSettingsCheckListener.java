/*
 * Checked-change listener for a push setting. It reports the change to the tracking agent, then
 * has the fragment submit its push settings.
 */
package app.contact.push;

import android.widget.CompoundButton;

import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PushSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PushSettingsFragment fragment;

    public PushSettingsCheckListener(PushSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Runs for both checked and unchecked changes; only the fragment is passed, not the new
        // value.
        PushSettingsFragment.submitPushSettings(fragment);
    }
}
