/*
 * Holds one string in a volatile static field, so a write on one thread is seen by reads on
 * others.
 */
package app.config;

public class ConfigHolder {

    public static volatile String value;
}
