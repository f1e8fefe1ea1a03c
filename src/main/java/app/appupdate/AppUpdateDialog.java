/*
 * Shows an app-update prompt and starts the matching download or install flow when the user
 * confirms. showUpdate fills the views from an AppUpdateConfig and wires the confirm button to
 * onConfirmClick, which picks a path by the config's type. Type 2 downloads in the foreground and
 * drives the progress bar through DownloadCallback, which installs through b once the download
 * succeeds. Type 1 goes through a, whose closure downloads with no attached dialog and then
 * dismisses it. Both a and b pass their work to PermissionsAspect as a ProceedingJoinPoint, so the
 * work runs only if the aspect proceeds.
 */
package app.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanredor.kaka.network.common.AppUpdateConfig;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welnotec.R;

import app.permission.PermissionsAspect;
import app.permission.RequirePermissions;
import app.settings.SettingsStore;
import app.thread.MainHandler;
import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util3.FileDownloader;
import com.lanredor.kaka.util.FilePathUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AppUpdateDialog extends Dialog {
    /**
     * Filled on first use of a and b by a reflective lookup, then reused so later calls skip
     * reflection.
     */
    public static Annotation goDownloadAnnotation;
    public static Annotation installAnnotation;
    /**
     * Built once in the static block below and used as the static part of every join point created
     * by a and b.
     */
    public static final JoinPoint.StaticPart goDownloadStaticPart;
    public static final JoinPoint.StaticPart installStaticPart;
    public final Activity activity;
    public final TextView titleView;
    public final TextView descView;
    public final TextView confirmView;
    public final TextView ignoreView;
    public final ProgressBar progressBar;

    static {
        Factory factory = new Factory("AppUpdateDialog.java", AppUpdateDialog.class);
        goDownloadStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goDownload", "com.lanredor.kaka.business.appupdate.AppUpdateDialog", "java.io.File:com.lanredor.kaka.network.common.AppUpdateConfig", "file:updateConfig", "", "void"), 106);
        installStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "install", "com.lanredor.kaka.business.appupdate.AppUpdateDialog", "android.content.Context:java.io.File", "mContext:file", "", "void"), 154);
    }

    /**
     * Builds the views from the layout before any show; showUpdate relies on these fields being
     * set.
     */
    public AppUpdateDialog(Activity activity2) {
        super(activity2, com.lanredor.kaka.R.style.AppDialog);
        this.activity = activity2;
        setContentView(com.lanredor.kaka.R.layout.dialog_app_update);
        this.titleView = findViewById(R.id.title);
        this.descView = findViewById(R.id.desc);
        this.confirmView = findViewById(R.id.confirm);
        this.ignoreView = findViewById(com.yalantis.ucrop.R.id.ignore);
        this.progressBar = findViewById(R.id.progress_bar);
        // Ignoring stores 214 under app_update_ignore, which makes later non-forced showUpdate
        // calls return early.
        this.ignoreView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            SettingsStore.saveSystemInt("app_update_ignore", 214);
            dismiss();
        });
    }

    // Installs the APK; the name must match the reflective lookup below
    @RequirePermissions("android.permission.REQUEST_INSTALL_PACKAGES")
    public static void b(Context context, File file) {
        try {
            // The context and file become the join point's arguments, so the aspect can read them
            // like those of a normal call.
            JoinPoint joinPoint = Factory.makeJP(installStaticPart, null, null, context, file);
            PermissionsAspect permissionAspect = PermissionsAspect.aspectOf();
            Object[] state = {context, file, joinPoint};
            // The order context, file, joinPoint must match the indexes InstallApkTask.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new InstallApkTask(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = AppUpdateDialog.installAnnotation;
            if (annotation == null) {
                annotation = AppUpdateDialog.class.getDeclaredMethod("b", Context.class, File.class).getAnnotation(RequirePermissions.class);
                AppUpdateDialog.installAnnotation = annotation;
            }
            permissionAspect.requestPermissions(proceedingJoinPoint, (RequirePermissions) annotation);
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, including the checked exceptions from
            // getDeclaredMethod and the aspect, without declaring them.
            throw rethrow(thrown);
        }
    }

    // Starts a background download; the name must match the reflective lookup below
    @RequirePermissions("android.permission.REQUEST_INSTALL_PACKAGES")
    public final void a(File file, AppUpdateConfig appUpdateConfig) {
        try {
            // The same wiring as b, except that this dialog is the join point's target, so the
            // closure can dismiss it.
            JoinPoint joinPoint = Factory.makeJP(goDownloadStaticPart, this, this, file, appUpdateConfig);
            PermissionsAspect permissionAspect = PermissionsAspect.aspectOf();
            // The order dialog, file, config, joinPoint must match the indexes DownloadApkTask.run
            // reads.
            Object[] state = {this, file, appUpdateConfig, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DownloadApkTask(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = AppUpdateDialog.goDownloadAnnotation;
            if (annotation == null) {
                annotation = AppUpdateDialog.class.getDeclaredMethod("a", File.class, AppUpdateConfig.class).getAnnotation(RequirePermissions.class);
                AppUpdateDialog.goDownloadAnnotation = annotation;
            }
            permissionAspect.requestPermissions(proceedingJoinPoint, (RequirePermissions) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onConfirmClick(AppUpdateConfig appUpdateConfig, View view) {
        VdsAgent.lambdaOnClick(view);
        // The APK is saved in the app cache under a name derived from its URL, so the same URL
        // always maps to the same file.
        String fileName = FilePathUtils.getLocalFileName(appUpdateConfig.appUrl);
        File file = new File(AppProcessUtils.appContext.getCacheDir(), fileName);
        int type = appUpdateConfig.type;
        if (type == 2) {
            // The callback holds this dialog so download progress can move the bar and success can
            // dismiss it.
            DownloadCallback downloadCallback = new DownloadCallback(this, file);
            FileDownloader.getInstance().download(appUpdateConfig.appUrl, file.getAbsolutePath(), downloadCallback);
            ProgressBar progressBar = this.progressBar;
            progressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
        } else if (type == 1) {
            // The background path needs the permission check first, and the download starts only
            // if the aspect proceeds.
            a(file, appUpdateConfig);
        } else {
            // For any type other than 1 or 2, confirming only closes the dialog.
            dismiss();
        }
    }

    /**
     * A null config shows nothing; force skips the stored ignore choice.
     */
    public void showUpdate(AppUpdateConfig appUpdateConfig, boolean force) {
        if (appUpdateConfig == null) {
            return;
        }
        if (!force && SettingsStore.systemPrefs.getInt("app_update_ignore", 0) == 214) {
            return;
        }
        // Back presses and outside touches cannot close the dialog, so the confirm or ignore
        // button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.progressBar.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(this.progressBar, View.INVISIBLE);
        if (appUpdateConfig.type == 2) {
            // Type 2 hides the ignore button, which together with the non-cancelable setup leaves
            // confirm as the only choice.
            this.ignoreView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.ignoreView, View.GONE);
            this.confirmView.setText("立即更新");
        } else if (appUpdateConfig.type == 1) {
            this.confirmView.setText("后台更新");
        }
        this.titleView.setText(appUpdateConfig.title);
        this.descView.setText(appUpdateConfig.desc);
        // The listener captures this config, so each showUpdate call replaces the previous one.
        this.confirmView.setOnClickListener(view -> onConfirmClick(appUpdateConfig, view));
        show();
        VdsAgent.showDialog(this);
        // The window is sized after show(); the width is 80% of the screen, for example 0.8 × 1080
        // = 864 px.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = -2;
        attributes.width = (int) (KakaUtils.getScreenWidth() * 0.8);
        getWindow().setAttributes(attributes);
    }

    /**
     * Generic erasure turns the cast into a no-op, so the original throwable propagates; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Relays downloader events to the dialog, when one is still reachable, and triggers the
     * install on success.
     */
    public static class DownloadCallback implements FileDownloader.DownloadListener {
        /**
         * A weak reference keeps the download from holding the dialog alive; it is null when
         * created by DownloadApkTask, which turns the progress and dismiss steps into no-ops.
         */
        public final WeakReference<AppUpdateDialog> dialogRef;
        public final File apkFile;

        public DownloadCallback(AppUpdateDialog appUpdateDialog, File file) {
            this.dialogRef = new WeakReference<>(appUpdateDialog);
            this.apkFile = file;
        }

        @Override
        public void onDownloadStart() {
        }

        /**
         * The value is passed straight to setProgress, so it must use the bar's range.
         */
        @Override
        public void onDownloading(int i) {
            if (this.dialogRef.get() != null) {
                this.dialogRef.get().progressBar.setProgress(i);
            }
        }

        public void installApk() {
            AppUpdateDialog.b(AppProcessUtils.appContext, this.apkFile);
        }

        @Override
        public void onDownloadSuccess() {
            if (this.dialogRef.get() != null) {
                this.dialogRef.get().dismiss();
            }
            // The install is posted to the main handler so that the permission check and
            // startActivity run on the main thread.
            MainHandler.post2(this::installApk);
        }

        @Override
        public void onDownloadError(Exception error) {
        }
    }
}
