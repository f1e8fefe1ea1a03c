/*
 * Runs the background update once the install permission check proceeds. AppUpdateDialog.a packs
 * the dialog, target file and config into this closure, and PermissionsAspect calls run only when
 * it decides to proceed.
 */
package app.appupdate;

import android.app.Dialog;

import com.lanredor.kaka.network.common.AppUpdateConfig;

import app.util3.FileDownloader;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadApkTask extends AroundClosure {
    public DownloadApkTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state indexes follow the array built in AppUpdateDialog.a.
        Dialog dialog = (AppUpdateDialog) state[0];
        File file = (File) state[1];
        AppUpdateConfig appUpdateConfig = (AppUpdateConfig) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        // No dialog is attached, so no progress is shown
        AppUpdateDialog.DownloadCallback downloadCallback = new AppUpdateDialog.DownloadCallback(null, file);
        FileDownloader.getInstance().download(appUpdateConfig.appUrl, file.getAbsolutePath(), downloadCallback);
        // The dialog closes right away while the download runs on with no visible progress.
        dialog.dismiss();
        return null;
    }
}
