package app.callback;

import org.json.JSONObject;

/**
 * The outcome of a web kit request: onSuccess with the answer, or onFailure with a message.
 */
public abstract class ResultCallback<T> {
    public final T tag;

    public ResultCallback(T tag) {
        // tag is stored as given and never read here; subclasses give it meaning.
        this.tag = tag;
    }

    public abstract void onSuccess(JSONObject result);

    public abstract void onFailure(String message);
}
