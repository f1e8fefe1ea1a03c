/*
 * Checks that the Robolectric-built application is an App, that no user is logged in at start, and
 * that SettingsStore's user key format is then the system one, "u_system".
 */
package com.lanredor.kaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startsAppWithSystemSettingsScopeWhenNoUserIsLoggedIn() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof App);
		assertFalse(((App) application).isLoggedIn());
		assertEquals("u_system", SettingsStore.userKeyFormat);
	}
}
