/*
 * Shows a screen titled with a date string taken from the intent. The screen holds a calendar
 * view, a back button and a previous-page button, and both button listeners get this activity.
 */
package com.lanredor.kaka.business.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.haibin.calendarview.CalendarView;
import com.lanredor.kaka.R;

import app.memory.ui.BackClickListener;
import app.memory.ui.PrevPageClickListener;

/**
 * Memories: a calendar of past days that pages back, opened from a profile's calendar block.
 */
public class AllMemoryActivity extends FragmentActivity {
    /**
     * start writes the date under this key and onCreate reads it back, so both must use the same
     * key.
     */
    public static final String KEY_MEMORY_DATE = "memory_date";

    public CalendarView calendarView;
    public String memoryDate;

    public static void start(Context context, String memoryDate) {
        Intent intent = new Intent(context, AllMemoryActivity.class);
        intent.putExtra(KEY_MEMORY_DATE, memoryDate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_memory);
        // With no extra this is null, and the title then stays blank.
        memoryDate = getIntent().getStringExtra(KEY_MEMORY_DATE);
        calendarView = findViewById(R.id.memory_calendar);
        ((TextView) findViewById(R.id.memory_title)).setText(memoryDate);
        findViewById(R.id.memory_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.memory_prev).setOnClickListener(new PrevPageClickListener(this));
    }
}
