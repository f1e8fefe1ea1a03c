// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: keeps found leaks as files for the
// leak screens, posts the leak-count notification (its tap broadcasts to LeakNotificationBroadcastReceiver) and
// opens the list when that notification is tapped.
package com.galravan.radar.memory.leak.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Log2;
import com.galravan.radar.memory.leakcanary.HeapSnapshot;
import com.galravan.radar.memory.leakcanary.LeakingRef;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeakViewManager {
    private static final LeakViewManager INSTANCE = new LeakViewManager();
    private static final int NOTIFICATION_ID = 0x1eac;
    private Runnable startAction;

    public static LeakViewManager getInstance() {
        return INSTANCE;
    }

    /** What to run when the user asks for a new check. */
    public void setStartAction(Runnable startAction) {
        this.startAction = startAction;
    }

    public void showProgress(int count) {
        Log2.info("leak check %d", count);
    }

    public void hideProgress() {
        Log2.info("leak check finished");
    }

    public synchronized void showLeak(HeapSnapshot snapshot, String trace, String pageName) {
        List<String> lines = new ArrayList<>();
        for (LeakingRef ref : snapshot.leakingRefs) {
            lines.add(ref.name);
        }
        if (trace != null) {
            lines.addAll(Arrays.asList(trace.split("\n")));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        LeakInfo info = new LeakInfo(pageName, time, lines.toArray(new String[0]));
        try {
            FileUtils.writeString(new File(FileUtils.getDumpDir(), "leak_" + System.currentTimeMillis() + ".json"),
                    info.toJson().toString(), false);
        } catch (JSONException e) {
            Log2.error(e);
        }
        notifyLeakCount(getLeaks().length);
    }

    private void notifyLeakCount(int count) {
        Context context = Radar.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("radar_leak", "Memory leaks", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent tap = PendingIntent.getBroadcast(context, 0, new Intent(context, LeakNotificationBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, "radar_leak")
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle("Memory leaks found: " + count)
                .setContentText("Tap to see the leaks")
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    public static LeakInfo readLeakInfo(File file) {
        try {
            return LeakInfo.fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Log2.error(e);
            return null;
        }
    }

    public synchronized LeakInfo[] getLeaks() {
        File[] files = FileUtils.getDumpDir().listFiles();
        List<LeakInfo> leaks = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                LeakInfo info = readLeakInfo(file);
                if (info != null) {
                    leaks.add(info);
                }
            }
        }
        return leaks.toArray(new LeakInfo[0]);
    }

    public synchronized void clearLeaks() {
        File[] files = FileUtils.getDumpDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void onNotificationClicked() {
        Context context = Radar.getContext();
        context.startActivity(new Intent(context, LeakListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (startAction != null) {
            startAction.run();
        }
    }
}
