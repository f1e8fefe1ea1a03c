package app.timeline.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.feed.holder.TextLineViewHolder;
import app.util2.Utils;
import app.util3.CollectionUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for a topic timeline. It shows one header row with the recommended topic, then one row
 * per moment, then footer text rows. Set moments and recommendItem before the list binds, because
 * the header reads recommendItem with no null check. The view type from getItemViewType picks the
 * holder class in onCreateViewHolder. onBindViewHolder and onViewAttachedToWindow then branch on
 * that class.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MomentItem> moments = new ArrayList<>();
    public QuickTitleRecommendItem recommendItem;

    @Override
    public int getItemCount() {
        // Counts one header, the moments and two footer rows. For example, 4 moments give 7 rows:
        // 0 header, 1–4 moments, 5 and 6 footer.
        return moments.size() +3;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 1: moment, -1: bottom
        if (position >= moments.size() + 1) {
            return -1;
        } else if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AvatarsHeaderHolder) {
            AvatarsHeaderHolder avatarsHeaderHolder = (AvatarsHeaderHolder) holder;
            QuickTitleRecommendItem recommendItem = this.recommendItem;
            // recommendItem is dereferenced directly, so it must be set before any header bind.
            avatarsHeaderHolder.binding.titleText.setText(recommendItem.theme);
            avatarsHeaderHolder.binding.introText.setText(recommendItem.playIntroduce);
            avatarsHeaderHolder.binding.descText.setText(recommendItem.avatarDesc);
            LinearLayout countContainer = avatarsHeaderHolder.binding.countContainer;
            // The "+N" count is shown only for more than three users, the number the three avatar
            // slots can show. For example, 5 users show "+5".
            int visibility = recommendItem.userNum > 3 ? View.VISIBLE : View.GONE;
            countContainer.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(countContainer, visibility);
            // MessageFormat groups digits by locale, so 1200 becomes "+1,200" in an English
            // locale.
            avatarsHeaderHolder.binding.countText.setText(MessageFormat.format("+{0}", recommendItem.userNum));
            // With a null or empty list, the avatar views keep whatever visibility they had
            // before.
            if (!CollectionUtil.isNullOrEmpty(recommendItem.avatarList)) {
                for (int i = 0; i < 3; i++) {
                    // Slots past the list's size are hidden. For example, two avatars show slots 0
                    // and 1 and hide slot 2, and entries beyond the third are ignored.
                    if (recommendItem.avatarList.size() <= i) {
                        avatarsHeaderHolder.avatarViews.get(i).setVisibility(View.GONE);
                    } else {
                        avatarsHeaderHolder.avatarViews.get(i).setVisibility(View.VISIBLE);
                        Utils.setUserAvatar(recommendItem.avatarList.get(i), avatarsHeaderHolder.avatarViews.get(i));
                    }
                }
            }
        } else if (holder instanceof MomentViewHolder) {
            MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
            // Position 0 is the header, so moment rows are offset by one.
            MomentItem item = moments.get(position - 1);
            momentViewHolder.bind(item,true);
        } else if (holder instanceof TextLineViewHolder) {
            TextLineViewHolder btHolder = (TextLineViewHolder) holder;
            // Footer rows get an item built with null and the shared no-op callback, so tapping
            // does nothing.
            btHolder.bindTextItem(new TextLineViewHolder.TextLineItem(null), NoopViewCallback.INSTANCE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) { // top
            // requireNonNull makes a failed data binding throw here at once, not later in bind.
            return new AvatarsHeaderHolder(Objects.requireNonNull(DataBindingUtil.bind(KakaUtils.inflateLayout(R.layout.radius_card_base_layout))));
        } else if (viewType == -1) { // bottom
            return new TextLineViewHolder();
        } else { // normal
            return new MomentViewHolder(Objects.requireNonNull(DataBindingUtil.bind(KakaUtils.inflateLayout(R.layout.moment_video_pair))));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AvatarsHeaderHolder && holder.itemView != null) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // The header and footer span all columns only under a staggered grid; other layout
            // managers skip this.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
        if (holder instanceof TextLineViewHolder && holder.itemView != null) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
