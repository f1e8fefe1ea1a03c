/*
 * Starts the SDKs, picks the PageLaunchTimeKit from the config, and drives a plain Page activity
 * through an ActivityController one stage at a time. After create, the kit's pendingPage pairs the
 * page with its record, and the decor's first child is a PageWrapperView. Next the clock is
 * advanced 300 ms, and the decor is measured, laid out and drawn into a bitmap; the record's
 * duration must then be at least 300. After another 500 ms it must be unchanged, and destroy
 * clears pendingPage.
 */
package com.galravan.radar.pagespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.lanredor.kaka.sdk.SDKInitHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The page-launch kit that the SDK start runs times an activity start: it takes the page when the
 * activity is created, wraps its content, and the timing ends at the page's first draw; a
 * destroyed page is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLaunchTimeKitTest {
	/**
	 * Set from the configured kits; if more than one matched, the last one would win.
	 */
	private PageLaunchTimeKit kit;

	/**
	 * Sets a content view so the decor has content for the kit to wrap.
	 */
	public static class Page extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(new FrameLayout(this));
		}
	}

	@After
	public void tearDown() {
		for (Kit k : Radar.getConfig().getKits()) {
			k.stop();
		}
		SDKInitHelper.Holder.instance.sdksStarted = false;
	}

	@Test
	public void anActivityStartIsTimedUntilItsFirstDraw() {
		SDKInitHelper.Holder.instance.sdksStarted = false;
		Radar.initialized = false;
		SDKInitHelper.Holder.instance.initSdks(RuntimeEnvironment.getApplication(), null);
		for (Kit k : Radar.getConfig().getKits()) {
			if (k instanceof PageLaunchTimeKit) {
				kit = (PageLaunchTimeKit) k;
			}
		}
		assertTrue(PageLaunchTimeKit.isEnabled());

		// Only create is run, so the page is still pending and untimed.
		ActivityController<Page> controller = Robolectric.buildActivity(Page.class).create();
		Page page = controller.get();
		assertSame(page, kit.pendingPage.first);
		PageRecord record = kit.pendingPage.second;
		ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
		assertTrue(decor.getChildAt(0) instanceof PageWrapperView);

		// ShadowSystemClock moves the time that SystemClock reports, without any real waiting.
		ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		controller.start().resume().visible();
		decor.measure(0, 0);
		decor.layout(0, 0, 100, 100);
		// Drawing into a bitmap canvas makes the first draw happen at a known point, right after
		// the 300 ms advance.
		decor.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		long duration = record.getDuration();
		assertTrue(String.valueOf(duration), duration >= 300);

		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		// A further 500 ms leaves the duration unchanged, so the timing stopped at the first draw.
		assertEquals(duration, record.getDuration());

		controller.pause().stop().destroy();
		// Destroying the page releases the kit's reference to it.
		assertNull(kit.pendingPage);
	}
}
