/*
 * A list row for a 14-day block of the memory calendar. The constructor binds the grid and title
 * and makes the title clickable. It sizes cells from the screen width. A click on the title opens
 * the all-memory screen for memoryDate. A click on image views 1 to 14 opens the daily timeline
 * for the matching day, counted back from date.
 */
package app.profile.ui;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.DailyTimelineActivity;
import com.lanredor.kaka.business.me.activity.AllMemoryActivity;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

public class CalendarDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleText;
    public GridLayout grid;

    /**
     * The last day of the 14-day block; image 14 maps to this day. It must be set before any image
     * click, because openDailyTimeline dereferences it.
     */
    public DateTime date;
    /**
     * Passed unchanged to AllMemoryActivity when the title is clicked.
     */
    public String memoryDate;
    //手机宽度 / 7（天）/ 3 * 4
    public final int cellSize;

    public CalendarDayHolder(@NonNull View itemView) {
        super(itemView);
        grid = itemView.findViewById(R.id.grid);
        titleText = itemView.findViewById(R.id.title_text);

        View viewDate = itemView.findViewById(R.id.title_layout);
        // Only the title layout gets this holder as its listener here; the image cases in onClick
        // act only for views that route their clicks to this holder.
        viewDate.setOnClickListener(this);

        // Integer division truncates at each step. With 1080 px width and 40 dp = 120 px: 960 / 7
        // = 137, 137 / 3 = 45, 45 * 4 = 180 px.
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        //左右各20dp
        cellSize = (screenWidth - KakaUtils.dpToPx(20 * 2)) / 7 / 3 * 4;
    }

    public final void openDailyTimeline(int tag) {
        // Tag 14 gives date itself and tag 1 gives 13 days earlier.
        AbstractDateTime dt = date.minusDays(14 - tag);
        String yyyyMMdd = dt.toString("yyyyMMdd");

        Context context = grid.getContext();
        DailyTimelineActivity.start(context, yyyyMMdd);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // The title is handled first and returns, so it never reaches the tag mapping.
        if (viewId == R.id.title_layout) {
            AllMemoryActivity.start(view.getContext(), memoryDate);
            return;
        }

        // Each image id maps to its own number; any other id leaves -1.
        int tag = -1;
        switch (viewId) {
            case R.id.image_1:
                tag = 1;
                break;
            case R.id.image_2:
                tag = 2;
                break;
            case R.id.image_3:
                tag = 3;
                break;
            case R.id.image_4:
                tag = 4;
                break;
            case R.id.image_5:
                tag = 5;
                break;
            case R.id.image_6:
                tag = 6;
                break;
            case R.id.image_7:
                tag = 7;
                break;
            case R.id.image_8:
                tag = 8;
                break;
            case R.id.image_9:
                tag = 9;
                break;
            case R.id.image_10:
                tag = 10;
                break;
            case R.id.image_11:
                tag = 11;
                break;
            case R.id.image_12:
                tag = 12;
                break;
            case R.id.image_13:
                tag = 13;
                break;
            case R.id.image_14:
                tag = 14;
                break;

            default:
                tag = -1;
                break;
        }

        // Ids outside the 14 images fall through with no action.
        if (tag > 0) {
            openDailyTimeline(tag);
        }
    }
}
