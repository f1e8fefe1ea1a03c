/*
 * Status listener receiving integer codes, text messages and a final done notification.
 */
package app.callbacks;

public interface StatusListener {
    void onStatus(int code);
    void onMessage(String message);
    void onDone();
}
