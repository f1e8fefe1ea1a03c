/*
 * Bottom sheet that shows a timeline moment cell inside its own layout in a reduced form.
 * shareMoment is a static entry point that converts a MomentItem into MomentData and hands it to
 * the share sheet's delayed show. initView binds a MomentViewHolder to the included item layout
 * with a no-op click listener and empty callbacks. It then shrinks the text, hides the info layout
 * and follow button, and shows a small faded action icon.
 */
package com.lanredor.kaka.business.mainfeed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.util.KakaUtils;

import com.lanredor.kaka.network.moment.MomentData;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VButton;
import com.lanredor.kaka.widgets.v.VText;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welnotec.R;

import app.ui.binding.FeedTimelineFragmentBinding;
import app.feed.timeline.cell.MomentViewHolder;
import app.feed.timeline.cell.TimelineCallbacks;
import app.feed.timeline.cell.TimelineType;

import java.lang.reflect.Type;

public class NoPublishTipFragment extends BaseBottomSheetFragment<FeedTimelineFragmentBinding> {

    public static void shareMoment(MomentItem moment) {
        ShareAfterPublishFragment.showDelayed(MomentData.createFromMomentItem(moment));
    }

    @Override
    public int getPeekHeight() {
        // The sheet peeks at the full screen height minus 90dp, so for example a 2000px screen at
        // 3x density peeks at 2000 minus 270, that is 1730px.
        return (KakaUtils.getScreenHeight() - KakaUtils.dpToPx(90));
    }

    @Override
    public void initView() {
        super.initView();

        MomentItem sampleMoment = null;
        try {
            Gson gson = new Gson();
            sampleMoment = gson.fromJson(gson.toJson((Object) null), (Type) MomentItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(sampleMoment == null) {
            return;
        }

        sampleMoment.setJoinState(2);

        // The holder is built only to fill the included views once; it is not kept, and item
        // clicks go only to the analytics hook.
        new MomentViewHolder(binding.includedItem.getRoot(), (parent, view, position, id) -> VdsAgent.lambdaOnItemClick(parent, view, position, id),
                new TimelineCallbacks() {
        }, TimelineType.Friend, null, null).bind(null, sampleMoment);


        binding.includedItem.titleText.setTextSize(8);
        binding.includedItem.subtitleText.setTextSize(7);


        LinearLayout actionLayout = binding.includedItem.infoLayout;
        actionLayout.setVisibility(View.GONE);
        // Each visibility change is mirrored to VdsAgent so the analytics SDK sees it.
        VdsAgent.onSetViewVisibility(actionLayout, View.GONE);
        VButton toggleButton = binding.includedItem.followButton;
        toggleButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(toggleButton, View.GONE);

        binding.includedItem.actionIcon.setVisibility(View.VISIBLE);
        binding.includedItem.actionIcon.setAlpha(0.2f);
        // Width and height are written into the existing LayoutParams, so the new 12dp size
        // applies when the icon is next laid out.
        binding.includedItem.actionIcon.getLayoutParams().width = KakaUtils.dpToPx(12);
        binding.includedItem.actionIcon.getLayoutParams().height = KakaUtils.dpToPx(12);

        VText secondaryText = binding.includedItem.subtitleText;
        throw null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.feed_timeline_fragment;
    }
}
