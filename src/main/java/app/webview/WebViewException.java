/*
 * Checked exception that only passes its message to Exception.
 */
package app.webview;

public class WebViewException extends Exception {
    public WebViewException(String message) {
        super(message);
    }
}
