/*
 * Holds one public static, mutable badge count that starts at zero.
 */
package app.badge;

/**
 * 角标计数器
 */
public class BadgeCounter {

    public static int count = 0;
}
