/*
 * Opens the system package installer for a downloaded APK, run by PermissionsAspect only after the
 * install permission check in AppUpdateDialog.b proceeds. Its state holds the context, the file
 * and the join point, in that order.
 */
package app.appupdate;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.util3.AppHolder;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallApkTask extends AroundClosure {
    public InstallApkTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Context context = (Context) state[0];
        File file = (File) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        Intent intent = new Intent("android.intent.action.VIEW");
        // Needed because the caller passes the application context, and starting an activity from
        // a context that is not an activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(1);
        // The file is exposed as a content URI through FileProvider, whose authority must match a
        // provider declared by the app.
        intent.setDataAndType(FileProvider.getUriForFile(AppHolder.getApplication(), "com.lanredor.kaka", file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        return null;
    }
}
