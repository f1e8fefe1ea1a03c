/*
 * Row for a quick-moment event: it finds its views, sets up a horizontal member list with spacing
 * and handles the invite button. feedAdapter and data are public fields filled in from outside.
 * The invite click reads both, checks that the event is not expired and that the first member has
 * joined, then opens the share dialog with the caller's own moment if the feed adapter has one.
 */
package app.feed.holder2;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.interact.QuickSeatAdapter;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.business.share.ShareFlashFragment;
import com.lanredor.kaka.network.quick_moment.QuickMemberData;
import com.lanredor.kaka.network.quick_moment.QuickMemberItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VText;

import app.util3.CollectionUtil;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

public class QuickMemberViewHolder extends RecyclerView.ViewHolder {

    public VText titleText;
    public TextView hintText;
    public FrameLayout headerContainer;
    public VImage coverImage;
    public RecyclerView memberRecycler;
    /**
     * Not set here; it must be assigned before the invite button is tapped, because the click
     * calls findOwnMoment on it.
     */
    public FeedLineAdapter feedAdapter;
    public QuickSeatAdapter seatAdapter;
    /**
     * Also assigned from outside; the click reads expiry, list, eventId and title from it.
     */
    public QuickMemberData data;

    public View inviteButton;

    public QuickMemberViewHolder(@NonNull final View itemView) {
        super(itemView);
        headerContainer = itemView.findViewById(R.id.bg_container);
        coverImage = itemView.findViewById(R.id.img_bg);
        memberRecycler = itemView.findViewById(R.id.recycler_seat);
        titleText = itemView.findViewById(R.id.txt_id);
        memberRecycler = itemView.findViewById(R.id.recycler_member);
        seatAdapter = new QuickSeatAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberRecycler.setLayoutManager(layoutManager);
        // Spacing is 20dp at the outer edges and 6dp on each side of every inner gap; see
        // SpacingDecoration.
        memberRecycler.addItemDecoration(
                new SpacingDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20.0F), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(6.0F),
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20.0F)));
        memberRecycler.setItemAnimator(new DefaultItemAnimator());
        memberRecycler.setAdapter(seatAdapter);
        hintText = itemView.findViewById(R.id.txt_invite_hint);
        inviteButton = itemView.findViewById(R.id.btn_invite);
        // The click logic lives in onSingleClick, the hook that DebounceClickListener exposes.
        inviteButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // The checks run in order and each one stops with a toast: expiry first, then
                // publish state.
                if (data.isExpired()) {
                    ToastUtils.showToast("快闪已过期，无法发起邀请");
                    return;
                }
                // Only the first list entry's join state is checked; a null or empty list skips
                // this check and goes on to sharing.
                if (!CollectionUtil.isNullOrEmpty(data.getList()) && ((QuickMemberItem) data.getList()
                        .get(0))
                        .getJoinState() != 1) {
                    ToastUtils.showToast("需要发布后才能对外分享");
                    return;
                }
                // findOwnMoment may return null, in which case the dialog gets a null moment and
                // only the event id. When a moment is found, its title is overwritten with the
                // event title before sharing.
                MomentItem momentItem = feedAdapter.findOwnMoment(data.eventId);
                if (momentItem != null) {
                    momentItem.title = data.getTitle();
                }
                ShareFlashFragment.showShareDialog(true, data.eventId, momentItem);
            }
        });
    }

    /**
     * Item offsets that give the first child a left edge, the last child a right edge, and each
     * neighbour of an inner gap the middle padding.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int leftPadding;
        public int middlePadding;
        public int rightPadding;

        public SpacingDecoration(int leftPadding, int middlePadding, int rightPadding) {
            this.leftPadding = leftPadding;
            this.middlePadding = middlePadding;
            this.rightPadding = rightPadding;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Example with count 4, left 20, middle 6, right 20: position 0 gets 20 left and 6
            // right, positions 1 and 2 get 6 on each side, and position 3 gets 6 left and 20
            // right, so each inner gap is 12. With a single item only the first branch runs,
            // giving 20 left and 6 right.
            final int position = parent.getChildAdapterPosition(view);
            // Assumes an adapter is attached; getAdapter is not null-checked.
            final int count = parent.getAdapter().getItemCount();
            if (position == 0) {
                outRect.left = leftPadding;
                outRect.right = middlePadding;
            } else if (position == count - 1) {
                outRect.right = rightPadding;
                outRect.left = middlePadding;
            } else {
                outRect.left = outRect.right = middlePadding;
            }
        }
    }

}
