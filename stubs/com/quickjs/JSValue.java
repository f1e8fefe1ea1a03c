// Stand-in for quickjs-android (com.quickjs), a native JS engine not on a registry: a value handed out by
// the engine; one that holds nothing is JavaScript's undefined.
package com.quickjs;

public class JSValue {
    private final Object value;

    protected JSValue(Object value) {
        this.value = value;
    }

    public boolean isUndefined() {
        return value == null;
    }
}
