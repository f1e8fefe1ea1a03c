package com.lanredor.kaka.business.camera;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.feed.timeline.cell.TimelineType;

/**
 * Publishing a moment from the album. The caller sets where it came from in the static fields
 * before starting it. Plain screen for now; the camera area completes it.
 */
public class KaKaFromAlbumAct extends AppCompatActivity {
    public static String sourceKey;
    public static TimelineType sourceConfig;
    public static final int REQUEST_PICK_IMAGE = 1001;

    /**
     * Opens the system gallery to pick one image; the result comes back to act's
     * onActivityResult under REQUEST_PICK_IMAGE.
     */
    public static void openGallery2(KaKaFromAlbumAct act) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        act.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
