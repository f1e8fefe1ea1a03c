/*
 * Logs a recorder error's what and extra codes under the VideoRecord tag.
 */
package app.video;

import com.galravan.mdlog.MDLog;

public class ErrorLogger {

    public void onError(int what, int extra) {
        MDLog.e("VideoRecord", "onError what:%d extra:%d", what, extra);
    }
}
