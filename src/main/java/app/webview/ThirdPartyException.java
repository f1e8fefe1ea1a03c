/*
 * Checked exception that only passes its message to Exception.
 */
package app.webview;

public class ThirdPartyException extends Exception {
    public ThirdPartyException(String message) {
        super(message);
    }
}
