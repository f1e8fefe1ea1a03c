/*
 * Shows a single line of tappable text in the feed, such as a comment-count link under a moment.
 * TextLineItem is the feed entry of type TextItem that the holder reads. When its source is a
 * MomentItem, the text is "view all N comments", and every other TimelineItem getter returns null,
 * 0 or false while its setters ignore their input. bindTextItem first refreshes the text from the
 * source, then applies colour, size, dp margins, an optional right arrow and the click callback to
 * the row's TextView.
 */
package app.feed.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;
import app.util2.Utils;
import app.util3.Callback;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineItem;

public class TextLineViewHolder extends RecyclerView.ViewHolder {

    public TextLineViewHolder() {
        // The row is a bare TextView built on the application context, so no layout is inflated.
        super(new TextView(App.instance));
    }

    public void bindTextItem(TextLineItem item, Callback<View> callback) {
        // Recomputes the text, so a comment count that changed since the item was created shows
        // when the row is bound.
        item.refreshText();

        TextView textView = (TextView) itemView;
        textView.setText(item.text);
        textView.setTextColor(item.textColor);
        // The int size is passed as a float in scaled pixels, so 13 gives 13 sp.
        textView.setTextSize(item.textSize);
        // -2 is WRAP_CONTENT, so both the width and the height wrap the text.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
        params.topMargin = KakaUtils.dpToPx(item.verticalMargin);
        params.bottomMargin = KakaUtils.dpToPx(item.verticalMargin);
        params.leftMargin = KakaUtils.dpToPx(item.horizontalMargin);
        params.rightMargin = KakaUtils.dpToPx(item.horizontalMargin);
        // Only moment sources get the arrow, drawn 4 dp to the right of the text.
        if (item.source instanceof MomentItem) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, KakaUtils.getDrawableCompat(R.drawable.ic_arrow_right), null); // 设置RightArrow
            textView.setCompoundDrawablePadding(KakaUtils.dpToPx(4.0F)); // 设置与RightArrow的距离
        }
        textView.setLayoutParams(params);
        // The callback is registered on the row view, so the whole text area is the tap target.
        KakaUtils.setClickCallback(itemView, callback);
    }

    public static class TextLineItem implements TimelineItem {
        public String text;
        public int textColor = KakaUtils.getColorCompat(R.color.color_2196F3);
        public int textSize = 13;
        public int horizontalMargin = 12;
        public int verticalMargin = 12;

        /**
         * Any object is accepted, but only a MomentItem produces text; for any other source, text
         * stays as it was, null by default.
         */
        public Object source;

        public TextLineItem(Object source) {
            this.source = source;
            refreshText();
        }

        @Override
        public FeedLineAdapter.ItemType getItemType() {
            return FeedLineAdapter.ItemType.TextItem;
        }

        @Override
        public String getMomentId() {
            return null;
        }

        @Override
        public User getUser() {
            return null;
        }

        @Override
        public void setUser(User user) {
        }

        @Override
        public long getCreateTime() {
            return 0;
        }

        @Override
        public String getEventId() {
            return null;
        }

        @Override
        public int getJoinState() {
            return 0;
        }

        @Override
        public void setJoinState(int joinState) {

        }

        @Override
        public long getExpirationTimeInSecs() {
            return 0;
        }

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public void setExpirationTimeInSecs(long expirationTimeInSecs) {

        }

        public void refreshText() {
            if (source instanceof MomentItem) {
                // A moment with 5 comments yields "查看全部5条评论".
                text = Utils.newBuilderString("查看全部").append(((MomentItem) source).getCommentCount()).append("条评论").toString();
            }
        }
    }
}
