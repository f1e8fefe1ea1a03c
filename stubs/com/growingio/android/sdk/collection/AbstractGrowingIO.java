// Stand-in for the GrowingIO analytics SDK, not on a registry: the tracker the app sends custom events and
// user variables to. With no collection server, each call is logged.
package com.growingio.android.sdk.collection;

import android.util.Log;

public class AbstractGrowingIO {
    private static final String TAG = "GrowingIO";
    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO();
    private String userId;

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public AbstractGrowingIO track(String eventId) {
        Log.d(TAG, "track " + eventId + " user=" + userId);
        return this;
    }

    public AbstractGrowingIO setUserId(String userId) {
        this.userId = userId;
        Log.d(TAG, "setUserId " + userId);
        return this;
    }

    public AbstractGrowingIO setPeopleVariable(String key, Number value) {
        Log.d(TAG, "setPeopleVariable " + key + "=" + value);
        return this;
    }
}
