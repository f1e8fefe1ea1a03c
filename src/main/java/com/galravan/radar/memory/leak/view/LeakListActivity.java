/*
 * Lists recorded leaks by page name and time, opens one in LeakDetailActivity when tapped, and can
 * clear every record. Loading and clearing both call LeakViewManager inside a ThreadUtils task,
 * then apply the outcome to the views through runOnUiThread. The progress bar shows while work
 * runs. Afterwards the screen shows either the empty tip or the list with a visible clear button.
 * Like the detail screen, it finishes at once unless foreground leak analysis is enabled in the
 * Radar config.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.ThreadUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class LeakListActivity extends Activity {

    public ListView listView;
    public ProgressBar progressBar;
    public View clearButton;
    public View emptyTip;
    /**
     * Stays null until a load returns at least one leak. The item click handler and clearRecords
     * both read it.
     */
    public LeakItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Radar.getConfig() == null || !Radar.getConfig().isAnalyzeLeakForeground()) {
            Log2.info("not debuggable, can not create LeakListActivity");
            finish();
            return;
        }
        setContentView(R.layout.radar_layout_leak_list);
        listView = findViewById(R.id.list);
        progressBar = findViewById(R.id.progressbar);
        clearButton = findViewById(R.id.clear);
        emptyTip = findViewById(R.id.empty_tip);
        // The clear button stays hidden until the load has found at least one leak.
        clearButton.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(clearButton, View.INVISIBLE);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final LeakInfo[] leaks = LeakViewManager.getInstance().getLeaks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(progressBar, View.GONE);

                        // A null array and a zero-length array are both shown as the empty state.
                        if (leaks == null || leaks.length == 0) {
                            emptyTip.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(emptyTip, View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(clearButton, View.VISIBLE);
                            clearButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    clearRecords();
                                }
                            });
                            // A growable ArrayList lets adapter.clear() in clearRecords work. An
                            // ArrayAdapter built straight from an array is backed by a fixed-size
                            // list.
                            List<LeakInfo> list = new ArrayList<LeakInfo>();
                            for (LeakInfo item : leaks) {
                                list.add(item);
                            }
                            adapter = new LeakItemAdapter(LeakListActivity.this, R.layout.radar_layout_leak_list_item, list);
                            listView.setAdapter(adapter);
                        }
                    }
                });
            }
        });

        // The listener is set before loading ends. Rows exist only after the adapter is set, so a
        // click always finds an adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                LeakInfo item = adapter.getItem(position);
                Intent intent = new Intent();
                // The leak is passed as a parcelable under "leakinfo", which is the key
                // LeakDetailActivity checks first.
                intent.putExtra("leakinfo", item);
                intent.setClass(LeakListActivity.this, LeakDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the stored leaks, then empties the adapter and switches to the empty state. It is
     * reached only from the clear button, which is wired only after leaks were loaded, so the
     * adapter is already set.
     */
    public final void clearRecords() {
        progressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                LeakViewManager.getInstance().clearLeaks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.clear();
                        clearButton.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(clearButton, View.INVISIBLE);
                        emptyTip.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(emptyTip, View.VISIBLE);
                        // The progress bar ends INVISIBLE here, where loading set it to GONE; in
                        // both cases it is no longer shown.
                        progressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(progressBar, View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Each row shows a leak's page name and time. The two text views are kept in a ViewHolder tag,
     * so recycled rows skip the lookups.
     */
    public class LeakItemAdapter extends ArrayAdapter<LeakInfo> {
        public int layoutRes;

        public LeakItemAdapter(Context context, int resource, List<LeakInfo> objects) {
            super(context, resource, objects);
            layoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LeakInfo item = getItem(position);

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                holder = new ViewHolder();
                holder.pageNameView = convertView.findViewById(R.id.page_name);
                holder.timeView = convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.pageNameView.setText(item.getPageName());
            holder.timeView.setText(item.getTime());

            return convertView;
        }

        public class ViewHolder {
            public TextView pageNameView;
            public TextView timeView;
        }
    }

}
