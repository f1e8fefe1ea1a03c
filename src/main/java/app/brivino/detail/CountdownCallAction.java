/*
 * Runs once per emitted tick to count the activity's quick item down by one second and refresh its
 * expiry label. Each call lowers the shared leftTimeSecond on owner.activity.quickSetItem, so the
 * label stays correct only if one tick arrives per second and nothing else writes that field.
 * While time remains it rebuilds textBuilder from the hour, minute and second parts. At zero or
 * below it shows the ended text and hands the item back to the timeline view.
 */
package app.brivino.detail;

import android.text.TextUtils;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ActionOwner;

import app.util3.TimeUtils;

import rx.functions.Action1;

import java.util.List;

public class CountdownCallAction implements Action1{
    public final ActionOwner owner;

    public CountdownCallAction(ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        Long tick = (Long) o;

        // The decrement happens before the null check on expiredText, so the count keeps running
        // even when no label is bound.
        owner.activity.quickSetItem.setLeftTimeSecond(owner.activity.quickSetItem.getLeftTimeSecond() - 1);

        if (owner.activity.expiredText != null) {

            if (owner.activity.quickSetItem.getLeftTimeSecond() > 0) {
                // Seconds are multiplied by 1000 because splitDuration is given milliseconds. The
                // result is read as hours, minutes and seconds at indexes 0 to 2.
                List<String> spt = TimeUtils.splitDuration(owner.activity.quickSetItem.getLeftTimeSecond() * 1000);
                owner.activity.textBuilder = new StringBuilder("离过期剩:");
                // Parts equal to "00" are left out. If 3605 seconds split into "01", "00", "05",
                // the label gets the hour and second parts but no minute part.
                if (!TextUtils.equals(spt.get(0), "00")) {
                    owner.activity.textBuilder.append(spt.get(0) + "小时");
                }

                if (!TextUtils.equals(spt.get(1), "00")) {
                    owner.activity.textBuilder.append(spt.get(1) + "分钟");
                }

                if (!TextUtils.equals(spt.get(2), "00")) {
                    owner.activity.textBuilder.append(spt.get(2) + "秒");
                }

                owner.activity.expiredText.setText(owner.activity.textBuilder.toString());
            } else {
                // Once no time is left, the item is passed to the timeline view again after the
                // ended text is set.
                owner.activity.expiredText.setText("已结束");
                owner.activity.timelineView.setBindItem(owner.activity.quickSetItem);
            }
        }

    }
}
