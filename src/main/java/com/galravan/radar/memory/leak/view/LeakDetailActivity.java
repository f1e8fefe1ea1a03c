/*
 * Shows the trace lines of one recorded leak as a list. The leak arrives either as a parcelable
 * "leakinfo" extra, which is shown at once, or as a "file" extra that names a file in the dump
 * directory. That file is read with LeakViewManager.readLeakInfo in a ThreadUtils task and then
 * shown through runOnUiThread. The screen closes itself unless foreground leak analysis is enabled
 * in the Radar config. The more button replaces it with the full leak list.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.ThreadUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

public class LeakDetailActivity extends Activity {
    public LeakInfo leakInfo;
    public ListView listView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so a disabled or missing config finishes the
        // activity without inflating any views.
        if (Radar.getConfig() == null || !Radar.getConfig().isAnalyzeLeakForeground()) {
            Log2.info("not debuggable, can not create LeakDetailActivity");
            finish();
            return;
        }

        Log2.info("create LeakDetailActivity");

        Intent intent = getIntent();

        setContentView(R.layout.radar_layout_leak_detail);
        listView = findViewById(R.id.list_view);
        progressBar = findViewById(R.id.progressbar);

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing first means this detail screen is not left under the list it opens.
                finish();
                startActivity(new Intent(LeakDetailActivity.this, LeakListActivity.class));
            }
        });

        // The parcelable extra wins, and the file extra is read only when it is absent.
        leakInfo = intent.getParcelableExtra("leakinfo");
        if (leakInfo == null) {
            final String file = intent.getStringExtra("file");
            // With neither extra, nothing is loaded and the progress bar stays visible.
            if (file != null) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        File dumpDir = FileUtils.getDumpDir();
                        // leakInfo is written inside the task and is read only by showLeakTrace,
                        // which is posted back to the UI thread afterwards.
                        leakInfo = LeakViewManager.readLeakInfo(new File(dumpDir, file));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLeakTrace();
                            }
                        });
                    }
                });
            }
        } else {
            showLeakTrace();
        }
    }

    /**
     * Both loading paths end here. A null leakInfo, such as a file that could not be read, logs an
     * error and closes the screen.
     */
    public final void showLeakTrace() {
        if (leakInfo == null) {
            Log2.error("can not open LeakDetailActivity");
            finish();
            return;
        }
        Log2.info(leakInfo.toString());
        progressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(progressBar, View.GONE);
        // Each string in the trace array becomes one row of the list.
        TraceAdapter adapter = new TraceAdapter(this, R.layout.radar_layoutt_leak_trace_item, leakInfo.getTrace());
        listView.setAdapter(adapter);
    }

    /**
     * Stores each row's text view in a ViewHolder tag, so recycled rows skip findViewById.
     */
    public class TraceAdapter extends ArrayAdapter<String> {
        public int layoutRes;

        public TraceAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
            layoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String traceItem = getItem(position);

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                holder = new ViewHolder();
                holder.contentView = convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.contentView.setText(traceItem);
            return convertView;
        }

        public class ViewHolder {
            public TextView contentView;
        }
    }
}
