/*
 * Holds one shared LogHolder instance, created when the class loads.
 */
package app.log;

public final class LogHolder {

    public static final LogHolder INSTANCE = new LogHolder();
}
