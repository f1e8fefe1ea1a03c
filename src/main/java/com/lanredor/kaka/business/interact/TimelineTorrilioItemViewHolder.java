/*
 * Shows one reaction in a feed row (avatar image, nickname, emoji picture and a relative time) and
 * handles taps and long presses on it. onBind must run before any click, because every handler
 * reads the item it stores. A long press hides the soft keyboard, then builds an ActionSheet and
 * keeps it in the public actionSheet field, and the sheet's footer and item callbacks close that
 * same sheet. Deleting calls the server, tells TimelineActions, and publishes a RemoveMomentItem
 * on FeedLineAdapter.removeMomentPs. Reporting calls the server and shows a toast.
 */
package com.lanredor.kaka.business.interact;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.business.mainfeed.RemoveMomentItem;
import com.lanredor.kaka.business.mainfeed.TimelineActions;
import com.lanredor.kaka.business.mainfeed.TimelineView;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.SoftInputUtil;
import com.lanredor.kaka.util.TimeUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VListCell;
import com.lanredor.kaka.widgets.v.VText;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Row for one torrilio reaction. Tapping the avatar opens the author's profile, and a long press
 * opens an action sheet to delete or report.
 */
public class TimelineTorrilioItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener{

    private final AdapterView.OnItemClickListener mListener;
    private SimpleDraweeView mAuthorAvatar;
    private VText mAuthorName;
    private VImage mEmoji;
    private VText mTime;
    /**
     * Set only by onBind and read by both click paths and both sheet handlers, so a holder that
     * was never bound cannot handle a click.
     */
    private TorrilioItem bindItem;
    /**
     * Stays at -1 until the adapter calls setPosition.
     */
    private int mPosition = -1;
    /**
     * Decides between deleting and reporting through isMyKaka, supplies the timeline type for the
     * removal event, and receives onTorrilioDel after a successful delete.
     */
    private TimelineActions timelineActions;
    /**
     * Replaced on each long press, so the dismiss and action handlers always close the sheet built
     * most recently.
     */
    public ActionSheet actionSheet;


    /**
     * Looks up the child views once per holder. Only the avatar gets a click listener, while the
     * long press is attached to the whole row.
     */
    public TimelineTorrilioItemViewHolder(View itemView, AdapterView.OnItemClickListener listener, TimelineActions actions) {
        super(itemView);
        timelineActions = actions;
        mListener = listener;
        mAuthorAvatar = itemView.findViewById(R.id.item_author_avatar);
        mAuthorAvatar.setOnClickListener(this);
        mAuthorName = itemView.findViewById(R.id.item_author_name);
        mEmoji = itemView.findViewById(R.id.emoji);
        mTime = itemView.findViewById(R.id.item_time);
        itemView.setOnLongClickListener(this);
    }

    public void onBind(TorrilioItem item) {
        bindItem = item;
        // The avatar view is filled from the reaction's own image through ImageKit.buildMomentUrl.
        // The user's profile avatar is used only when the profile is opened.
        mAuthorAvatar.setImageURI(ImageKit.buildMomentUrl(item.getImage()));
        mAuthorName.setText(item.getUser().getNickname());
        mEmoji.setImageResource(ImageKit.getRealMoji(item.getMojiType()));
        mTime.setText(TimeUtil.calculateInteractDelay(item.getCreateTime()));
    }

    @Override
    public void onClick(View view) {
        // Only the avatar registers this holder as its click listener, so the default branch is
        // not reached by the views set up here.
        switch (view.getId()) {
            case R.id.item_author_avatar:
                // Hands over the author's id, avatar and nickname so the profile screen has them
                // at once.
                MeActivity.openUserProfile(view.getContext(),bindItem.getUserId(),bindItem.getUser().getAvatar(),bindItem.getUser().getNickname());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast requires the row's context to be an Activity, or it throws ClassCastException.
        SoftInputUtil.hideSoftInput((Activity)view.getContext(),view);
        // Own torrilio or own timeline: offer deletion; otherwise offer reporting
        if(bindItem.getUser().isMe()||timelineActions.isMyKaka()){
            ArrayList<CharSequence> itemList = new ArrayList<>();
            itemList.add("删除");
            ActionSheet.Builder builder = new ActionSheet.Builder(view.getContext());
            builder
                    .setFooterTitle("取消")
                    .setOnFooterListener(this::dismissDeleteSheet).setItems(itemList)
                    .setOnItemClick(this::deleteTorrilioHandler);
            actionSheet = builder.build();
            actionSheet.show();
        }else{
            ArrayList<CharSequence> itemList = new ArrayList<>();
            itemList.add("举报");
            ActionSheet.Builder builder = new ActionSheet.Builder(view.getContext());
            builder
                    .setFooterTitle("取消")
                    .setOnFooterListener(this::dismissReportSheet).setItems(itemList)
                    .setOnItemClick(this::reportTorrilioHandler);
            actionSheet = builder.build();
            actionSheet.show();
        }
        // Returning true marks the long press as consumed.
        return true;
    }

    private void dismissDeleteSheet(View view) {
        actionSheet.dismiss();
    }

    private void deleteTorrilioHandler(VListCell cellView, VListCell.ListCellData cellData, int position) {
        // The result is delivered on the main thread because the callback touches adapter state
        // and shows toasts. An ec of 0 counts as success, and any other value shows the server
        // message em. The item and row are read now, since the holder may be rebound before the
        // reply arrives.
        final TorrilioItem bindItem = this.bindItem;
        // Can be RecyclerView.NO_POSITION (-1) if the holder is no longer attached, and that value
        // is passed on to onTorrilioDel unchanged.
        final int adapterPosition = getAdapterPosition();
        NetServices.getKaServerApi().delTorrilio(bindItem.getMojiId()).observeOn(AndroidSchedulers.mainThread()).subscribe(kaRespWrapper->{
            if (kaRespWrapper.getEc()==0){
                if(timelineActions!=null){
                    timelineActions.onTorrilioDel(bindItem.getMomentId(), bindItem.getMojiId(),adapterPosition);
                    // Builds a minimal moment holding just this torrilio, so the feed can remove the
                    // same reaction from other timelines through removeMomentPs.
                    MomentItem item = new MomentItem(bindItem.getMomentId(),bindItem.getEventId(),bindItem.getUserId());
                    ArrayList<TorrilioItem> torrilioList = new ArrayList<TorrilioItem>();
                    // A new TorrilioItem is built from the same fields rather than reusing the
                    // bound object.
                    torrilioList.add(new TorrilioItem(bindItem.getMomentId(), bindItem.getMojiType(), bindItem.getMojiId(), bindItem.getImage(), bindItem.getEventId(), bindItem.getCreateTime(), bindItem.getUserId(), bindItem.getState()));
                    item.setKamojis(torrilioList);
                    FeedLineAdapter.removeMomentPs.onNext(new RemoveMomentItem(item,timelineActions.getTimelineType(), TimelineView.ElementType.Kaomoji));
                }
                Toast.alert("删除成功");
            }else{
                Toast.alert("删除失败:"+kaRespWrapper.getEm());
            }
        },throwable -> {
            Toast.alert("删除失败:"+throwable.getMessage());
        });
        // Runs right after the request is issued, so the sheet closes before the server replies.
        actionSheet.dismiss();
    }

    private void dismissReportSheet(View view) {
        actionSheet.dismiss();
    }

    private void reportTorrilioHandler(VListCell cellView, VListCell.ListCellData cellData, int position) {
        // The reaction is identified by its moji id together with the fixed type string
        // "realmoji".
        NetServices.getKaServerApi().report(bindItem.getMojiId(),"realmoji").observeOn(AndroidSchedulers.mainThread()).subscribe(kaRespWrapper->{
            Toast.alert("举报成功");
        },throwable -> {
            Toast.alert("举报成功");
        });
        actionSheet.dismiss();
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
