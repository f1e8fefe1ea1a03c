/*
 * Keys for the extra lifecycle points under which ExtraActLifecycleInjecter stores and runs
 * callbacks.
 */
package com.lanredor.kaka;

public enum ExtraActLifecycle {
    onInitDataOnCreate,
    onInitSubscription,
    onResumeFromAppStart,
    onResumeFromBackground,
    onResumeFromAppStartOrBackground,
    onNewIntent,
    onStopToBackground,
    onDestroyToBackground,
}
