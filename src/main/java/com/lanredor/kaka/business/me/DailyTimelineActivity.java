/*
 * Shows one day's moments. start puts the yyyyMMdd string in the intent; onCreate shows it as the
 * title and hands it to a DailyFeedFragment through its targetDate field.
 */
package com.lanredor.kaka.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.fragment.DailyFeedFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The moments of one day (yyyyMMdd), opened from a day of a profile's calendar.
 */
public class DailyTimelineActivity extends FragmentActivity {
    public static final String KEY_DATE = "date";

    public static void start(Context context, String yyyyMMdd) {
        Intent intent = new Intent(context, DailyTimelineActivity.class);
        intent.putExtra(KEY_DATE, yyyyMMdd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_timeline);
        // Null if the activity was started without this extra; the title and fragment then get
        // null.
        String date = getIntent().getStringExtra(KEY_DATE);
        ((TextView) findViewById(R.id.daily_title)).setText(date);
        findViewById(R.id.daily_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding another would stack two feeds in the container.
        if (savedInstanceState == null) {
            DailyFeedFragment fragment = new DailyFeedFragment();
            fragment.targetDate = date;
            getSupportFragmentManager().beginTransaction().add(R.id.daily_fragment_container, fragment).commit();
        }
    }
}
