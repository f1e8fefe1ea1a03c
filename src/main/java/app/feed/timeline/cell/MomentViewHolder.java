/*
 * Binds one MomentItem into a feed cell and handles every tap, long press and double tap on it.
 * bind decides between an unlocked layout (playable primary and secondary media, reaction pile,
 * comment fab, audio toggle) and one of two locked layouts built on a pixelated cover and the join
 * button. It also reports exposure through two separate guards. Click handlers build popups,
 * dialogs and RxJava network calls, and send the results back to the TimelineCallbacks host
 * through onCommentAction or onPublishResult. All handlers read the moment field that bind sets,
 * so bind must run before any of them. The three media pairs are swapped together whenever the two
 * windows trade places.
 */
package app.feed.timeline.cell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.analytics.Tracker;
import app.core.nav.GotoUtil;
import app.flash.list.FlashConfig;
import app.torrilio.TorrilioIconMap;
import app.torrilio.TorrilioPanel;
import app.remote.AppConfigRepository;
import app.share3.ShareUtils;
import app.util.KakaUtils;
import app.util3.ActivityUtils;
import app.util3.AppLog;
import app.util3.CollectionUtil;
import app.util3.ImageUtils2;
import app.util3.TimeUtils;
import app.util3.ToastUtils;
import app.util6.StringUtils;
import app.web.LoadingDrawable;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.flash.FeedLateTipsFragment;
import com.lanredor.kaka.business.interact.TorrilioSheetFragment;
import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.guide.GuideVideoPlayActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.torrilio.TorrilioData;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.lanredor.kaka.view.Alerts;
import com.lanredor.kaka.view.InputTextMsgDialog;
import com.lanredor.kaka.view.MomentLabelLayout;
import com.lanredor.kaka.view.PopupQuickTimelineMe;
import com.lanredor.kaka.view.PopupQuickTimelineOthers;
import com.lanredor.kaka.view.PopupTimelineMe;
import com.lanredor.kaka.view.PopupTimelineOthers;
import com.lanredor.kaka.view.video.VideoPrimaryView;
import com.lanredor.kaka.view.video.VideoSecondView;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.PileLayout;
import com.lanredor.kaka.widgets.v.VButton;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VLinear;
import com.lanredor.kaka.widgets.v.VText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jeremyliao.liveeventbus.LiveEventBus;

import f.b.a.camera.InputKeyListener;
import com.lanredor.kaka.widgets.v.zoom_image.OnTouchIdleListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import io.github.hyuwah.draggableviewlib.DraggableView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.rx.RxSchedulers;

/**
 * The holder is its own listener: the constructor registers it for clicks on most child views, and
 * for long press and touch idle on the primary cover. bind registers it as the double-tap listener
 * only on unlocked cells, so one instance serves every gesture routed through onClick and the
 * gesture callbacks.
 */
public class MomentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, OnTouchIdleListener, GestureDetector.OnDoubleTapListener {

    /**
     * Shown in both locked layouts and hidden in the unlocked one; it is enabled only when canJoin
     * holds, so a disabled button cannot reach joinEvent.
     */
    public VButton joinButton;
    public AvatarImageView expiredAvatar;
    public VLinear expiredLayout;
    /**
     * Change its visibility through setFabVisibility so that the showFabEnabled override and the
     * per-timeline rule are applied.
     */
    public VImage fabButton;
    public ImageView muteIcon;
    /**
     * For video moments exactly one of audioIcon and muteIcon is visible, picked by hasAudio; for
     * image-only moments both are hidden.
     */
    public VImage audioIcon;

    public TextView titleText;

    /**
     * Created anew by showTitleEditor and filled in later by showTitleDialog, so showTitleDialog
     * relies on showTitleEditor having run first.
     */
    public InputTextMsgDialog titleDialog;

    /**
     * Uses the same orientation as mediaUrls: first belongs to whatever the primary window
     * currently shows. The pair is swapped whenever the windows trade media.
     */
    public Pair<String, String> thumbnails;

    /**
     * Large-image URLs. first is always what the primary cover shows and second what the secondary
     * cover shows, and the onClick swap keeps that true.
     */
    public Pair<String, String> mediaUrls;

    /**
     * A null value counts as enabled. bind, setToolbarVisibility and onDoubleTap each apply that
     * same null-or-true test.
     */
    public final Boolean showTorrilioEnabled;

    /**
     * Assigned in bind, and null until the first bind. Every click and gesture handler
     * dereferences it.
     */
    public MomentItem moment;

    public final Boolean showFabEnabled;

    public View recReasonLayout;
    public VText recReasonText;
    public VText recActionButton;
    public VText recActionButtonAlt;
    public ConstraintLayout footerLayout;

    /**
     * Used only by onClick's default branch, which passes a null parent AdapterView.
     */
    public final AdapterView.OnItemClickListener itemClickListener;
    public ConstraintLayout headerLayout;
    public AvatarImageView avatarView;
    public VText nicknameText;
    public VText locationText;
    public VImage moreButton;
    public VText torrilioCountText;
    public VImage toolbarIcon;
    public ConstraintLayout contentLayout;
    public MomentLabelLayout labelLayout;
    public PileLayout torrilioPile;
    public VideoPrimaryView primaryVideo;
    public VideoSecondView secondaryVideo;
    /**
     * Video URLs for each window, or null where that slot is an image. The pair follows the same
     * orientation as mediaUrls and is swapped with it.
     */
    public Pair<String, String> mediaIds;
    public InputTextMsgDialog commentDialog;
    public View introView;

    /**
     * Fallback position for onClick's default branch when getAdapterPosition() is negative. While
     * it stays at -1, that branch calls nothing.
     */
    public int lastPosition = -1;

    /**
     * The timeline this holder was created for. It picks the tracking page and turns on the
     * Profile non-friend lock. Several other decisions use feedHost.getCommentSheet() instead.
     */
    public TimelineType feedPosition;
    /**
     * Supplies the current timeline type, the popup host dialog and the like state, and receives
     * removal and publish callbacks. Most call sites dereference it without a null check.
     */
    public TimelineCallbacks feedHost;

    /**
     * A null showTorrilioEnabled counts as enabled. A null showFabEnabled hands the fab decision to
     * the host's timeline type (see setFabVisibility).
     */
    public MomentViewHolder(View itemView,
                            AdapterView.OnItemClickListener itemClickListener,
                            TimelineCallbacks host,
                            TimelineType feedPosition,
                            Boolean showTorrilioEnabled,
                            Boolean showFabEnabled) {
        // Every findViewById below must resolve, because the results are dereferenced right away
        // to attach listeners. A layout without one of these ids throws here.
        super(itemView);

        this.showTorrilioEnabled = showTorrilioEnabled;
        this.showFabEnabled = showFabEnabled;

        this.itemClickListener = itemClickListener;

        headerLayout = itemView.findViewById(R.id.moment_header_layout);
        footerLayout = itemView.findViewById(R.id.moment_footer_layout);
        avatarView = itemView.findViewById(R.id.avatar);
        moreButton = itemView.findViewById(R.id.ic_more);
        fabButton = itemView.findViewById(R.id.ic_fab);
        toolbarIcon = itemView.findViewById(R.id.ic_torrilio);
        nicknameText = itemView.findViewById(R.id.tv_user_nickname);
        locationText = itemView.findViewById(R.id.tv_moment_loc);
        recReasonLayout = itemView.findViewById(R.id.layout_moment_rec);
        recReasonText = itemView.findViewById(R.id.tv_rec_content);
        recActionButton = itemView.findViewById(R.id.tv_rec_button);
        recActionButtonAlt = itemView.findViewById(R.id.tv_rec_button2);

        // The two windows: primaryVideo fills the cell, and secondaryVideo is the small draggable
        // window whose gravity bind sets.
        secondaryVideo = itemView.findViewById(R.id.secondary_video);
        primaryVideo = itemView.findViewById(R.id.primary_video);

        // This looks up the same id as headerLayout, so contentLayout and headerLayout are the
        // same view. Its click reaches onClick's moment_header_layout case.
        contentLayout = itemView.findViewById(R.id.moment_header_layout);
        labelLayout = itemView.findViewById(R.id.moment_footer_meta);

        audioIcon = itemView.findViewById(R.id.audio_icon);
        muteIcon = itemView.findViewById(R.id.audio_mute);
        introView = itemView.findViewById(R.id.btn_play_intro);

        // The cover handles double taps only once bind unlocks the moment. Until then a double tap
        // on a locked cell cannot open the torrilio sheet.
        primaryVideo.getCoverView().setRevertAuto(true);
        primaryVideo.getCoverView().setDoubleTapEnable(false);
        primaryVideo.getCoverView().setOnLongClickListener(this);
        primaryVideo.getCoverView().setOnTouchIdleListener(this);

        // put the loading drawable into layer 3 of the cover's drawee hierarchy
        LoadingDrawable loadingDrawable = new LoadingDrawable();
        // The cover shows the loading drawable while its image loads; the cover is reused for both
        // photo and pixelated loads.
        GenericDraweeHierarchy hierarchy = primaryVideo.getCoverView().getHierarchy();
        // (The release build had setProgressBarImage inlined here: wrap, then set layer 3.)
        hierarchy.setProgressBarImage(loadingDrawable);


        torrilioPile = itemView.findViewById(R.id.torrilio_pile);

        // Makes the secondary window draggable along the horizontal axis. The returned object is
        // not stored anywhere.
        new DraggableView<>(secondaryVideo, DraggableView.Mode.STICKY_X, true, null, null);

        this.torrilioCountText = itemView.findViewById(R.id.tv_torrilio_count);

        // Every listener registered here ends up in onClick, which dispatches on view id. A view
        // added to this list with no matching case falls into the item-click default branch.
        avatarView.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        fabButton.setOnClickListener(this);
        toolbarIcon.setOnClickListener(this);
        recActionButton.setOnClickListener(this);
        secondaryVideo.setOnClickListener(this);
        torrilioPile.setOnClickListener(this);
        torrilioCountText.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        introView.setOnClickListener(this);

        expiredLayout = itemView.findViewById(R.id.layout_layout_expired);
        expiredAvatar = itemView.findViewById(R.id.expired_avatar);
        joinButton = itemView.findViewById(R.id.btn_join_event);
        titleText = itemView.findViewById(R.id.tv_moment_title);

        // The join button shares onClick and leads to joinEvent, but only while bind has left it
        // enabled.
        joinButton.setOnClickListener(this);
        this.feedHost = host;
        this.feedPosition = feedPosition;

        // Title taps go through KakaUtils.setClickCallback, not onClick. showTitleEditor then
        // returns at once unless the current user owns the moment.
        KakaUtils.setClickCallback(titleText, (v) -> showTitleEditor(titleText));

    }

    /**
     * Ignores the throwable and always shows the same generic HTTP error toast. It is used as the
     * error consumer of the report request.
     */
    public static void showError(Throwable t) {
        ToastUtils.showToastRes(R.string.toast_http_error);
    }

    /**
     * Rebinds the recycled cell entirely from moment. It reports exposure first, then the header
     * text and labels, then the media pairs and recommendation row, and finally the locked or
     * unlocked body. Each branch resets every view the other branches touch, so a cell that was
     * unlocked before becomes fully locked and the reverse.
     */
    public void bind(List<TimelineItem> timelineItems, MomentItem moment) {
        AppLog.logInfo("FeedLineAdapter", "onBind:" + getAdapterPosition());
        this.moment = moment;

        // report the feed exposure once per moment
        Tracker tracker = Tracker.getInstance();
        // With a null or empty list the report is skipped and the id is not recorded, so a later
        // bind that has items can still report the moment.
        if (CollectionUtil.isNullOrEmpty(timelineItems)) {
            AppLog.logInfo("LogUtil", " updateLog: null---");
        } else if (!tracker.reportedMomentIds.contains(moment.getMomentId())) {
            HashMap<Object, Object> logMap = new HashMap<>();
            logMap.put("moment_id", moment.getMomentId());
            logMap.put("moment_user_id", moment.getUserId());
            // Mirrors the unlock rule used further down. For example, a Profile timeline,
            // joinState 1 and relationship 1 give unlocked false, so locked is reported as 1;
            // joinState 1 in the Friend timeline gives locked 0.
            boolean unlocked = moment.getJoinState() == 1
                    && (feedPosition != TimelineType.Profile || moment.getUser().getRelationship() == 3);
            logMap.put("locked", unlocked ? 0 : 1);
            // index among the moment items of the list
            int index = 0;
            // Counts only MomentItem entries that come before this moment. For example, in the
            // list [moment A, header, moment B, moment C], binding C gives index 2. If the id is
            // absent, index ends as the total number of moment items.
            for (TimelineItem timelineItem : timelineItems) {
                if (!(timelineItem instanceof MomentItem)) {
                    continue;
                }
                if (moment.getMomentId().equals(timelineItem.getMomentId())) {
                    break;
                }
                index++;
            }
            logMap.put("index", index);
            // The id is recorded before the timeline check, so in timelines other than Friend and
            // Discover the moment is marked as reported without any event being sent.
            tracker.reportedMomentIds.add(moment.getMomentId());
            if (feedPosition == TimelineType.Friend) {
                TrackEvent.FEED_SHOW.track(TrackPage.DEFAULT_TIMELINE_FRIEND, logMap);
            } else if (feedPosition == TimelineType.Discover) {
                TrackEvent.FEED_SHOW.track(TrackPage.DEFAULT_TIMELINE_ALL, logMap);
            }
        }


        avatarView.setImageURI(ImageUtils2.getAlbumMediumUrl(moment.getUser().getAvatar()));
        nicknameText.setText(moment.getUser().getNickname());

        // Base text from buildLocationText; the visibility label may be appended below.
        String momentLocText = buildLocationText(moment);

        // Only the viewer's own moments, outside the Quick sheet, get a visibility suffix.
        // showType 1 selects the first of the two labels, and any other value selects the second.
        if (moment.getUser().isMe()) {
            if (feedHost.getCommentSheet() != TimelineType.Quick) {
                boolean show_type = moment.getShowType() == 1;
                momentLocText = momentLocText + " • " + (show_type ? "公开" : "好友可见");
            }
        }

        MomentLabelLayout layout = labelLayout;
        // An overtime below 900 shows the on-time label. An overtime of 900 or more hides it and
        // shows TimeUtils.formatOvertime's text instead. Most setVisibility calls in this file are
        // paired with a VdsAgent call that passes the same value, so keep the two in step.
        if (moment.getOvertime() < 900L) {
            layout.onTimeLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout.onTimeLabel, View.VISIBLE);
            layout.lateTimeText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout.lateTimeText, View.GONE);
        } else {
            layout.onTimeLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout.onTimeLabel, View.GONE);
            layout.lateTimeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout.lateTimeText, View.VISIBLE);
            layout.lateTimeText.setText(TimeUtils.formatOvertime(moment.getOvertime()));
        }
        if (moment.isShowNoFaceBeautyLabel()) {
            layout.noBeautyLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout.noBeautyLabel, View.VISIBLE);
        } else {
            layout.noBeautyLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout.noBeautyLabel, View.GONE);
        }
        // The user-type label appears only for userType 2.
        if (moment.getUser().getUserType() == 2) {
            layout.userTypeLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout.userTypeLabel, View.VISIBLE);
        } else {
            layout.userTypeLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout.userTypeLabel, View.GONE);
        }

        locationText.setText(momentLocText);
        // The config may arrive after this line. When discover is disabled, the callback rewrites
        // the text without the visibility suffix, using the moment captured by this bind call.
        AppConfigRepository.INSTANCE.fetchNeedLoginConfig((data) -> {
            if (data.getDiscoverDisableInfo().getDiscoverDisable()) {
                String locText = buildLocationText(moment);
                locationText.setText(locText);
            }
        });

        // Both large URLs are built even when a slot holds a video, because the covers show the
        // image while the player is idle.
        mediaUrls = new Pair<>(ImageUtils2.getMomentLargeUrl(moment.getPrimaryGuid()),
                ImageUtils2.getMomentLargeUrl(moment.getSecondaryGuid()));

        thumbnails = new Pair<>(moment.getPrimaryThumbnail(),
                moment.getSecondaryThumbnail());

        // A type of 1 marks a video slot. Any other type gives null, which is what the swap in
        // onClick passes to playUrl for that window.
        String primaryVideoId = moment.getPrimaryType() == 1 ? ImageUtils2.getMomentVideoUrl(moment.getPrimaryGuid()) : null;
        String secondVideoId = moment.getSecondaryType() == 1 ? ImageUtils2.getMomentVideoUrl(moment.getSecondaryGuid()) : null;

        mediaIds = new Pair<>(primaryVideoId, secondVideoId);

        // Runs on every branch, so the recommendation row shows even on locked cells.
        bindRecReason();

        // Three outcomes. joinState 1 outside the Profile lock is unlocked. joinState 1 in Profile
        // with relationship other than 3 is locked with no way to join. Any other joinState is
        // locked, with a join button that works only when canJoin holds.
        if (moment.getJoinState() == 1) {
            // The non-friend lock: every media and action view is hidden or released, the cover is
            // pixelated, and the button stays disabled with the non-friend text.
            if (feedPosition == TimelineType.Profile && moment.getUser().getRelationship() != 3) {

                titleText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleText, View.GONE);
                primaryVideo.releasePlayer(true);
                primaryVideo.setEnabled(false);
                primaryVideo.getCoverView().setDoubleTapEnable(false);
                secondaryVideo.releasePlayer(true);
                secondaryVideo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(secondaryVideo, View.GONE);
                setFabVisibility(View.GONE);
                setToolbarVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                introView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(introView, View.GONE);

                // Loads a pixelated version of the primary image instead of the photo, so the
                // locked cell still shows a blurred preview.
                ImageUtils2.loadPixelatedImage(primaryVideo.getCoverView(), mediaUrls.first);

                expiredLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(expiredLayout, View.VISIBLE);
                joinButton.setEnabled(false);
                expiredAvatar.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(joinButton, View.VISIBLE);
                joinButton.setText("还不是好友，不能查看");
                joinButton.setTextColor(KakaUtils.getColorCompat(R.color.dc));
                joinButton.setBackground(KakaUtils.getDrawableCompat(R.drawable.disable_btn_bg));
                audioIcon.setVisibility(View.GONE);
                muteIcon.setVisibility(View.GONE);
            } else {

                // The owner always sees the title view, even when it is empty, so they can tap it
                // to edit. Other users see it only when a title exists.
                if (TextUtils.equals(moment.getUserId(), App.instance.getUid2())) {
                    titleText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(titleText, View.VISIBLE);
                } else {
                    boolean visible = !TextUtils.isEmpty(moment.title);
                    titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
                    VdsAgent.onSetViewVisibility(titleText, visible ? View.VISIBLE : View.GONE);
                }
                titleText.setText(KakaUtils.toStringOrEmpty(moment.title));
                primaryVideo.setEnabled(true);
                primaryVideo.getCoverView().setPhotoUri(Uri.parse(mediaUrls.first));
                // Double tap is switched on only here. Both locked branches switch it off, so a
                // cell rebound from unlocked to locked stops opening the torrilio sheet.
                primaryVideo.getCoverView().setDoubleTapEnable(true);
                primaryVideo.getCoverView().setOnDoubleTapListener(this);
                expiredLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(expiredLayout, View.GONE);

                introView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(introView, View.GONE);

                // A hidden secondary window skips the thumbnail, URL and gravity setup, and it
                // stays hidden during the long-press and touch-idle toggles.
                boolean secondaryHidden = moment.isSecondaryHidden();
                if (secondaryHidden) {
                    secondaryVideo.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(secondaryVideo, View.GONE);
                } else {
                    secondaryVideo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(secondaryVideo, View.VISIBLE);

                    if (!StringUtils.isEmpty(thumbnails.second)) {
                        String thumbnail = thumbnails.second;

                        // Stays null on any decode failure, and the placeholder step is then
                        // skipped.
                        Bitmap thumbnailBitmap = null;
                        try {
                            // first two bytes are width and height, then one r, g, b triple per pixel
                            byte[] bytes = Base64.decode(thumbnail, Base64.DEFAULT);
                            // Values at or above 128 read as negative, so width or height can come
                            // out zero or negative. The resulting array-size or createBitmap
                            // exception is absorbed by the catch below.
                            int w = bytes[0], h = bytes[1];
                            int colors[] = new int[(int) (w * h)];
                            int rr = 0, gg = 0, bb = 0, colorIdx = 0, colorStep = 0;
                            // colorStep cycles 0, 1, 2, and each third byte completes one pixel.
                            // For example, bytes r0 g0 b0 r1 g1 b1 fill colors[0] and colors[1].
                            // Trailing bytes that do not complete a triple are dropped, and more
                            // triples than w*h overflow the array and end in the catch.
                            for (int loop = 2; loop < bytes.length; loop++) {
                                int ubyte = 0xFF & (int) bytes[loop];
                                switch (colorStep) {
                                    case 0:
                                        rr = ubyte;
                                        colorStep++;
                                        break;
                                    case 1:
                                        gg = ubyte;
                                        colorStep++;
                                        break;
                                    case 2:
                                        bb = ubyte;
                                        colors[colorIdx++] = Color.rgb(rr, gg, bb);
                                        colorStep = 0;
                                        break;
                                }
                            }

                            // 转换成Bitmap
                            thumbnailBitmap = Bitmap.createBitmap(colors, w, h, Bitmap.Config.RGB_565);
                        } catch (Exception e) {
                            // a broken thumbnail only means no placeholder
                        }

                        if (thumbnailBitmap != null) {
                            secondaryVideo.getCoverView().setImageBitmap(thumbnailBitmap);
                        }
                    }

                    // The full image load starts after the placeholder, so the decoded bitmap
                    // shows until the URL load replaces it.
                    secondaryVideo.getCoverView().setImageURI(mediaUrls.second);

                    // The cast assumes the secondary window sits in a FrameLayout. windowPosition
                    // 0 docks it at START, and any other value docks it at END.
                    ViewGroup.LayoutParams layoutParams = secondaryVideo.getLayoutParams();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    if (moment.getWindowPosition() == 0) {
                        params.gravity = Gravity.START;
                    } else {
                        params.gravity = Gravity.END;
                    }
                    secondaryVideo.setLayoutParams(params);
                }
                // Passing VISIBLE still goes through the override and the per-timeline rule, so
                // the fab may end up hidden.
                setFabVisibility(View.VISIBLE);

                boolean showTorrilio = showTorrilioEnabled == null || showTorrilioEnabled;
                setToolbarVisibility(View.VISIBLE);
                if (showTorrilio) {
                    // The pile is cleared first because the holder is recycled. Without this step,
                    // avatars from an earlier moment would pile up.
                    torrilioPile.removeAllViews();
                    int torrilioCount = moment.getKamojis().size();
                    if (torrilioCount > 0) {
                        LayoutInflater inflater = LayoutInflater.from(torrilioPile.getContext());

                        // Sorts the moment's own list in place, newest createTime first, so the
                        // first four entries drawn are the most recent.
                        Collections.sort(moment.getKamojis(), (d1, d2) -> (int) (d2.getCreateTime() - d1.getCreateTime()));

                        // At most four avatars are drawn. For example, 7 reactions draw 4.
                        // setToolbarVisibility then shows the count text only when realmojiCount
                        // is above 4, and it uses that count, not the list size.
                        int maxCount = 4;
                        int count = Math.min(maxCount, torrilioCount);
                        for (int i = 0; i < count; i++) {
                            TorrilioItem emoji = moment.getKamojis().get(i);

                            // Inflated with a null root, so the item's own layout params are
                            // dropped and the PileLayout supplies them.
                            View emojiView = inflater.inflate(R.layout.injoy_item_torrilio, null);
                            AvatarImageView emojiImage = emojiView.findViewById(R.id.emoji_avatar);
                            VImage emojiLevel = emojiView.findViewById(R.id.emoji_level);
                            emojiImage.setImageURI(ImageUtils2.getMomentLargeUrl(emoji.getImage()));
                            emojiLevel.setImageResource(ImageUtils2.getLevelIcon(emoji.getMojiType()));

                            torrilioPile.addView(emojiView);
                        }
                    }

                    // The text is set here even when setToolbarVisibility has hidden the view.
                    torrilioCountText.setText("" + moment.getRealmojiCount());
                }

                moreButton.setVisibility(View.VISIBLE);
                // Video with audio shows the mute toggle. Video without audio shows audioIcon,
                // which opens the tips sheet. Image-only moments show neither.
                if (moment.getPrimaryType() == 1 || moment.getSecondaryType() == 1) {
                    if (moment.getHasAudio() == 1) {
                        muteIcon.setVisibility(View.VISIBLE);
                        audioIcon.setVisibility(View.GONE);
                    } else {
                        muteIcon.setVisibility(View.GONE);
                        audioIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    muteIcon.setVisibility(View.GONE);
                    audioIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // In the Quick sheet, joining depends only on expiry. Elsewhere it depends on
            // feedHost.isLiked for the moment's event.
            boolean canJoin;
            if (feedHost.getCommentSheet() == TimelineType.Quick) {
                canJoin = !moment.isExpired();
            } else {
                canJoin = feedHost.isLiked(moment.getEventId());
            }

            titleText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleText, View.GONE);

            // Both players are released so that a locked cell never keeps playing media bound
            // earlier.
            primaryVideo.releasePlayer(true);
            primaryVideo.setEnabled(false);
            primaryVideo.getCoverView().setDoubleTapEnable(false);

            secondaryVideo.releasePlayer(true);
            secondaryVideo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(secondaryVideo, View.GONE);
            setFabVisibility(View.GONE);
            setToolbarVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);

            introView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(introView, View.GONE);

            ImageUtils2.loadPixelatedImage(primaryVideo.getCoverView(), mediaUrls.first);

            expiredLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(expiredLayout, View.VISIBLE);
            // These three calls set the default look. The canJoin branch repeats it, and the else
            // branch overwrites it with the disabled text, colour and background.
            joinButton.setText("拍摄即可查看");
            joinButton.setTextColor(KakaUtils.getColorCompat(R.color.black));
            joinButton.setBackground(KakaUtils.getDrawableCompat(R.drawable.button_blue_with_corner_bg));

            if (canJoin) {
                joinButton.setEnabled(true);
                expiredAvatar.setVisibility(View.VISIBLE);
                // The join prompt shows the author's large avatar only when joining is possible.
                expiredAvatar.setImageURI(ImageUtils2.getAlbumLargeUrl(moment.getUser().getAvatar()));
                joinButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(joinButton, View.VISIBLE);
                joinButton.setText("拍摄即可查看");
                joinButton.setTextColor(KakaUtils.getColorCompat(R.color.black));
                joinButton.setBackground(KakaUtils.getDrawableCompat(R.drawable.button_blue_with_corner_bg));
            } else {
                joinButton.setEnabled(false);
                expiredAvatar.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(joinButton, View.VISIBLE);
                joinButton.setText("本轮没有参与，不能查看");
                joinButton.setTextColor(KakaUtils.getColorCompat(R.color.dc));
                joinButton.setBackground(KakaUtils.getDrawableCompat(R.drawable.disable_btn_bg));
            }
            audioIcon.setVisibility(View.GONE);
            muteIcon.setVisibility(View.GONE);
        }
        // A second, separate exposure guard. It keys on a flag stored on this MomentItem object,
        // not on the tracker's id set, and it reads getUser().getUid() rather than getUserId(). It
        // fires only for the Friend and Discover timelines, but the flag is set for every
        // timeline.
        if (!moment.exposured) {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("moment_id", moment.getMomentId());
            map.put("moment_user_id", moment.getUser().getUid());

            TimelineType host = feedPosition;
            if (host == TimelineType.Friend) {
                TrackEvent.FRIEND_TIMELINE.track(TrackPage.UNKNOWN, map);
            } else if (host == TimelineType.Discover) {
                TrackEvent.ALL_TIMELINE.track(TrackPage.UNKNOWN, map);
            }
            moment.exposured = true;
        }

    }

    @NonNull
    public final String buildLocationText(MomentItem moment) {
        // Builds "location • time ago", and appends a reshoot count only when shootTimes is
        // positive. For example, shootTimes 2 adds a third segment containing 2, and shootTimes 0
        // leaves two segments. bind and the config callback both use it.
        String momentLocText = moment.getLocation() + " • " + TimeUtils.timeAgo(moment.getCreateTime());
        if (moment.getShootTimes() > 0) {

            momentLocText = momentLocText + " • 重拍了" + moment.getShootTimes() + "次";
        }
        return momentLocText;
    }

    /**
     * Quick sheet: refuses expired events, then sets the global FlashConfig fields before starting
     * the permission-checked upload for the event. Other sheets fetch the latest event, and
     * JoinEventCallback and JoinErrorCallback receive this holder to finish the flow.
     */
    public final void joinEvent() {
        if (feedHost.getCommentSheet() == TimelineType.Quick) {
            if (moment.isExpired()) {
                ToastUtils.showToast("快闪已过期，不能继续参与");
                return;
            }

            // Static state that the upload flow can read after this call returns. Both fields are
            // set before checkPermissionThenUpload runs.
            FlashConfig.enabled = true;
            FlashConfig.title = moment.getEventId();

            KakaUtils.checkPermissionThenUpload(moment.getEventId(), feedHost.getCommentSheet());
        } else {
            NetServices.getKaServerApi()
                    .getLatest()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new JoinEventCallback(this), new JoinErrorCallback(this));
        }

    }

    /**
     * Builds the panel's bottom sheet directly: the dialog, the icon list and then the grid
     * adapter. Expired Quick moments get a toast and no sheet.
     */
    public final void showTorrilioSheet(View v) {
        if (feedHost.getCommentSheet() == TimelineType.Quick && moment.isExpired()) {
            ToastUtils.showToast("快闪已过期，不能继续参与");
            return;
        }
        TorrilioPanel panel = new TorrilioPanel(KakaUtils.getActivityOf(v), moment.getMomentId(), new TorrilioPanel.TorrilioListener() {
            @Override
            public void onPublishResult(String momentId, int mojiType, String imageKey, String commentId) {
                // Reads the adapter position when the publish result arrives, not when the sheet
                // opens, so it follows any moves in the list.
                feedHost.onPublishResult(momentId, mojiType, imageKey, commentId, getAdapterPosition());
            }
        });
        (panel.dialog = new BottomSheetDialog(panel.activity, R.style.NoAnimBottomSheetDialog)).setContentView(R.layout.moji_panel_dialog);
        // Every icon in TorrilioIconMap gets an entry, and cached image and url values are copied
        // over only when they are non-empty.
        for (Map.Entry<Integer, Integer> entry : TorrilioIconMap.icons.entrySet()) {
            TorrilioData data = new TorrilioData();
            data.setId(entry.getKey().intValue());
            TorrilioData cached = TorrilioPanel.loadSavedTorrilio(String.valueOf(entry.getKey()));
            if (cached != null) {
                if (!TextUtils.isEmpty(cached.getImage())) {
                    data.setImage(cached.getImage());
                }
                if (!TextUtils.isEmpty(cached.getUrl())) {
                    data.setUrl(cached.getUrl());
                }
            }
            panel.torrilioList.add(data);
        }
        (panel.gridView = panel.dialog.findViewById(R.id.torrilio_grid)).setAdapter(panel.new TorrilioAdapter2(panel.torrilioList));
        Dialog dialog = panel.dialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
        // Tracks with the position of the current comment sheet type, not with feedPosition.
        TrackEvent.TORRILIO_ICON_TAP.track(feedHost.getCommentSheet().position);
    }

    /**
     * Sends the block request only after the user confirms. Success goes to onBlockResult, and
     * errors are dropped without a message.
     */
    public final void showBlockDialog(Context context, String userId, String nickname) {
        Alerts.Builder b = new Alerts.Builder(context);
        b.title = String.format(context.getString(R.string.alert_block_title), nickname);
        b.message = b.context.getResources().getString(R.string.alert_block_message);
        b.positiveText = "拉黑";
        b.positiveTextColor = R.color.colorRed;
        b.setNegativeText(R.string.alert_cancel);
        b.positiveListener = v -> {
            VdsAgent.lambdaOnClick(v);
            NetServices.getKaServerApi()
                    .contactBlock(userId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onBlockResult, x -> {
                    });
        };
        b.negativeListener = (v) -> VdsAgent.lambdaOnClick(v);
        b.build().show();
    }

    /**
     * Reports the bound moment with the type "moment". The nickname is used only in the message
     * text, and failures show the generic toast from showError.
     */
    public final void showReportDialog(Context context, String nickname) {
        Alerts.Builder b = new Alerts.Builder(context);
        b.title = "举报";
        b.message = String.format(context.getString(R.string.alert_report_message), nickname);
        b.positiveText = "举报";
        b.positiveTextColor = R.color.colorRed;
        b.setNegativeText(R.string.alert_cancel);
        b.positiveListener = v -> {
            VdsAgent.lambdaOnClick(v);
            NetServices.getKaServerApi()
                    .report(moment.getMomentId(), "moment")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(it -> ToastUtils.showToast("举报成功"), MomentViewHolder::showError);
        };
        b.negativeListener = (v) -> VdsAgent.lambdaOnClick(v);
        b.build().show();
    }

    /**
     * Text mode shows recActionButtonAlt, which gets no click listener in the constructor.
     * Otherwise recActionButton, which does reach onClick, shows the same button text.
     */
    public final void bindRecButton(boolean isText) {
        if (isText) {
            recActionButtonAlt.setText(moment.recReason.buttonText);
            recActionButtonAlt.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recActionButtonAlt, View.VISIBLE);
            recActionButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recActionButton, View.GONE);
        } else {
            recActionButtonAlt.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recActionButtonAlt, View.GONE);
            recActionButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recActionButton, View.VISIBLE);
            recActionButton.setText(moment.recReason.buttonText);
        }
    }

    /**
     * GONE always hides the fab. For any other value a non-null showFabEnabled decides. When it is
     * null, the fab shows only in the Friend, Moment, Quick and Daily sheets; for example,
     * Discover with a null override keeps it hidden.
     */
    public final void setFabVisibility(int visibility) {
        if (visibility == View.GONE) {
            fabButton.setVisibility(View.GONE);
        } else {
            if (showFabEnabled != null) {
                fabButton.setVisibility(showFabEnabled ? View.VISIBLE : View.GONE);
            } else {
                fabButton.setVisibility(feedHost.getCommentSheet() == TimelineType.Friend ||
                        feedHost.getCommentSheet() == TimelineType.Moment ||
                        feedHost.getCommentSheet() == TimelineType.Quick ||
                        feedHost.getCommentSheet() == TimelineType.Daily ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Reads moment, so it may run only after bind. With torrilio enabled, VISIBLE and a
     * realmojiCount of 5, the count text shows; with a count of 4 it stays hidden while the pile
     * shows.
     */
    public final void setToolbarVisibility(int visibility) {
        boolean showTorrilio = showTorrilioEnabled == null || showTorrilioEnabled;
        toolbarIcon.setVisibility(showTorrilio ? visibility : View.GONE);
        torrilioPile.setVisibility(showTorrilio ? visibility : View.GONE);
        VdsAgent.onSetViewVisibility(torrilioPile, showTorrilio ? visibility : View.GONE);
        torrilioCountText.setVisibility(showTorrilio && (moment.getRealmojiCount() > 4) ? visibility : View.GONE);
        VdsAgent.onSetViewVisibility(torrilioCountText, showTorrilio && (moment.getRealmojiCount() > 4) ? visibility : View.GONE);
    }

    /**
     * Only the owner can edit. The dialog is created now, but it is shown only when the config
     * callback calls showTitleDialog.
     */
    public final void showTitleEditor(View v) {

        if (!TextUtils.equals(moment.getUserId(), App.instance.getUid2())) {
            return;
        }

        titleDialog = new InputTextMsgDialog(v.getContext());
        titleDialog.title.setText("主题");
        titleDialog.editText.setHint("填写描述");

        //获取配置
        AppConfigRepository.INSTANCE.fetchNeedLoginConfig(this::showTitleDialog);
    }

    /**
     * The maximum length comes from config. allowEmpty lets the owner clear the title. A response
     * with ec 0 updates both the view and moment.title. Any other ec shows em only when it is
     * non-empty. Request failures show the parsed exception message.
     */
    public void showTitleDialog(AppNeedLoginConfigData data) {
        titleDialog.setMaxLength(data.getKakaTitleTextNum());
        titleDialog.allowEmpty = true;
        titleDialog.listener = text -> {
            NetServices.request(
                    NetServices.getKaServerApi().updateMomentTitle(moment.getMomentId(), text),
                    (r) -> {
                        if (r.getEc() == 0) {
                            titleText.setText(text);
                            moment.title = text;
                        } else if (!TextUtils.isEmpty(r.getEm())) {
                            ToastUtils.showToast(r.getEm());
                        }
                    }, x ->
                            ToastUtils.showToast(ExceptionUtil.parseException(x)));
        };
        // The dialog opens prefilled with the current title, so editing starts from the saved
        // text.
        titleDialog.mentionText = moment.title;
        titleDialog.editText.setText(moment.title);
        titleDialog.editText.setOnKeyListener(InputKeyListener.INSTANCE);
        titleDialog.show();
    }

    /**
     * A missing or invalid reason hides the row. buttonType 0 hides both buttons. Type 1 uses text
     * mode when gotoStr is empty. Type 2 uses text mode when the relationship is 1. Any other
     * buttonType leaves both buttons as an earlier bind set them.
     */
    public final void bindRecReason() {
        if (moment.recReason == null || !moment.recReason.isValidType()) {
            recReasonLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recReasonLayout, View.GONE);
            return;
        }
        recReasonLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recReasonLayout, View.VISIBLE);
        recReasonText.setText(moment.recReason.text);
        switch (moment.recReason.buttonType) {
            case 0:
                recActionButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recActionButton, View.GONE);
                recActionButtonAlt.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recActionButtonAlt, View.GONE);
                break;
            case 1:
                bindRecButton(StringUtils.isEmpty(moment.recReason.gotoStr));
                break;
            case 2:
                bindRecButton(moment.getUser().getRelationship() == 1);
                break;
        }
    }

    /**
     * Flips between showType 1 and 2. For example, 1 asks the server for 2, and the menu offers
     * private_show. The server's answer updates moment. When the new value is 2 and the host sheet
     * is Discover, the host removes the cell through onCommentAction.
     */
    public void toggleShowType(PopupTimelineMe popup, View v, View clickedView) {
        VdsAgent.lambdaOnClick(clickedView);
        popup.dismiss();

        final Context context = v.getContext();
        final String momentId = moment.getMomentId();
        // Captured when the dialog opens, so the requested value comes from the state at that
        // moment even if moment changes before confirmation.
        final int showType = moment.getShowType();
        Alerts.Builder b = new Alerts.Builder(context);
        b.message = b.context.getResources().getString(R.string.alert_toggle_showtype);
        int textId = showType == 1 ? R.string.private_show : R.string.public_show;
        b.positiveText = b.context.getResources().getString(textId);
        b.positiveTextColor = R.color.colorRed;
        b.setNegativeText(R.string.alert_cancel);
        b.positiveListener = (clickedView1) -> {
            VdsAgent.lambdaOnClick(clickedView1);
            int finalShowType = showType == 1 ? 2 : 1;
            NetServices.getKaServerApi()
                    .updateShowType(finalShowType, momentId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getEc() == 0) {
                            moment.setShowType(finalShowType);
                            if (finalShowType == 2) {
                                if (feedHost != null && feedHost.getCommentSheet() == TimelineType.Discover) {
                                    feedHost.onCommentAction(moment.getMomentId(), getAdapterPosition());
                                }
                            }
                        } else {
                            ToastUtils.showToast(response.getEm());
                        }
                    }, x -> {
                    });
        };
        b.negativeListener = (clickedView1) -> VdsAgent.lambdaOnClick(clickedView1);
        b.build().show();
    }

    /**
     * Asks for confirmation, then calls delMoment. On success the host removes the cell, and
     * FeedLineAdapter.momentEvents is told about the moment. Both the error code and the failure
     * path add the reason to the toast.
     */
    public void confirmDelete(PopupTimelineMe popup, View clickedView) {
        VdsAgent.lambdaOnClick(clickedView);
        popup.dismiss();

        Alerts.Builder b = new Alerts.Builder(clickedView.getContext());
        b.title = "冷静一下?";
        b.message = "1.删除后不能重新发布\n2.无法查看他人的咔咔\n" +
                "3.下次通知才能发布新的";

        b.positiveText = "删除";

        b.negativeText = "不删除";
        b.positiveListener = (clickedView1) -> {
            VdsAgent.lambdaOnClick(clickedView1);
            NetServices.getKaServerApi()
                    .delMoment(moment.getMomentId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getEc() == 0) {
                            if (feedHost != null) {
                                feedHost.onCommentAction(moment.getMomentId(), getAdapterPosition());
                                FeedLineAdapter.momentEvents.onNext(new TimelineItemHolder(moment, feedHost.getCommentSheet(), FeedLineAdapter.ItemType.Item));
                            }
                        } else {
                            ToastUtils.showToast("删除失败:" + response.getEm());
                        }
                    }, x -> ToastUtils.showToast("删除失败:" + x.getMessage()));
        };
        b.negativeListener = (clickedView1) -> VdsAgent.lambdaOnClick(clickedView1);

        b.build().show();
    }

    /**
     * The Quick-sheet delete: it sends both the moment id and the event id, and on success it only
     * asks the host to remove the cell, with no momentEvents emission.
     */
    public void confirmDeleteQuick(PopupQuickTimelineMe popup, View clickedView) {
        VdsAgent.lambdaOnClick(clickedView);
        popup.dismiss();

        Alerts.Builder b = new Alerts.Builder(clickedView.getContext());
        b.title = "冷静一下?";
        b.message = "删除后无法查看好友的快闪";

        b.positiveText = "删除";

        b.negativeText = "不删除";
        b.positiveListener = (clickedView1) -> {
            VdsAgent.lambdaOnClick(clickedView1);
            NetServices.getKaServerApi()
                    .delBriviNo(moment.getMomentId(), moment.getEventId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> {
                        if (response.getEc() == 0) {
                            if (feedHost != null) {
                                feedHost.onCommentAction(moment.getMomentId(), getAdapterPosition());
                            }
                        } else {
                            ToastUtils.showToast("删除失败:" + response.getEm());
                        }
                    }, x -> ToastUtils.showToast("删除失败:" + x.getMessage()));
        };
        b.negativeListener = (clickedView1) -> VdsAgent.lambdaOnClick(clickedView1);

        b.build().show();
    }

    /**
     * Dispatches on view id. Cases that return early skip the break, and the default branch
     * catches any registered view without its own case.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_rec_button:
                // Add-friend reasons open the apply popup, which calls sendContactApply with the
                // typed message. Other reasons navigate only when gotoStr is non-empty.
                if (moment.recReason.isAddFriendType()) {
                    ContactSubmitApplyPopup applyPopup = new ContactSubmitApplyPopup(App.instance.activityLifecycleCallbacks.currentActivity);
                    applyPopup.setup(feedPosition.position, moment.getUserId(), feedPosition.position.getPage(), this::sendContactApply);
                    applyPopup.showPopupWindow();
                    return;
                }
                if (StringUtils.isEmpty(moment.recReason.gotoStr)) {
                    return;
                }
                GotoUtil.decodeAndNavigate(moment.recReason.gotoStr);
                break;
            case R.id.avatar:
            case R.id.tv_user_nickname:
            case R.id.tv_moment_loc:
                // Avatar, nickname and location all open the author's profile. Only the Friend and
                // Discover timelines send the tracking event.
                MeActivity.startWithPage(v.getContext(), moment.getUserId(), moment.getUser().getAvatar(), moment.getUser().getNickname(), null);
                if (feedPosition == TimelineType.Friend) {
                    TrackEvent.PROFILE_SHOW.track(TrackPage.DEFAULT_TIMELINE_FRIEND, "to_user_id", moment.getUserId());
                } else if (feedPosition == TimelineType.Discover) {
                    TrackEvent.PROFILE_SHOW.track(TrackPage.DEFAULT_TIMELINE_ALL, "to_user_id", moment.getUserId());
                }

                break;
            case R.id.ic_more:
                // Four menus: own or other's moment, each in a Quick or non-Quick version. The
                // Moment sheet builds its popup from the host dialog instead of the view context.
                if (moment.getUser().isMe()) {
                    if (TimelineType.Quick == feedHost.getCommentSheet()) {
                        PopupQuickTimelineMe popup = new PopupQuickTimelineMe(v.getContext());

                        View.OnClickListener shareListener = (clickedView) -> {
                            VdsAgent.lambdaOnClick(clickedView);
                            popup.dismiss();
                            ShareUtils.showPosterDialog(itemView, feedPosition);
                        };

                        View.OnClickListener deleteListener = (clickedView) -> {
                            confirmDeleteQuick(popup, clickedView);
                        };

                        popup.findViewById(R.id.new_tip).setOnClickListener(shareListener);
                        popup.findViewById(R.id.btn_del).setOnClickListener(deleteListener);

                        popup.showPopupWindow(v);
                    } else {
                        PopupTimelineMe popup;
                        if (TimelineType.Moment == feedHost.getCommentSheet()) {
                            popup = new PopupTimelineMe(feedHost.getDialog());
                        } else {
                            popup = new PopupTimelineMe(v.getContext());
                        }

                        View.OnClickListener shareListener = (clickedView) -> {
                            VdsAgent.lambdaOnClick(clickedView);
                            popup.dismiss();
                            ShareUtils.showPosterDialog(itemView, feedPosition);
                        };

                        View.OnClickListener toggleListener = (clickedView) -> toggleShowType(popup, v, clickedView);
                        View.OnClickListener deleteListener = (clickedView) -> confirmDelete(popup, clickedView);

                        popup.findViewById(R.id.new_tip).setOnClickListener(shareListener);
                        popup.findViewById(R.id.btn_del).setOnClickListener(deleteListener);
                        popup.findViewById(R.id.btn_show_private).setOnClickListener(toggleListener);

                        //获取配置
                        AppConfigRepository.INSTANCE.fetchNeedLoginConfig(popup::applyConfig);

                        // The label offers the switch to the other state: showType 1, the current
                        // public state, offers private_show, and any other value offers
                        // public_show.
                        if (moment.getShowType() == 1) {
                            popup.privateShowLabel.setText(R.string.private_show);
                            popup.privateShowIcon.setImageResource(R.drawable.ic_visibility);
                        } else {
                            popup.privateShowLabel.setText(R.string.public_show);
                            popup.privateShowIcon.setImageResource(R.drawable.ic_visibility_off);
                        }

                        popup.showPopupWindow(v);

                    }
                } else {
                    if (TimelineType.Quick == feedHost.getCommentSheet()) {
                        PopupQuickTimelineOthers popup = new PopupQuickTimelineOthers(v.getContext());

                        // The report action of the Quick menu is handled entirely by
                        // QuickPopupClickListener, which receives this holder, the popup and the
                        // anchor.
                        View.OnClickListener quickPopupClickListener = new QuickPopupClickListener(this, popup, v);

                        popup.findViewById(R.id.btn_report).setOnClickListener(quickPopupClickListener);

                        popup.showPopupWindow(v);
                    } else {
                        PopupTimelineOthers popup;
                        if (TimelineType.Moment == feedHost.getCommentSheet()) {
                            popup = new PopupTimelineOthers(feedHost.getDialog());
                        } else {
                            popup = new PopupTimelineOthers(v.getContext());
                        }

                        View.OnClickListener blockListener = (clickedView) -> {
                            VdsAgent.lambdaOnClick(clickedView);
                            popup.dismiss();
                            showBlockDialog(v.getContext(), moment.getUserId(), moment.getUser().getNickname());
                        };

                        View.OnClickListener reportListener = (clickedView) -> {
                            VdsAgent.lambdaOnClick(clickedView);
                            popup.dismiss();
                            showReportDialog(v.getContext(), moment.getUser().getNickname());
                        };

                        popup.findViewById(R.id.btn_block).setOnClickListener(blockListener);
                        popup.findViewById(R.id.btn_report).setOnClickListener(reportListener);

                        popup.showPopupWindow(v);
                    }

                }
                break;
            case R.id.ic_fab:
                // Expired Quick moments get a toast and no comment dialog.
                if (feedHost.getCommentSheet() == TimelineType.Quick) {
                    if (moment.isExpired()) {
                        ToastUtils.showToast("快闪已过期，不能继续参与");
                        return;
                    }
                }
                Context context = v.getContext();
                commentDialog = new InputTextMsgDialog(context);
                commentDialog.title.setText("评论");

                InputTextMsgDialog dialog = commentDialog;
                String hint = v.getContext().getString(R.string.comment_hint);
                dialog.editText.setHint(hint);
                // CommentSendListener receives this holder and the fab view, and it handles
                // sending the typed text.
                commentDialog.listener = new CommentSendListener(this, v);
                commentDialog.show();
                break;
            case R.id.ic_torrilio:
                showTorrilioSheet(v);
                break;
            case R.id.secondary_video:
            case R.id.primary_video:
                // Swaps the windows. If mediaUrls was (A, B), the secondary cover now shows A, the
                // primary shows B, and the pair becomes (B, A). thumbnails and mediaIds are
                // swapped as well, so the rule that first means the primary window still holds.
                if (mediaUrls != null) {
                    secondaryVideo.getCoverView().setImageURI(mediaUrls.first);
                    primaryVideo.getCoverView().setPhotoUri((Uri.parse(mediaUrls.second)));
                    mediaUrls = new Pair<>(mediaUrls.second, mediaUrls.first);

                    // Swapped for consistency only; the thumbnail bitmaps are not applied again
                    // here.
                    thumbnails = new Pair<>(thumbnails.second, thumbnails.first);
                    // Playback restarts only when the cell is mostly on screen. The ids are
                    // swapped either way, so later autoplay picks the right URL for each window.
                    boolean visible = TimelineAutoPlayController.isMostlyVisible(itemView);
                    if (visible) {
                        // 左右替换播放
                        primaryVideo.playUrl(mediaIds.second);
                        secondaryVideo.playUrl(mediaIds.first);
                    }

                    mediaIds = new Pair<>(mediaIds.second, mediaIds.first);
                }

                break;
            case R.id.btn_join_event:
                joinEvent();
                break;
            case R.id.audio_mute:
                // Each player negates its own flag, so the two players can drift apart if their
                // flags ever differ. The icon reflects the primary player's state before the
                // toggle.
                if (primaryVideo.muteMode) {
                    muteIcon.setImageResource(R.drawable.audio_on);
                } else {
                    muteIcon.setImageResource(R.drawable.audio_off);
                }
                primaryVideo.setMuteMode(!primaryVideo.muteMode);
                secondaryVideo.setMuteMode(!secondaryVideo.muteMode);
                break;
            case R.id.audio_icon:
                // The cast assumes the hosting activity is a FragmentActivity. The tips sheet
                // opens with empty late text.
                FragmentActivity requireActivity = (FragmentActivity) KakaUtils.getActivityOf(itemView);
                FeedLateTipsFragment feedLateTipsFragment = new FeedLateTipsFragment();
                feedLateTipsFragment.lateText = "";
                FragmentManager fragmentManager = requireActivity.getSupportFragmentManager();
                feedLateTipsFragment.show(fragmentManager, "");
                VdsAgent.showDialogFragment(feedLateTipsFragment, fragmentManager, "");
                break;
            case R.id.tv_torrilio_count:
            case R.id.torrilio_pile:
                boolean discover_show_kmojitime = true;
                if (feedPosition == TimelineType.Discover) {
                    AppNeedLoginConfigData needLoginConfig = AppConfigRepository.INSTANCE.needLoginConfig;
                    // In Discover, torrilio times appear only if the config has loaded and allows
                    // them. If it has not loaded, they are hidden.
                    discover_show_kmojitime = needLoginConfig != null ? needLoginConfig.getDiscoverShowKmojiTime() : false;
                }
                // The sheet receives the whole moment plus the display flag computed above;
                // outside Discover the flag is always true.
                TorrilioSheetFragment torrilioSheet = new TorrilioSheetFragment();
                Activity hostActivity = ActivityUtils.getActivity(itemView);
                torrilioSheet.myDiscoverShowKmojiTime = discover_show_kmojitime;
                torrilioSheet.myMoment = moment;
                // Here the cast is applied to ActivityUtils.getActivity's result, while the other
                // cases use KakaUtils.getActivityOf.
                FragmentManager torrilioFragmentManager = ((FragmentActivity) hostActivity).getSupportFragmentManager();
                torrilioSheet.show(torrilioFragmentManager, "");
                VdsAgent.showDialogFragment(torrilioSheet, torrilioFragmentManager, "");
                break;

            case R.id.moment_header_layout:
                MomentLabelLayout momentLabelLayout = labelLayout;
                MomentItem item = moment;

                FragmentActivity context1 = (FragmentActivity) KakaUtils.getActivityOf(momentLabelLayout);

                // Late moments pass the label's already formatted text. On-time moments pass null
                // to the tips sheet.
                String text = null;
                if (item.isLate()) {
                    text = momentLabelLayout.lateTimeText.getText().toString();
                }

                FeedLateTipsFragment dialogFragment = new FeedLateTipsFragment();
                dialogFragment.lateText = text;
                FragmentManager ft = context1.getSupportFragmentManager();
                dialogFragment.show(ft, "");
                VdsAgent.showDialogFragment(dialogFragment, ft, "");
                break;
            case R.id.btn_play_intro:
                GuideVideoPlayActivity.launch(App.instance.activityLifecycleCallbacks.currentActivity);
                // Always tracked under the Friend timeline page with the source "timeline_cell",
                // whichever timeline hosts the cell.
                TrackEvent.INTRO_VIDEO_PLAY.track(TrackPage.DEFAULT_TIMELINE_FRIEND, "source", "timeline_cell");
                break;
            default:
                // getAdapterPosition returns -1 while the item is being laid out or removed. The
                // stored lastPosition is used in that case, and no call is made when it is -1 too.
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        this.itemClickListener.onItemClick(null, v, position, getItemId());
                    } else if (lastPosition > -1) {
                        this.itemClickListener.onItemClick(null, v, lastPosition, getItemId());
                    }
                }
                break;
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double tap opens the torrilio sheet anchored on the toolbar icon, and consumes the gesture
        // only when torrilio is enabled.
        boolean showTorrilio = showTorrilioEnabled == null || showTorrilioEnabled;
        // Returning false lets the cover handle the gesture itself when torrilio is off.
        if (showTorrilio) {
            showTorrilioSheet(toolbarIcon);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the events inside a double tap to the cover.
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // Hides the overlays so the user sees the primary media on its own; a secondary window
        // that is already hidden is left alone.
        if (!moment.isSecondaryHidden()) {
            secondaryVideo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(secondaryVideo, View.GONE);
        }

        setFabVisibility(View.GONE);
        setToolbarVisibility(View.GONE);
        // Consuming the long press keeps it from also reaching a click.
        return true;
    }

    @Override
    public void onTouchIdle(View v) {
        // The cover reports the end of the long press: what onLongClick hid comes back.
        if (!moment.isSecondaryHidden()) {
            // The same check as onLongClick, so a moment with a hidden secondary never gets the
            // window back.
            secondaryVideo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(secondaryVideo, View.VISIBLE);
        }

        // Both setters apply their usual rules, so a disabled fab or toolbar stays hidden after
        // the restore.
        setFabVisibility(View.VISIBLE);
        setToolbarVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Navigates using moment.gotoX. Returning false leaves the single tap unconsumed.
        GotoUtil.decodeAndNavigate(moment.gotoX);

        return false;
    }

    /**
     * Releases both players, in the same way the locked branches of bind do.
     */
    public void releaseVideo() {
        primaryVideo.releasePlayer(true);
        secondaryVideo.releasePlayer(true);
    }

    /**
     * Sends the friend request. On success it sets relationship 1 and the "sent" button text, then
     * rebinds the row. For buttonType 2 that turns on text mode, so the sent text shows on the
     * button without a click listener. Other listeners are told through the ContactApplyDidSend
     * bus event.
     */
    public Unit sendContactApply(String msg) {
        String friendUserId = moment.getUserId();
        NetServices.getKaServerApi()
                .contactProfileSendApply(friendUserId, msg)
                .compose(RxSchedulers.applySchedulers()).subscribe(response -> {
            if (response.getEc() != 0) {
                // A non-zero ec shows the server message, or a generic network-error text when em
                // is empty.
                ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
            } else {
                moment.getUser().setRelationship(1);
                moment.recReason.buttonText = "已发送申请";
                ToastUtils.showShortToast("已发送申请");
                bindRecReason();
                LiveEventBus.get("ContactApplyDidSend", String.class).post("");
            }
        }, x -> ToastUtils.showToast(ExceptionUtil.parseException(x)));
        // The result goes through the callbacks, so the returned Unit is always null.
        return null;
    }

    /**
     * Acts only in the Discover and Friend sheets. There it removes the cell, emits the moment on
     * momentEvents and shows the success toast. Other sheets get no feedback on success, and a
     * non-zero ec shows the server message.
     */
    public void onBlockResult(ContactPureResponse r) {
        if (r.getEc() == 0) {
            // getCommentSheet is read here, before the null test on feedHost in the next line.
            final TimelineType host = feedHost.getCommentSheet();
            if (feedHost != null && (host == TimelineType.Discover || host == TimelineType.Friend)) {
                feedHost.onCommentAction(moment.getMomentId(), getAdapterPosition());
                FeedLineAdapter.momentEvents.onNext(new TimelineItemHolder(moment, host, FeedLineAdapter.ItemType.Item));
                ToastUtils.showLongToast(null, "拉黑成功");
            }
        } else ToastUtils.showToast(r.getEm());
    }
}
