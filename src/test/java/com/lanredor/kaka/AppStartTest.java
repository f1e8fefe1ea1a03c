package com.lanredor.kaka;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void applicationComesFromTheManifest() {
		assertEquals("Kaka", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
