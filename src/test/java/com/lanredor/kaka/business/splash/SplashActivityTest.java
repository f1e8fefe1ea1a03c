/*
 * Drives the launcher from a first start. A consent PopupDialog comes first: declining leaves SDKs
 * and push off and closes, while accepting starts both and opens phone login, since the auth
 * client has no carrier number. A user with saved consent and a saved session goes straight to the
 * main feed with no dialog. setUp resets consent, first-setup, the SDK and push flags and the
 * user, because all of them are process-wide and would leak between tests.
 */
package com.lanredor.kaka.business.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.register.PhoneRegisterActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.widgets.PopupDialog;

import app.core.nav.GotoUtil;
import app.session.PushManager;
import app.settings.SettingsStore;
import app.util.KakaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher: consent first (declining keeps the SDKs and push off), then the login (the phone
 * login, as the carrier gives no number here) for a user who is not signed in and the main feed for
 * one who is.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        // The SDK and push flags are set to false here so that, once the dialog is answered, their
        // values show only what the launcher did.
        app = RuntimeEnvironment.getApplication();
        // a first start: no consent, no session (these live in process-wide state)
        SettingsStore.systemPrefs.edit().clear().commit();
        SplashActivity.grantUserPrivacy.onNext(Boolean.FALSE);
        SplashActivity.isFirstSetup.onNext(Boolean.TRUE);
        SDKInitHelper.Holder.instance.sdksStarted = false;
        PushManager.getInstance().channelsCreated = false;
        App.instance.setUser(new User());
    }

    /**
     * Idles the main looper first so a dialog posted during start is shown before the latest one
     * is read.
     */
    private PopupDialog consentDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (PopupDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void declinedConsentKeepsTheSdksOffAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupDialog dialog = consentDialog();
        assertTrue(dialog.isShowing());

        // The negative button declines consent.
        dialog.negativeButton.performClick();

        assertFalse(KakaUtils.isPrivacyGranted());
        assertFalse(SDKInitHelper.Holder.instance.sdksStarted);
        assertFalse(PushManager.getInstance().channelsCreated);
        assertEquals(app.getString(R.string.privacy_declined_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Checked on the application, so no activity started from anywhere counts.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void acceptedConsentStartsTheSdksThenOpensThePhoneLoginWithoutACarrierNumber() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        consentDialog().positiveButton.performClick();
        // Accepting posts the SDK start-up and the navigation, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(KakaUtils.isPrivacyGranted());
        assertTrue(SDKInitHelper.Holder.instance.sdksStarted);
        assertTrue(PushManager.getInstance().channelsCreated);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the next start asks no more
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consent was saved by the first start, so this one shows no dialog and goes straight to
        // phone login.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneRegisterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGoesStraightToTheFeed() {
        // Consent, a user with uid and session, and the saved session are all in place before the
        // splash is built, since it checks them on start.
        KakaUtils.setPrivacyGranted(true);
        User user = new User();
        user.setUid("5");
        user.setSession("s-5");
        App.instance.setUser(user);
        KakaUtils.saveUserSession(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No dialog at all: saved consent skips the prompt.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GotoUtil.MAIN_FEED, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
