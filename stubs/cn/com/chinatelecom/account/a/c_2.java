// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.a.c), a vendor
// jar not on a registry: the background task that merges new log events into the cache. The carrier's log
// server can't be reached here, so the merged events are kept for a later report.
package cn.com.chinatelecom.account.a;

import android.content.Context;

import java.util.List;
import java.util.Queue;

public class c_2 implements Runnable {
    private final Context context;
    private final List<String> events;
    private final int level;

    public c_2(Context context, List<String> events, int level) {
        this.context = context;
        this.events = events;
        this.level = level;
    }

    @Override
    public void run() {
        Queue<String> queue = b_2.a(context, events, level);
        b_2.a(context, queue, level);
    }
}
