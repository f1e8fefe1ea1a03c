package com.lanredor.kaka.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric outside `mvn test`:
 * {@code Main [--native] [--activity=full.ClassName] [--seed=users.json] [out.png]}.
 * Starts the server stand-in first, so the app's server setting points at this machine.
 */
public class Main {
	public static void main(String[] args) {
		// Set before JUnitCore runs the test class below, where Robolectric reads it.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		boolean nativeGraphics = false;
		for (String arg : args) {
			if (arg.equals("--native")) {
				nativeGraphics = true;
			} else if (arg.startsWith("--activity=")) {
				System.setProperty("activity", arg.substring("--activity=".length()));
			} else if (arg.startsWith("--seed=")) {
				System.setProperty("kaka.server.seed", arg.substring("--seed=".length()));
			} else {
				// Any argument that is not a flag is taken as the screenshot path. With several,
				// the last one wins.
				System.setProperty("screenshot", arg);
			}
		}
		// --native picks the other launch class; without it LaunchApp runs.
		Result result = new JUnitCore().run(nativeGraphics ? LaunchAppNative.class : LaunchApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTestHeader());
			System.err.println(failure.getTrace());
		}
		System.out.println(result.wasSuccessful() ? "STARTED OK" : "START FAILED");
		// Exits 0 only when every test passed, and only after each failure's header and trace are
		// printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
