/*
 * Lists the moments of a topic handed over through a static field. The title shows the theme after
 * a leading "#", and the adapter gets the topic and its moments.
 */
package com.lanredor.kaka.business.topic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;

import app.timeline.holder.TimelineAdapter;

/**
 * The moments of one recommended flash topic, opened from the topic cell of a feed. The topic is
 * handed over in currentTopic before the start.
 */
public class TopicActivity extends FragmentActivity {
    /**
     * Because the field is static, it is shared by every instance and is empty after a process
     * restart; onCreate closes the screen when it is null.
     */
    public static QuickTitleRecommendItem currentTopic;

    public final TimelineAdapter adapter = new TimelineAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        findViewById(R.id.image_close).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        if (currentTopic == null) {
            finish();
            return;
        }
        TextView titleText = findViewById(R.id.title_text_4);
        titleText.setText("#" + currentTopic.theme);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.recommendItem = currentTopic;
        // A topic without a list shows an empty timeline instead of failing.
        if (currentTopic.kkList != null) {
            adapter.moments.addAll(currentTopic.kkList);
        }
        recyclerView.setAdapter(adapter);
    }
}
