/*
 * Checked-change listener for a push setting. It reports the change to the tracking agent, then
 * has the fragment submit its push settings.
 */
package app.contact.push;

import android.widget.CompoundButton;

import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PushSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PushSettingsFragment fragment;

    public PushSettingsToggleListener(PushSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        VdsAgent.onCheckedChanged(this, compoundButton, b);
        // Runs for both checked and unchecked changes; only the fragment is passed, not the new
        // value.
        PushSettingsFragment.submitPushSettings(fragment);
    }
}
