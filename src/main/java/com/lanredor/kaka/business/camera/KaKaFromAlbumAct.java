package com.lanredor.kaka.business.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.moment.MomentResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.feed.timeline.cell.TimelineType;
import app.rx.RxSchedulers;
import app.util.KakaUtils;
import app.util2.Utils;
import app.util3.ToastUtils;
import rx.Observable;

/**
 * Publishing a moment from the album. The caller sets where it came from in the static fields
 * before starting it: the picked image is uploaded and published as both halves of a moment, in
 * the event sourceKey names or else in the latest one.
 */
public class KaKaFromAlbumAct extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and outlives any one of them. Null or empty
     * publishes into the latest event instead.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka_from_album);
        if (savedInstanceState == null) {
            // Only on first creation: after a recreation the pick started earlier is still
            // pending, and reopening would ask twice.
            openGallery2(this);
        }
    }

    /**
     * Nothing picked closes the screen; a picked image is copied to the pictures directory first,
     * since the gallery's uri may not outlive this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancel, or a result without a uri all close the screen with
        // nothing published.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // A timestamped name gives each pick its own file, so a new pick never overwrites an
        // earlier copy.
        File file = new File(KakaUtils.getPicsDir(), Utils.appendTimeStamp(new StringBuilder(), "_a.jpg"));
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            ToastUtils.showToast("发布失败!!!");
            finish();
            return;
        }
        // The upload and the latest-event request both run. Publishing starts once each has
        // emitted. The latest event is fetched even when sourceKey is set.
        Observable.combineLatest(KakaUtils.uploadFileBlock(file, "moment"), NetServices.getKaServerApi().getLatest(), Pair::new)
                .flatMap(pair -> {
                    String name = pair.first.getData().getFilename();
                    HashMap<String, String> map = new HashMap<>();
                    // The second result is cast to EventResponse, and its id is only read when
                    // sourceKey is null or empty.
                    map.put("event_id", TextUtils.isEmpty(sourceKey) ? String.valueOf(((EventResponse) pair.second).getData().getEventId()) : sourceKey);
                    // One uploaded file fills both halves of the moment.
                    map.put("primary", name);
                    map.put("secondary", name);
                    return NetServices.getKaServerApi().publish(KakaUtils.toMultipartMap(map));
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onPublished((MomentResponse) response), e -> {
                    ToastUtils.showToast("发布失败!!!");
                    finish();
                });
    }

    public void onPublished(MomentResponse response) {
        // ec 0 means published; any other code shows the server's message.
        ToastUtils.showToast(response.getEc() == 0 ? "已发布" : response.getEm());
        finish();
    }
}
