/*
 * Forwards throwables to a reporter action installed by init, with an optional sampled variant.
 */
package com.lanredor.kaka.util;

import com.lanredor.kaka.util.collections.Unit;

public class CrashHelper {
    private static rx.functions.Action1<Throwable> reportErrorAction;

    /**
     * BehaviorSubject replays the last Unit, so subscribers added after init still see that it
     * happened.
     */
    private static rx.subjects.BehaviorSubject<Unit> hasInit = rx.subjects.BehaviorSubject.create();


    public static void init(rx.functions.Action1<Throwable> reportError) {
        CrashHelper.reportErrorAction = reportError;
        hasInit.onNext(Unit.UNIT);
    }

    /**
     * Throwables reported before init are dropped, not queued.
     */
    public static void reportError(Throwable throwable) {
        if (reportErrorAction != null) {
            reportErrorAction.call(throwable);
        }
    }

    // Always reports in debug builds; otherwise reports only when a random draw hits 0.
    public static void reportError(Throwable throwable, int realSamplingRate) {
        if (UtilSDk.DEBUG_BUILD) {
            reportError(throwable);
        } else {
            int rand = RandUtil.lcroInterval(0, realSamplingRate);
            if (rand == 0) {
                reportError(throwable);
            }
        }
    }
}
