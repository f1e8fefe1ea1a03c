/*
 * Shows a crop screen for one image file path and returns the result to the caller as an activity
 * result. start passes the path as an extra with request code 69. onCreate first turns a non-JPEG
 * image into a rotated JPEG in the cache directory, then loads the source into the uCrop view with
 * avatar.jpg as the output file. Confirm crops at quality 90 and finishes with the output URI. A
 * delayed finishWithResult returns the uncropped source URI if the crop callback has not finished
 * within 10 seconds. Cancel finishes without setting a result.
 */
package com.lanredor.kaka.business.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.BaseMvpAct;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import app.ui.binding.CropLayoutBaseBinding;
import app.util3.ThreadDispatcher;
import app.profile.CropAvatarListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class CropAvatarActivity extends BaseMvpAct<CropLayoutBaseBinding> implements View.OnClickListener {
    public GestureCropImageView mGestureCropImageView;
    public OverlayView mOverlayView;
    /**
     * File URI of the image actually loaded: either the given path or the converted JPEG.
     */
    public Uri mSourceUri;
    /**
     * File URI of the cache file that the crop is written into.
     */
    public Uri mDestUri;

    /**
     * Request code 69 is the value ProfileEditFragment checks in onActivityResult.
     */
    public static void start(Activity activity, String src) {
        Intent intent = new Intent(activity, CropAvatarActivity.class);
        intent.putExtra("key_src", src);
        activity.startActivityForResult(
                intent, 69);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == this.binding.cancelButton) {
            if (!this.isFinishing()) {
                this.finish();
            }

        } else if (view == this.binding.confirmButton) {
            // The timer is armed before cropping starts. onCropFailure does nothing, so this 10000
            // ms fallback is what closes the screen if the crop never succeeds.
            this.showProgressDialog();
            ThreadDispatcher.runDelayed(this, this.finishWithResult, 10000L);
            this.mGestureCropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 90, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                    // Result code -1 equals Activity.RESULT_OK.
                    CropAvatarActivity.this.setResult(-1, (new Intent()).putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri));
                    // If the activity is already finishing, for example because the fallback fired
                    // first, the dialog and timer are left alone.
                    if (!CropAvatarActivity.this.isFinishing()) {
                        CropAvatarActivity.this.hideProgressDialog();
                        ThreadDispatcher.cancel(CropAvatarActivity.this.finishWithResult);
                        CropAvatarActivity.this.finish();
                    }

                }

                @Override
                public void onCropFailure(@NonNull Throwable t) {
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mGestureCropImageView = this.binding.cropView.getCropImageView();
        this.mOverlayView = this.binding.cropView.getOverlayView();
        String src = this.getIntent().getStringExtra("key_src");
        // Without a path, this returns before any button listeners are set, so neither button
        // responds.
        if (TextUtils.isEmpty(src)) {
            return;
        }

        BitmapFactory.Options targetOption;
        boolean isImage;
        // Names ending in gif skip the probe and count as non-images, so they are never converted.
        // Other files are probed with inJustDecodeBounds, which reads only the header; an outWidth
        // of -1 means the decoder could not read the file.
        if (src.toLowerCase().endsWith("gif")) {
            isImage = false;
        } else {
            targetOption = new BitmapFactory.Options();
            targetOption.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src, targetOption);
            isImage = targetOption.outWidth != -1;
        }

        // Images that are not JPEG are rotated by their EXIF orientation and re-encoded as JPEG.
        boolean needConvert = false;
        if (isImage) {
            // Bounds are decoded a second time to read the MIME type. A null type counts as
            // non-JPEG and is converted.
            targetOption = new BitmapFactory.Options();
            targetOption.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src, targetOption);
            String type = targetOption.outMimeType;
            boolean isJpeg = type != null
                    && (type.toLowerCase().equals("image/jpg") || type.toLowerCase().equals("image/jpeg"));
            needConvert = !isJpeg;
        }

        if (needConvert) {
            // A random name, so repeated conversions do not overwrite each other.
            String target = KakaUtils.getCacheDirPath() + UUID.randomUUID() + ".jpg";
            Bitmap original = BitmapFactory.decodeFile(src);

            try {
                int degree = 0;

                try {
                    ExifInterface exif = new ExifInterface(src);
                    // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Any other
                    // value, including the default 1 when the tag is missing, leaves 0 and an
                    // identity rotation.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    if (orientation == 3) {
                        degree = 180;
                    } else if (orientation == 6) {
                        degree = 90;
                    } else if (orientation == 8) {
                        degree = 270;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Matrix matrix = new Matrix();
                matrix.postRotate((float) degree);
                Bitmap bitmap = null;

                // If allocating the rotated copy runs out of memory, the unrotated original is
                // written instead.
                try {
                    bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                } catch (OutOfMemoryError ignored) {
                }

                if (bitmap == null) {
                    bitmap = original;
                }

                // createBitmap may return the source object itself when nothing changes, so the
                // original is recycled only when a separate copy exists.
                if (original != bitmap) {
                    original.recycle();
                }

                original = bitmap;
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target));
                // Quality 100 keeps the re-encode as close to the decoded pixels as JPEG allows.
                if (original.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    outputStream.flush();
                }

                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // original now points at the written bitmap, so this recycles whichever bitmap was
                // kept.
                if (original != null) {
                    original.recycle();
                }

            }

            // src switches to the target path even when the conversion above threw and was only
            // logged.
            src = target;
        }

        this.mSourceUri = Uri.fromFile(new File(src));
        // Fixed name, so each crop overwrites the previous output. The file is created empty if it
        // is missing.
        File file = new File(KakaUtils.getCacheDirPath(), "avatar" + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.mDestUri = Uri.fromFile(file);
        // start never puts key_is_bg, so this is false for that caller. False gives the circular
        // dimmed layer.
        boolean cp = this.getIntent().getBooleanExtra("key_is_bg", false);
        this.mGestureCropImageView.setMaxScaleMultiplier(10.0F);
        this.mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        this.mOverlayView.setDimmedColor(KakaUtils.getColorCompat(R.color.ucrop_color_black_30_percent));
        if (!cp) {
            this.mOverlayView.setCircleDimmedLayer(true);
        }

        this.mOverlayView.setShowCropFrame(false);
        this.mOverlayView.setCropFrameStrokeWidth(KakaUtils.dpToPx(1.0F));
        this.mOverlayView.setShowCropGrid(false);
        this.mOverlayView.setCropGridStrokeWidth(KakaUtils.dpToPx(1.0F));
        if (cp) {
            this.mGestureCropImageView.setTargetAspectRatio(1.0F);
        } else {
            this.mGestureCropImageView.setTargetAspectRatio(1.0F);
        }

        // Crop output is capped at 1080 by 1080 pixels.
        this.mGestureCropImageView.setMaxResultImageSizeX(1080);
        this.mGestureCropImageView.setMaxResultImageSizeY(1080);
        this.mGestureCropImageView.setTransformImageListener(new CropAvatarListener(this));

        // A load failure is only logged. The screen stays open, and the buttons are still wired
        // below.
        try {
            this.mGestureCropImageView.setImageUri(this.mSourceUri, this.mDestUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mGestureCropImageView.setScaleEnabled(true);
        this.mGestureCropImageView.setRotateEnabled(true);
        this.binding.cancelButton.setOnClickListener(this);
        this.binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_crop;
    }

    /**
     * Static accessor to the binding for code outside this class.
     */
    public static ViewDataBinding getBinding(CropAvatarActivity activity) {
        return activity.binding;
    }

    /**
     * Fallback armed on confirm. It returns RESULT_OK with the source image URI rather than a
     * cropped file, then closes the screen.
     */
    public Runnable finishWithResult = new Runnable() {
        @Override
        public void run() {
            CropAvatarActivity.this.setResult(-1, (new Intent()).putExtra(UCrop.EXTRA_OUTPUT_URI, CropAvatarActivity.this.mSourceUri));
            CropAvatarActivity.this.finish();
        }
    };

}
