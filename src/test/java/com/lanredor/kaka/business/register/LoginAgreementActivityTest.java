/*
 * Opens the one-tap login screen the way the launcher does. open() grants privacy consent, gives
 * the login SDK's auth client a masked carrier number, runs SplashActivity, and builds the login
 * activity from the intent the splash started. Both tests then tap the send button, with the
 * agreement box unticked or ticked, and check the prompt, the toast and the next activity. The
 * @After method clears the carrier number and the consent, because open() sets both on shared
 * singletons that later tests would otherwise see.
 */
package com.lanredor.kaka.business.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.widgets.PopupDialog;

import app.core.nav.GotoUtil;
import app.legal.agreement.ClickableLinkSpan;
import app.sdk.auth.QuickLoginManager;
import app.util.KakaUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The one-tap login screen, opened by the launcher with the carrier's masked number (which this
 * test gives the login SDK's stand-in): it shows the number and the agreement links; logging in
 * needs the agreement ticked (or agreed in the prompt); the one-tap login fails here, so it says
 * so and falls back to phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAgreementActivityTest {

    @After
    public void noCarrierNumber() {
        // A null number with -1 puts the auth client back to having no carrier number.
        QuickLoginManager.Holder.INSTANCE.authClient.setCarrierNumber(null, -1);
        KakaUtils.setPrivacyGranted(false);
    }

    @SuppressWarnings("unchecked")
    private Activity open() throws Exception {
        // Both values must be set before the splash is built, since the splash is what picks the
        // login screen as its next step.
        KakaUtils.setPrivacyGranted(true);
        QuickLoginManager.Holder.INSTANCE.authClient.setCarrierNumber("138****0000", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's navigation only shows up after the main looper has run its pending work.
        idle();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The login class is looked up by the name GotoUtil.LOGIN holds, so the cast is unchecked.
        Class<? extends Activity> login = (Class<? extends Activity>) Class.forName(GotoUtil.LOGIN);
        assertEquals(login.getName(), intent.getComponent().getClassName());
        // Building from the splash's own intent carries over whatever extras the splash put on it.
        return Robolectric.buildActivity(login, intent).setup().get();
    }

    /**
     * Counts the ClickableLinkSpan objects across the view's whole text. The text must be a
     * Spanned, or the cast throws; the title holds 2 links and the footer 1.
     */
    private static int links(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return ((Spanned) text).getSpans(0, text.length(), ClickableLinkSpan.class).length;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheAgreementTickedLoginAsksForIt() throws Exception {
        Activity login = open();
        assertEquals("138****0000", ((TextView) login.findViewById(R.id.subtitle_view)).getText().toString());
        assertEquals(2, links(login, R.id.title_view));
        assertEquals(1, links(login, R.id.footer_view));
        CheckBox agreement = login.findViewById(R.id.check_box);
        assertFalse(agreement.isChecked());

        // With the box unticked, the tap shows the prompt and starts nothing.
        login.findViewById(R.id.tv_send).performClick();
        idle();

        PopupDialog prompt = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // agreeing ticks the box and goes on with the login
        prompt.positiveButton.performClick();
        // The prompt's positive button ticks the box and carries the login on; the one-tap attempt
        // then fails, just as in the next test.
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

        // The failed one-tap login toasts QuickLoginManager.NO_CARRIER_NUMBER, then hands over to
        // phone login and finishes.
        assertEquals(QuickLoginManager.NO_CARRIER_NUMBER, ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
