package com.lanredor.kaka.business.camera;

import androidx.appcompat.app.AppCompatActivity;

import app.feed.timeline.cell.TimelineType;

/**
 * Publishing a moment from the album. The caller sets where it came from in the static fields
 * before starting it. Plain screen for now; the camera area completes it.
 */
public class KaKaFromAlbumAct extends AppCompatActivity {
    public static String sourceKey;
    public static TimelineType sourceConfig;
}
