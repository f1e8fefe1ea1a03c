package app.util4;

import com.galravan.mdlog.MDLog;

import java.util.Map;

/**
 * Records device facts the first time they are read.
 */
public final class EventRecorder {
    public static final EventRecorder INSTANCE = new EventRecorder();

    public enum RecordAction {
        ACT_OS,
        ACT_DEVICE
    }

    private EventRecorder() {
    }

    /**
     * Only logs the action and its values through MDLog. Nothing is stored.
     */
    public void record(RecordAction action, Map<String, String> values) {
        MDLog.i("EventRecorder", "%s %s", action, values);
    }
}
