/*
 * Result callback for a direct check of an offline package. Success passes the name, the answer
 * and key to Reporter.report as a statistics event. Failure only logs a warning with the message.
 */
package app.core;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

import app.callback.ResultCallback;

/**
 * A direct check of a page's offline package; its outcome is reported.
 */
public class CheckRequest extends ResultCallback<Object> {
    public final String name;
    public final String key;

    public CheckRequest(Object tag, String name, String key) {
        super(tag);
        this.name = name;
        this.key = key;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Reporter.report(name, result, key);
    }

    @Override
    public void onFailure(String message) {
        MDLog.w("MKTaskExecutor", "check %s %s failed: %s", name, key, message);
    }
}
