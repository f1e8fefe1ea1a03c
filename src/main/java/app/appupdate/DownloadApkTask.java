package app.appupdate;

import android.app.Dialog;

import com.lanredor.kaka.network.common.AppUpdateConfig;

import app.util3.FileDownloader;

import java.io.File;

import p.b.b.a.a;

public class DownloadApkTask extends a {
    public DownloadApkTask(Object[] state) {
        super(state);
    }

    @Override
    public Object b(Object[] args) {
        Object[] state = this.a_4;
        Dialog dialog = (AppUpdateDialog) state[0];
        File file = (File) state[1];
        AppUpdateConfig appUpdateConfig = (AppUpdateConfig) state[2];
        p.b.a.a joinPoint = (p.b.a.a) state[3];
        // No dialog is attached, so no progress is shown
        AppUpdateDialog.DownloadCallback downloadCallback = new AppUpdateDialog.DownloadCallback(null, file);
        FileDownloader.getInstance().download(appUpdateConfig.appUrl, file.getAbsolutePath(), downloadCallback);
        dialog.dismiss();
        return null;
    }
}
