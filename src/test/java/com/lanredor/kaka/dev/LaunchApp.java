package com.lanredor.kaka.dev;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import app.prefs.AppStores;
import com.lanredor.kaka.server.KakaServer;

import app.util3.ImageUtils2;
import com.lanredor.kaka.util.ImageKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the Application from the manifest is created (its onCreate runs), then the launcher
 * activity, or the one named by the system property "activity", is built and resumed; its view tree
 * is printed and, when the property "screenshot" names a file, a PNG is written there. The server stand-in is
 * started first and the app's server setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName() + " (onCreate done)");
		// KakaServer is started and the app pointed at it before the activity is built, so its
		// first requests reach it.
		String server = KakaServer.start();
		AppStores.serverEnvStore.getEntity().setServer(server);
		// the media settings too, as the stand-in also serves the media files
		ImageUtils2.cdnBase = server;
		ImageKit.cdnBase = server;
		System.out.println("Server stand-in: " + server);
		// A fully qualified class name. It is also loaded with Class.forName, so it must be on the
		// test classpath.
		String name = System.getProperty("activity");
		Intent intent;
		if (name == null || name.isEmpty()) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
			if (found.isEmpty()) {
				throw new IllegalStateException("no launcher activity in the manifest");
			}
			// With several launcher activities, the first one the package manager returns is used.
			name = found.get(0).activityInfo.name;
			// The ACTION_MAIN/LAUNCHER intent is kept, so the activity sees a launcher start.
			intent = main.setClassName(app, name);
		} else {
			intent = new Intent().setClassName(app, name);
		}
		System.out.println("Activity: " + name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Posted work runs before the tree is printed.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		String png = System.getProperty("screenshot");
		// A zero-size root is skipped, since Bitmap.createBitmap throws on a width or height of 0.
		if (png != null && !png.isEmpty() && root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
		}
	}

	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
		if (view.getId() != View.NO_ID) {
			// Ids without a resource entry, such as View.generateViewId() ones, throw
			// Resources.NotFoundException and fall back to the number.
			try {
				line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" id=").append(view.getId());
			}
		}
		if (view instanceof TextView) {
			line.append(" text=\"").append(((TextView) view).getText()).append('"');
		}
		if (view.getVisibility() != View.VISIBLE) {
			line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		// Prints a line such as: android.widget.TextView id=title text="Hi" (gone) [0x0]
		System.out.println(line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']'));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
