package com.lanredor.kaka.business.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.PopupDialog;

import app.core.nav.GotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen: logging in needs the agreement ticked (or agreed in the prompt); the one-tap
 * carrier login has no carrier number here, so it falls back to phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAgreementActivityTest {

    @SuppressWarnings("unchecked")
    private Activity open() throws Exception {
        Class<? extends Activity> login = (Class<? extends Activity>) Class.forName(GotoUtil.LOGIN);
        return Robolectric.buildActivity(login).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheAgreementTickedLoginAsksForIt() throws Exception {
        Activity login = open();
        CheckBox agreement = login.findViewById(R.id.check_box);
        assertFalse(agreement.isChecked());

        login.findViewById(R.id.tv_send).performClick();
        idle();

        PopupDialog prompt = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // agreeing ticks the box and goes on with the login
        prompt.positiveButton.performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertTrue(agreement.isChecked());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTheAgreementTickedOneTapLoginFallsBackToPhoneLogin() throws Exception {
        Activity login = open();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);

        login.findViewById(R.id.tv_send).performClick();
        idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
