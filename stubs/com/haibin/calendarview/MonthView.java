// Stand-in for CalendarView (com.haibin.calendarview), not on a registry: draws a month as a grid of
// day numbers (a week row, or a year's twelve month names), today marked.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;

public class MonthView extends View {
    /** Kind of page: a month grid, a single week row, or a year of months. */
    static final int MONTH = 0, WEEK = 1, YEAR = 2;

    private final int kind;
    private final Calendar start;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MonthView(Context context, int kind, Calendar start) {
        super(context);
        this.kind = kind;
        this.start = start;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (kind == YEAR) {
            float cw = getWidth() / 3f, ch = getHeight() / 4f;
            for (int m = 0; m < 12; m++) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText((m + 1) + "月", cw * (m % 3) + cw / 2, ch * (m / 3) + ch / 2, paint);
            }
            return;
        }
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) start.clone();
        int month = start.get(Calendar.MONTH);
        if (kind == MONTH) {
            day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        }
        int rows = kind == MONTH ? 6 : 1;
        float cw = getWidth() / 7f, ch = getHeight() / (float) rows;
        for (int i = 0; i < rows * 7; i++) {
            boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            boolean inMonth = kind != MONTH || day.get(Calendar.MONTH) == month;
            paint.setColor(isToday ? Color.RED : inMonth ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cw * (i % 7) + cw / 2,
                    ch * (i / 7) + ch / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** The row of weekday names above the pagers. */
    static class WeekBar extends View {
        private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WeekBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(NAMES[i], cw * i + cw / 2, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
