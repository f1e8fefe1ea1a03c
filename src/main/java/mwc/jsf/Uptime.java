/*
 * Measures milliseconds elapsed on the wall clock since startTime, which is set at class load.
 */
package mwc.jsf;

public final class Uptime {
	public static long startTime = System.currentTimeMillis();

	public static long elapsedMillis() {
		return System.currentTimeMillis()-startTime;
	}
}
