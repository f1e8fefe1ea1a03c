/*
 * Two process-wide switches, both false until other code assigns them.
 */
package app.util3;

public class AppFlags {
    public static boolean cacheEnabled;
    public static boolean prefetchEnabled;
}
