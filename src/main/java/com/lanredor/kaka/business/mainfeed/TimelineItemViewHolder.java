/*
 * Binds one moment into a timeline row: an author header, a swappable primary/minor photo pair, a
 * pile of reaction avatars and a set of action buttons. onBind stores the item and its two image
 * URLs, then picks the normal layout when the join state is 1 and the restricted layout otherwise.
 * Every registered click goes through onClick, which dispatches on view id to other screens,
 * dialogs or server calls. Deleting runs as a chain: owner menu, confirmation dialog, server
 * delete, result alert, then local removal through TimelineActions and the adapter's shared
 * removal stream. A long press on the primary image hides the overlay controls until the
 * touch-idle callback shows them again.
 */
package com.lanredor.kaka.business.mainfeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.lanredor.kaka.business.interact.InteractActivity;
import com.lanredor.kaka.business.torrilio.TorriLioCommentDialog;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.share.Share;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.ResponseShell;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.util.ImageKit;
import com.lanredor.kaka.util.LogUtils;
import com.lanredor.kaka.util.TimeUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.view.Alerts;
import com.lanredor.kaka.view.PopupTimelineMe;
import com.lanredor.kaka.view.PopupTimelineOthers;
import com.lanredor.kaka.widgets.v.PileLayout;
import com.lanredor.kaka.widgets.v.VButton;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VLinear;
import com.lanredor.kaka.widgets.v.VText;
import com.lanredor.kaka.widgets.v.zoom_image.OnTouchIdleListener;
import com.lanredor.kaka.widgets.v.zoom_image.PhotoDraweeView;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import io.github.hyuwah.draggableviewlib.DraggableView;

import java.util.Collections;

/**
 * Item view holder for timeline entries.
 */
public class TimelineItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, OnTouchIdleListener {
    /**
     * Fallback target for clicks on ids the switch in onClick does not handle; may be null, in
     * which case such clicks do nothing.
     */
    private final AdapterView.OnItemClickListener mListener;
    /**
     * Row position given through setPosition; -1 means unset, and it is read only when
     * getAdapterPosition returns a negative value.
     */
    private int mPosition = -1;
    private ConstraintLayout mAuthorLayout;
    private ConstraintLayout mImageLayout;
    private SimpleDraweeView mAuthorAvatar;
    private VImage mAuthorMore;
    private VImage mImageComment;
    private VImage mImageTorrilio;
    private VText mAuthorName;
    private VText mAuthorInfo;
    private VText mAllComment;
    private VDraweeView mMinorImage;
    private PhotoDraweeView mPrimaryImage;
    private PileLayout mPileLayout;
    private DraggableView mDraggableMinorView;
    private VLinear mNoRightLayout;
    private VImage mNoRightIcon;
    private VText mNoRightText;
    private VText mNoRightSubText;
    private VButton mNoRightBtn;
    private boolean isInLongPress = false;
    /**
     * Set by onBind. Nearly every handler and layout method reads it, so they all require onBind
     * to have run first.
     */
    private MomentItem bindItem;
    private boolean needBlur = true;
    private TimelineActions mTimelineAction;
    /**
     * first is the URL shown in the large zoomable view, second the URL in the small thumbnail;
     * switchImage swaps the two.
     */
    private Pair<String, String> mImagePair;

    /**
     * Both popups are built on the first menu tap and then reused while this holder lives. Their
     * click handlers read bindItem when clicked, so after the holder is rebound they act on the
     * current item.
     */
    public PopupTimelineMe popupTimelineMe;
    public PopupTimelineOthers popupTimelineOthers;

    /**
     * Looks up the child views once and registers this holder as their click, long-click and
     * touch-idle handler, so binding a new item only updates content.
     */
    public TimelineItemViewHolder(View view, AdapterView.OnItemClickListener listener, TimelineActions timelineAction) {
        super(view);
        mListener = listener;
        mAuthorLayout = view.findViewById(R.id.author_layout);
        mImageLayout = view.findViewById(R.id.image_layout);
        mAuthorAvatar = view.findViewById(R.id.item_author_avatar);
        mAuthorMore = view.findViewById(R.id.item_author_more);
        mImageComment = view.findViewById(R.id.image_comment);
        mImageTorrilio = view.findViewById(R.id.image_torrilio);
        mAuthorName = view.findViewById(R.id.item_author_name);
        mAuthorInfo = view.findViewById(R.id.item_author_info);
        mAllComment = view.findViewById(R.id.image_all_comment);
        mMinorImage = view.findViewById(R.id.image_minor);
        mPrimaryImage = view.findViewById(R.id.image_primary);
        // The primary image gets long-click and touch-idle handling but no click listener here,
        // and double tap is turned off.
        mPrimaryImage.setRevertAuto(true);
        mPrimaryImage.setDoubleTapEnable(false);
        mPrimaryImage.setOnLongClickListener(this);
        mPrimaryImage.setOnTouchIdleListener(this);

        // Shows a gray progress bar on the primary image while its photo loads.
        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setColor(mPrimaryImage.getResources().getColor(R.color.gray));
        mPrimaryImage.getHierarchy().setProgressBarImage(progressBarDrawable);

        mPileLayout = view.findViewById(R.id.image_realmojis);

        // Makes the minor thumbnail draggable and animated, sticky along the X axis.
        mDraggableMinorView = new DraggableView.Builder<>(mMinorImage)
                .setStickyMode(DraggableView.Mode.STICKY_X)
                .setAnimated(true)
                .build();

        // All these views send clicks to onClick, which dispatches on view id, so each id here
        // needs a matching case label there.
        mAuthorAvatar.setOnClickListener(this);
        mAuthorName.setOnClickListener(this);
        mAuthorInfo.setOnClickListener(this);
        mAuthorMore.setOnClickListener(this);
        mImageComment.setOnClickListener(this);
        mImageTorrilio.setOnClickListener(this);
        mAllComment.setOnClickListener(this);
        mMinorImage.setOnClickListener(this);
        mPileLayout.setOnClickListener(this);

        mNoRightLayout = view.findViewById(R.id.no_right_layout);
        mNoRightIcon = view.findViewById(R.id.no_right_icon);
        mNoRightText = view.findViewById(R.id.no_right_text);
        mNoRightSubText = view.findViewById(R.id.no_right_tip);
        mNoRightBtn = view.findViewById(R.id.no_right_btn);
        mNoRightBtn.setOnClickListener(this);

        mTimelineAction = timelineAction;
    }

    /**
     * Shows or hides the overlay controls together, used for long press and touch idle. The
     * comment button follows the requested visibility only in Friend or Moment timelines or on the
     * user's own moment; otherwise it stays GONE. The all-comments text and the more button are
     * left unchanged.
     */
    private void controlFlowViews(int visibility) {
        mMinorImage.setVisibility(visibility);

        mImageTorrilio.setVisibility(visibility);
        mImageComment.setVisibility(
                (mTimelineAction.getTimelineType() == TimelineView.ViewType.Friend ||
                        mTimelineAction.getTimelineType() == TimelineView.ViewType.Moment ||
                        bindItem.getUser().isMe()) ? visibility : View.GONE);

        mPileLayout.setVisibility(visibility);
    }

    /**
     * anchorType is 0 from the comment buttons and 1 from the reaction pile. The bound MomentItem
     * travels as an Intent extra, so it must be Serializable or Parcelable.
     */
    private void jumpInteractAct(Context context, int anchorType, boolean needSoftInput, boolean showComments) {
        Intent intent = new Intent(context, InteractActivity.class);
        intent.putExtra("ANCHOR_TYPE", anchorType);
        intent.putExtra("NEED_SOFTINPUT", needSoftInput);
        intent.putExtra("moment_item", bindItem);
        intent.putExtra("show_comments", showComments);
        context.startActivity(intent);
    }

    /**
     * Tells the timeline which moment left and at which adapter position, then publishes a
     * RemoveMomentItem on the adapter's static removeMomentPs subject so subscribers can drop the
     * same moment.
     */
    private void deleteMomentLocally(View view) {
        if (mTimelineAction != null) {
            mTimelineAction.onMomentDel(bindItem.getMomentId(), getAdapterPosition());
            FeedLineAdapter.removeMomentPs.onNext(new RemoveMomentItem(bindItem, mTimelineAction.getTimelineType(),
                    TimelineView.ElementType.Item));
        }
    }

    /**
     * An ec of 0 means the server deleted the moment. The row is removed only when the user
     * presses submit on the non-cancelable alert; any other code shows a toast with the server's
     * error message.
     */
    private void onDeleteResponse(View view, ResponseShell resp) {
        if (resp.getEc() == 0) {
            new Alerts.Builder(view.getContext()).setTitle("不能重复参与")
                    .setContent("1.删除后不能重复发布\n2.无法查看他人的咔咔\n3.下次通知才能发布新的")
                    .setSubmitText("好的").setCancelable(false)
                    .setSubmitClickListener(v -> deleteMomentLocally(v)).build().show();
        } else {
            Toast.alert("删除失败:" + resp.getEm());
        }
    }

    /**
     * Static because it uses no instance state; shows the exception message in a toast.
     */
    private static void onDeleteError(Throwable throwable) {
        Toast.alert("删除失败:" + throwable.getMessage());
    }

    /**
     * Results are moved to the main thread because both handlers show dialogs or toasts.
     */
    private void requestDeleteMoment(View view, View submitView) {
        NetServices.getKaServerApi().delMoment(bindItem.getMomentId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onDeleteResponse(view, resp), throwable -> onDeleteError(throwable));
    }

    /**
     * Restricted layout for a moment the user may not view. The primary image is disabled, so it
     * cannot be zoomed or long-pressed, and all interaction controls are hidden. With canSnap true
     * a button to take a photo appears; with false the late-notice text and its sub tip appear
     * without the button.
     */
    private void noRightShow(boolean canSnap) {
        mPrimaryImage.setEnabled(false);
        mMinorImage.setVisibility(View.GONE);
        mImageComment.setVisibility(View.GONE);
        mImageTorrilio.setVisibility(View.GONE);
        mPileLayout.setVisibility(View.GONE);
        mAuthorMore.setVisibility(View.GONE);
        mAllComment.setVisibility(View.INVISIBLE);

        // Relies on mImagePair having been set by onBind just before; only the primary URL is
        // shown, blurred.
        ImageKit.showUrlBlur(mPrimaryImage, mImagePair.first, 0, 50);
        mNoRightLayout.setVisibility(View.VISIBLE);
        if (canSnap) {
            mNoRightText.setText(R.string.main_feed_no_right_text);
            mNoRightSubText.setVisibility(View.GONE);
            mNoRightBtn.setVisibility(View.VISIBLE);
        } else {
            mNoRightText.setText(R.string.main_feed_too_late_text);
            mNoRightSubText.setVisibility(View.VISIBLE);
            mNoRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes every change noRightShow makes, which matters because a recycled holder may have
     * shown the restricted layout for its previous item.
     */
    private void normalShow() {
        mPrimaryImage.setEnabled(true);

        mNoRightLayout.setVisibility(View.GONE);

        mMinorImage.setVisibility(View.VISIBLE);
        mMinorImage.setImageURI(mImagePair.second);
        mPrimaryImage.setPhotoUri(Uri.parse(mImagePair.first));

        // Outside Friend and Moment timelines, and on other users' moments, the comment button is
        // GONE while the all-comments text below becomes INVISIBLE, so the text still keeps its
        // space in the layout.
        mImageComment.setVisibility((mTimelineAction.getTimelineType() == TimelineView.ViewType.Friend ||
                mTimelineAction.getTimelineType() == TimelineView.ViewType.Moment ||
                bindItem.getUser().isMe()) ? View.VISIBLE : View.GONE);
        mImageTorrilio.setVisibility(View.VISIBLE);
        mPileLayout.setVisibility(View.VISIBLE);
        mAllComment.setVisibility((mTimelineAction.getTimelineType() == TimelineView.ViewType.Friend ||
                mTimelineAction.getTimelineType() == TimelineView.ViewType.Moment ||
                bindItem.getUser().isMe()) ? View.VISIBLE : View.INVISIBLE);
        // Clears the previous item's avatars before adding this item's.
        mPileLayout.removeAllViews();
        int total = bindItem.getKamojis().size();
        if (total > 0) {
            LayoutInflater inflater = LayoutInflater.from(mPileLayout.getContext());
            // Sorts the item's own torrilio list in place by create time, oldest first, so the bound
            // item's list order changes too. The long difference is cast to int, which can wrap
            // when two times are more than about 2^31 apart.
            Collections.sort(bindItem.getKamojis(), (item1, item2) -> {
                return (int) (item1.getCreateTime() - item2.getCreateTime());
            });
            // With 11 reactions, offset is 11 - 8 = 3 and indices 3 to 10 are shown, the 8 newest
            // after the sort; with 5, offset is 0 and all 5 are shown.
            int offset = total - Math.min(8, total);//最多展示最新的8个
            for (int i = offset; i < total; i++) {
                TorrilioItem item = bindItem.getKamojis().get(i);
                View view = inflater.inflate(R.layout.layout_torrilio_item, null);
                VDraweeView avatar = view.findViewById(R.id.avatar);
                VImage emoji = view.findViewById(R.id.emoji);

                avatar.setImageURI(ImageKit.buildMomentUrl(item.getImage()));
                emoji.setImageResource(ImageKit.getRealMoji(item.getMojiType()));
                mPileLayout.addView(view);
            }
        }

        mAuthorMore.setVisibility(View.VISIBLE);
    }

    /**
     * Confirmation before deletion: submit sends the server request, and the cancel listener does
     * nothing else.
     */
    private void showDeleteMomentDialog(View view) {
        new Alerts.Builder(view.getContext()).setTitle("冷静一下?")
                .setContent("1.删除后不能重新发布\n2.无法查看他人的咔咔\n3.下次通知才能发布新的")
                .setSubmitText("删除").setCancelText("不删除")
                .setSubmitClickListener(v -> requestDeleteMoment(view, v))
                .setCancelClickListener(v -> {
                }).build().show();
    }

    /**
     * Owner menu. In the Moment timeline the popup is built on the dialog from
     * getAnchorDialogIfShowInDialog, otherwise on the view's context. Because the popup is built
     * once, this choice is fixed at the first tap. The first handler shares both photo URLs and
     * casts the clicked view's context to Activity; the second opens the delete confirmation.
     */
    private void showMeMenu(View view) {
        if (popupTimelineMe == null) {
            if (TimelineView.ViewType.Moment == mTimelineAction.getTimelineType()) {
                popupTimelineMe = new PopupTimelineMe(mTimelineAction.getAnchorDialogIfShowInDialog());
            } else {
                popupTimelineMe = new PopupTimelineMe(view.getContext());
            }
            popupTimelineMe.setOnClickListener(v -> {
                popupTimelineMe.dismiss();
                Share.shareFeed((Activity) v.getContext(),
                        ImageKit.buildMomentUrl(bindItem.getPrimaryGuid()),
                        ImageKit.buildMomentUrl(bindItem.getSecondaryGuid()),
                        System.currentTimeMillis());
            }, v -> {
                popupTimelineMe.dismiss();
                showDeleteMomentDialog(v);
            });
        }
        popupTimelineMe.showPopupWindow(view);
    }

    /**
     * Menu for other users' moments. Built and reused like the owner menu; its single action
     * reports the moment to the server with the type "moment".
     */
    private void showOthersMenu(View view) {
        if (popupTimelineOthers == null) {
            if (TimelineView.ViewType.Moment == mTimelineAction.getTimelineType()) {
                popupTimelineOthers = new PopupTimelineOthers(mTimelineAction.getAnchorDialogIfShowInDialog());
            } else {
                popupTimelineOthers = new PopupTimelineOthers(view.getContext());
            }
            popupTimelineOthers.setOnClickListener(v -> {
                popupTimelineOthers.dismiss();
                NetServices.getKaServerApi().report(bindItem.getMomentId(), "moment").observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleReportResponse,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("举报失败：" + throwable.getMessage());
                                Toast.alert("举报成功");
                            }
                        });
            });
        }
        popupTimelineOthers.showPopupWindow(view);
    }

    /**
     * Only an ec of 0 produces a toast; other codes are silent.
     */
    private void handleReportResponse(ResponseShell responseShell) {
        if (responseShell.getEc() == 0) {
            Toast.alert("举报成功");
        }
    }

    /**
     * Swaps which photo is large. For the pair (A, B), the thumbnail gets A, the large view gets B
     * and the pair becomes (B, A); a second call restores the original. The null check covers taps
     * before the first bind.
     */
    private void switchImage() {
        if (mImagePair == null) {
            return;
        }
        mMinorImage.setImageURI(mImagePair.first);
        mPrimaryImage.setPhotoUri(Uri.parse(mImagePair.second));
        mImagePair = new Pair<>(mImagePair.second, mImagePair.first);
    }

    /**
     * Fills the row for one moment and selects the normal or restricted layout; called again
     * whenever the holder is recycled for another item.
     */
    public void onBind(MomentItem momentItem) {
        LogUtils.e("FeedLineAdapter", "onBind:" + momentItem);
        bindItem = momentItem;

        mAuthorAvatar.setImageURI(ImageKit.buildAvatarUrl(momentItem.getUser().getAvatar()));
        mAuthorName.setText(momentItem.getUser().getNickname());

        // The info line joins location and a time-delay text with bullets. The reshoot count is
        // appended only when it is above 0, so a count of 2 adds a third part with that number.
        String momentInfo = momentItem.getLocation() + " • " + TimeUtil.calculateTimeDelay(momentItem.getOvertime(),
                momentItem.getCreateTime());
        if (momentItem.getShootTimes() > 0) {
            momentInfo += " • 重拍了" + momentItem.getShootTimes() + "次";
        }
        mAuthorInfo.setText(momentInfo);

        String primary = ImageKit.buildMomentUrl(momentItem.getPrimaryGuid());
        String minor = ImageKit.buildMomentUrl(momentItem.getSecondaryGuid());
        mImagePair = new Pair<>(primary, minor);

        // The comment count appears in parentheses only when it is positive.
        if (bindItem.getCommentCount() > 0) {
            mAllComment.setText(String.format("查看所有评论(%s)", bindItem.getCommentCount()));
        } else {
            mAllComment.setText("查看所有评论");
        }

        // Join state 1 shows the full content. Any other value shows the restricted layout, and
        // isInFreshestEvent for the item's event decides whether the photo button is offered.
        if (bindItem.getJoinState() == 1) {
            normalShow();
        } else {
            noRightShow(mTimelineAction.isInFreshestEvent(bindItem.getEventId()));
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.image_all_comment:
                jumpInteractAct(v.getContext(), 0, false, true);
                break;
            case R.id.image_comment:
                jumpInteractAct(v.getContext(), 0, true, true);
                break;
            case R.id.image_torrilio:
                // Casts the context to Activity for the dialog. After a reaction is sent, it
                // passes the reaction and the current adapter position to onTorrilioAdd so the
                // timeline can update this row.
                TorriLioCommentDialog torriLioCommentDialog = new TorriLioCommentDialog((Activity) v.getContext(), bindItem.getMomentId(),
                        new TorriLioCommentDialog.onSendMojiListener() {
                            @Override
                            public void onFinishSendMoji(String momentId, int mojiType, String mojiId, String image) {
                                if (mTimelineAction != null) {
                                    mTimelineAction.onTorrilioAdd(momentId, mojiType, mojiId, image, getAdapterPosition());
                                }
                            }
                        });
                torriLioCommentDialog.show();
                break;
            case R.id.image_realmojis:
                // Same rule that decides whether the comment button is visible: Friend or Moment
                // timeline, or the user's own moment.
                boolean showComments = mTimelineAction.getTimelineType() == TimelineView.ViewType.Friend ||
                        mTimelineAction.getTimelineType() == TimelineView.ViewType.Moment ||
                        bindItem.getUser().isMe();
                jumpInteractAct(v.getContext(), 1, false, showComments);
                break;
            // All three header views open the author's profile with the user's id, avatar and
            // nickname.
            case R.id.item_author_avatar:
            case R.id.item_author_name:
            case R.id.item_author_info:
                MeActivity.openUserProfile(v.getContext(), bindItem.getUserId(), bindItem.getUser().getAvatar(), bindItem.getUser().getNickname());
                break;
            case R.id.item_author_more:
                if (bindItem.getUser().isMe()) {
                    showMeMenu(v);
                } else {
                    showOthersMenu(v);
                }
                break;
            case R.id.image_minor:
            case R.id.image_primary:
                switchImage();
                break;
            case R.id.no_right_btn:
                // Before opening the camera, fetches the latest event. The camera opens when ec is
                // 0 and the join state is not 2; otherwise a toast explains that the user cannot
                // take part again. If the request fails, the camera is opened as well.
                NetServices.getKaServerApi().getLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EventResponse>() {
                            @Override
                            public void call(EventResponse eventResponse) {
                                if (eventResponse.getEc() == 0 &&
                                        eventResponse.getData().getJoinState() != 2) {
                                    Intent intent = new Intent(v.getContext(), KakaCameraAct.class);
                                    v.getContext().startActivity(intent);
                                } else {
                                    Toast.alert("你已参与本次咔咔，删除后不能再次参与，也不能查看大家的咔咔。\n需等待下次通知才能发布新的。");
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Intent intent = new Intent(v.getContext(), KakaCameraAct.class);
                                v.getContext().startActivity(intent);
                            }
                        });
                break;
            default:
                // The live adapter position is preferred. A negative one, such as
                // RecyclerView.NO_POSITION (-1), falls back to the value from setPosition, and
                // when both are unset the click is dropped.
                if (mListener != null) {
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        mListener.onItemClick(null, v, position, getItemId());
                    } else if (mPosition > -1) {
                        mListener.onItemClick(null, v, mPosition, getItemId());
                    }
                }
                break;
        }
    }

    /**
     * Hides the overlay controls while the primary image is held down; returning true consumes the
     * long press.
     */
    @Override
    public boolean onLongClick(View v) {
        controlFlowViews(View.GONE);
        return true;
    }

    /**
     * Called by the primary image's touch-idle listener, and shows the controls that onLongClick
     * hid.
     */
    @Override
    public void onTouchIdle(View v) {
        controlFlowViews(View.VISIBLE);
    }

    /**
     * Supplies the fallback position used by the default click branch when the adapter position is
     * unavailable.
     */
    public void setPosition(int position) {
        mPosition = position;
    }
}
