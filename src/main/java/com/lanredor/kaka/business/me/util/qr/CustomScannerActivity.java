/*
 * Scans QR codes from the camera or from an album picture, using the ZXing embedded
 * CaptureManager. launch and the album button do not run their bodies directly. Each builds a join
 * point and a closure, and hands them with its @RequirePermissions annotation to
 * PermissionsAspect, which asks for the permission. startScan configures IntentIntegrator to open
 * this activity, and CaptureManager reads those options from the intent, so it must get every
 * lifecycle callback. An album picture is decoded by QrCodeDecoder and returned in the same result
 * extras a camera scan uses.
 */
package com.lanredor.kaka.business.me.util.qr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.me.qr.scan.ScanLaunchTask;
import app.me.qr.scan.ScanOpenTask;
import app.permission.PermissionsAspect;
import app.permission.RequirePermissions;
import app.util.KakaUtils;

import f.b.a.r0.barcode.QrCodeDecoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * QR code scanner: reads a code from the camera, or from a picture picked in the album, and hands
 * the text back to the activity that started the scan, as the ZXing integrator returns it.
 */
public class CustomScannerActivity extends FragmentActivity {
    /**
     * Request code of the album pick; onActivityResult ignores every other code.
     */
    public static final int REQUEST_ALBUM = 10001;
    /**
     * Static description of how launch executes, created once in the static block and reused for
     * every join point launch builds.
     */
    public static final JoinPoint.StaticPart launchSignature;

    static {
        Factory factory = new Factory("CustomScannerActivity.java", CustomScannerActivity.class);
        launchSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.lanredor.kaka.business.me.util.qr.CustomScannerActivity", "android.app.Activity", "activity", "", "void"), 0);
    }

    public CaptureManager capture;
    public DecoratedBarcodeView barcodeView;

    /**
     * Opens the scanner once the camera may be used; the scan result comes back to activity.
     */
    @RequirePermissions("android.permission.CAMERA")
    public static void launch(Activity activity) {
        try {
            // The join point carries the activity as its single argument and has no this or
            // target, since launch is static.
            JoinPoint joinPoint = Factory.makeJP(launchSignature, null, null, activity);
            ProceedingJoinPoint proceedingJoinPoint = new ScanOpenTask(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(65536);
            // The annotation is read by reflection so the aspect learns which permission to ask
            // for. getDeclaredMethod looks up launch itself, and a NoSuchMethodException is only
            // wrapped and rethrown unchecked.
            RequirePermissions annotation = CustomScannerActivity.class.getDeclaredMethod("launch", Activity.class).getAnnotation(RequirePermissions.class);
            // Whether and when the wrapped body runs is left to the aspect.
            PermissionsAspect.aspectOf().requestPermissions(proceedingJoinPoint, annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startScan(FragmentActivity activity) {
        // The scan result returns to the calling activity's onActivityResult in the extras
        // IntentIntegrator parses. Orientation stays locked and no beep plays.
        new IntentIntegrator(activity).setCaptureActivity(CustomScannerActivity.class).setOrientationLocked(true).setBeepEnabled(false).initiateScan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        barcodeView = findViewById(R.id.barcode_view);
        capture = new CaptureManager(this, barcodeView);
        // Reads the integrator options from the intent and, on re-creation, the state kept by
        // onSaveInstanceState. This must run before decode.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding; CaptureManager then returns the first code read as a result for the
        // caller and finishes this activity.
        capture.decode();
        findViewById(R.id.back_icon).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // The listener keeps this activity for the album step that follows the permission check.
        findViewById(R.id.action_button_2).setOnClickListener(new AlbumClickListener(this));
    }

    /**
     * A picture picked in the album is decoded here; a code found in it ends the scan with its
     * text, as a camera scan would.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI all leave the scanner
        // running.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // QrCodeDecoder works on a file path, so the content URI is turned into one first.
        String path = KakaUtils.getFilePathFromUri(this, uri);
        String text = QrCodeDecoder.decodeImage(path);
        // No code was found in the picture, so the scanner stays open with no message.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the same action and extras as a camera scan, with the format fixed to QR_CODE, so
        // the caller's result parsing needs no separate album case.
        Intent result = new Intent(Intents.Scan.ACTION);
        result.putExtra(Intents.Scan.RESULT, text);
        result.putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CaptureManager resumes the camera here and releases it in onPause, so these calls must
        // stay paired with the activity's lifecycle.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initializeFromIntent restore the capture state after the activity is re-created.
        capture.onSaveInstanceState(outState);
    }

    /**
     * The album button: once pictures may be read, opens the system album.
     */
    public static class AlbumClickListener implements View.OnClickListener {
        /**
         * Static description of how onClick executes, used for each click's join point.
         */
        public static final JoinPoint.StaticPart clickSignature;

        static {
            Factory factory = new Factory("CustomScannerActivity.java", AlbumClickListener.class);
            clickSignature = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lanredor.kaka.business.me.util.qr.CustomScannerActivity$AlbumClickListener", "android.view.View", "view", "", "void"), 0);
        }

        public final CustomScannerActivity activity;

        public AlbumClickListener(CustomScannerActivity activity) {
            this.activity = activity;
        }

        @Override
        @RequirePermissions("android.permission.READ_EXTERNAL_STORAGE")
        public void onClick(View view) {
            // The click is reported to the tracking SDK before the permission check, so it is
            // counted even if access is refused.
            VdsAgent.onClick(this, view);
            try {
                // Unlike in launch, this join point has the listener as this and target, and the
                // clicked view as its argument.
                JoinPoint joinPoint = Factory.makeJP(clickSignature, this, this, view);
                ProceedingJoinPoint proceedingJoinPoint = new ScanLaunchTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
                RequirePermissions annotation = AlbumClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(RequirePermissions.class);
                // As in launch, the aspect holds the closure and decides whether the album step
                // runs.
                PermissionsAspect.aspectOf().requestPermissions(proceedingJoinPoint, annotation);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
