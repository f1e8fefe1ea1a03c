/*
 * Shows one feed list chosen by a type and id passed in the launching Intent. start packs the id,
 * type and title into extras, and onCreate reads the same keys back. onCreate wires the title bar
 * and close button, sets the empty-state layout and icon on the list's loading layout, and binds a
 * data source that requests pages for that type and id. Resume, pause and destroy forward to the
 * list's staleness refresh, video pause and adapter release.
 */
package com.lanredor.kaka.business.mainfeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.network.NetServices;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welnotec.R;

import app.feed.timeline.cell.TimelineType;
import app.util6.StringUtils;

public class FeedListActivity extends FragmentActivity {
    public TimelineView timelineView;

    public static void start(Activity activity, String type, String id, String name) {

        // Launching from a null or destroyed activity is silently ignored.
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, FeedListActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("title", name);

            activity.startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_feed_list);

        String name = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");

        findViewById(R.id.close_btn).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        TextView barTitle = findViewById(R.id.title);
        // A missing or empty title shows as an empty bar title.
        barTitle.setText(StringUtils.isEmpty(name) ? "" : name);


        this.timelineView = findViewById(R.id.feed_list_view);

        this.timelineView.setViewType(TimelineType.FeedList);
        this.timelineView.loadingLayout.setDefaultStateLayoutId(R.layout.layout_empty_friend_feed_list);
        this.timelineView.loadingLayout.setDefaultStateIconResId(com.lanredor.kaka.R.drawable.ic_feed_empty);
        // type and id are captured by the lambda, so every page request reuses the values from the
        // launching Intent.
        this.timelineView.setDataSource(page -> NetServices.getKaServerApi().getListById(page, type, id));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive without a bound timelineView.
        if (timelineView != null) {
            timelineView.refreshIfStale();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timelineView != null) {
            timelineView.exposureHelper.pauseVisibleVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timelineView != null) {
            timelineView.adapter.release();
        }
    }
}
