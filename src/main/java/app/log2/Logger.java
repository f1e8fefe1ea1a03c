/*
 * Logging contract with one method for a tagged throwable and one for a plain message.
 */
package app.log2;

public interface Logger {
    void error(String tag, Throwable t);
    void log(String msg);
}
