/*
 * Builds and maintains the flat row list behind a RecyclerView of timeline content, and creates
 * and binds a view holder for each row kind. Server batches (TimeLineBean) go through
 * toTimelineItems, which drops moments already shown and expands each kept moment into its own
 * row, its comment rows and an optional count row; replaceItems and appendItems then store the
 * result. Row kinds travel as ItemType.typeInt through getItemViewType, and convertType maps them
 * back to an enum whose ordinal picks the branch in onCreateViewHolder and onBindViewHolder.
 * Comment, deletion, torrilio and user-change events arrive through an RxJava subject, the user
 * store and LiveEventBus, and handlers edit the shared items list in place with fine-grained
 * notify calls. The constructor registers every listener, and release, called from
 * onDetachedFromRecyclerView, removes them.
 */
package com.lanredor.kaka.business.mainfeed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.interact.CommentSheetFragment;
import com.lanredor.kaka.business.interact.TimelineBriviNoItemViewHolder;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.guide.GuideVideoPlayActivity;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.me.UserMemory;
import com.lanredor.kaka.network.quick_moment.QuickItem;
import com.lanredor.kaka.network.quick_moment.QuickMemberData;
import com.lanredor.kaka.network.quick_moment.QuickMemberItem;
import com.lanredor.kaka.network.timeline.AdItem;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.network.timeline.Event;
import com.lanredor.kaka.network.timeline.Header;
import com.lanredor.kaka.network.timeline.InviteFriendsItem;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.MomentTailGuideItem;
import com.lanredor.kaka.network.timeline.MomentTopGuideItem;
import com.lanredor.kaka.network.timeline.NewStyleTipItem;
import com.lanredor.kaka.network.timeline.NoFriendInviteItem;
import com.lanredor.kaka.network.timeline.ProfileFeedEmptyItem;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyDescItem;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyItem;
import com.lanredor.kaka.network.timeline.ProfileUserMemoryItem;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;
import com.lanredor.kaka.network.timeline.RecUsersItem;
import com.lanredor.kaka.network.timeline.RemindPublishItem;
import com.lanredor.kaka.network.timeline.SeparatorItem;
import com.lanredor.kaka.network.timeline.Tail;
import com.lanredor.kaka.network.timeline.TimeLineBean;
import com.lanredor.kaka.network.timeline.TimelineEndTipItem;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.XXPermissions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welnotec.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util2.Utils;

import app.ui.binding.AvatarCardBaseBinding;
import app.ui.binding.AvatarCardItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.DraweeImageBinding;
import app.ui.binding.ImageContainerBinding;
import app.ui.binding.RadiusItemBaseBinding;
import app.ui.binding.RecommendItemBinding;
import app.ui.binding.ScrollableHeaderBinding;
import app.ui.binding.SimpleTextBaseBinding;
import app.ui.binding.SummaryItemBinding;
import app.ui.binding.TextCardBaseBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.TitleItemBinding;
import app.model.comment.CommentArgs;
import app.model.comment.CommentLocator;
import app.util3.ActivityUtils;
import app.util3.AppLog;
import app.util3.CollectionUtil;
import app.util3.DateFormats;
import app.util3.ImageUtils2;
import app.feed.holder.ContentViewHolder;
import app.feed.holder.TextLineViewHolder;
import app.feed.holder.TimelineHolder;
import app.flash.list.FlashConfig;
import app.feed.holder2.AdViewHolder;
import app.feed.holder2.CommentViewHolder;
import app.feed.holder2.InviteFriendViewHolder;
import app.feed.holder2.InviteTailViewHolder;
import app.feed.holder2.InviteTopViewHolder;
import app.feed.holder2.TorrilioViewHolder;
import app.feed.holder2.NavViewHolder;
import app.feed.holder2.TorrilioViewHolder2;
import app.feed.holder2.PushLinkSpan;
import app.feed.holder2.QuickMemberViewHolder;
import app.feed.holder2.RecommendViewHolder;
import app.feed.holder2.SimpleBindingHolder;
import app.feed.holder2.ViewBindingHolder;
import app.feed.timeline.cell.FriendCenterViewHolder;
import app.feed.timeline.cell.MomentViewHolder;
import app.feed.timeline.cell.PlaceholderViewHolder;
import app.feed.timeline.cell.TimelineCallbacks;
import base.core.app.feature.timeline.TimelineHost;
import app.feed.timeline.cell.TimelineItemHolder;
import app.feed.timeline.cell.TimelineType;
import app.profile.ui.CalendarDayHolder;
import app.profile.ui.FriendApplyHolder;
import app.profile.ui.IconTextHolder;
import app.profile.ui.ProfileApplyHolder;
import app.profile.ui.TitleHolder;
import app.prefs.AppStores;
import app.brivino.detail.QuickItem2;
import app.brivino.detail.QuickItemViewHolder;
import app.share3.ShareMenu;
import app.timeline.holder.TopicRecommendHolder;
import app.util6.StringUtils;
import app.player.VideoPlayer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Subscription;

/**
 * Adapter for every timeline-style list (main feed, Discover, Quick, profile). It flattens moments
 * into rows: the moment, then its visible comments, then an optional "more comments" text row. It
 * also keeps that flat list in step with comment, torrilio and delete events. Row types come from
 * ItemType, and binding switches on the enum ordinal, so the enum order is part of the contract.
 */
public class FeedLineAdapter extends BaseRecyclerAdapter<TimelineItem, RecyclerView.ViewHolder> implements TimelineCallbacks {


    /**
     * Kept in a final field so that release can pass the same instance to removeObserver that the
     * constructor registered with observeForever; it forwards only the comment inside the
     * CommentArgs.
     */
    public final Observer<CommentArgs> commentObserver = data -> onCommentAdded(data.item);

    /**
     * typeInt is the view-type number given to RecyclerView, while the ordinal is what the create
     * and bind switches test. The two differ: Comment has typeInt 2 but ordinal 6, so
     * getItemViewType returns 2, convertType(2) gives Comment, and its ordinal 6 selects the "case
     * 6" branches.
     */
    public enum ItemType {

        /**
         * Avatar and Name share typeInt -1, which convertType has no case for, so such rows map to
         * Item and are created and bound as moments.
         */
        Avatar(-1), Name(-1), QuickMemberHeader(6),
        QuickListHeader(5),


        QuickEmptyPlaceholder(22), Kaomoji(3), Comment(2), Item(1),
        PullRefresh_CAMERA(27), NEW_STYLE_TIP(26), NO_FRIEND_INVITE(24), QUICK_TITLE_RECOMMEND(23), REC_USERS(21), UN_KNOWN(20),
        SEPARATOR(19),
        INVITE_FRIENDS(18),
        REMIND_PUBLISH(17),
        BannerItem(16),
        TextItem(15),
        KAKAIntroduction(14),
        TimelineEndTip(13),
        MomentTopGuide(12),
        MomentTailGuide(11),
        ProfileUserHeader(25),
        ProfileFriendApplyDesc(10),
        ProfileMemory(9),
        ProfileFeedEmptyPlaceholder(8),
        ProfileFriendApply(7);


        ItemType(int type) {
            this.typeInt = type;
        }

        /**
         * Inverse of typeInt for every constant with a distinct number. Any other value, including
         * Item's own 1 and the -1 of Avatar and Name, falls to default and yields Item. Example:
         * 18 gives INVITE_FRIENDS, whose ordinal is 15.
         */
        public static ItemType convertType(int type) {
            switch (type) {
                case 2:
                    return Comment;
                case 5:
                    return QuickListHeader;
                case 6:
                    return QuickMemberHeader;
                case 3:
                    return Kaomoji;
                case 7:
                    return ProfileFriendApply;
                case 8:
                    return ProfileFeedEmptyPlaceholder;
                case 9:
                    return ProfileMemory;
                case 10:
                    return ProfileFriendApplyDesc;
                case 11:
                    return MomentTailGuide;
                case 12:
                    return MomentTopGuide;
                case 13:
                    return TimelineEndTip;
                case 14:
                    return KAKAIntroduction;
                case 15:
                    return TextItem;
                case 16:
                    return BannerItem;

                case 17:
                    return REMIND_PUBLISH;
                case 18:
                    return INVITE_FRIENDS;
                case 19:
                    return SEPARATOR;
                case 20:
                    return UN_KNOWN;
                case 21:
                    return REC_USERS;
                case 22:
                    return QuickEmptyPlaceholder;
                case 23:
                    return QUICK_TITLE_RECOMMEND;
                case 24:
                    return NO_FRIEND_INVITE;
                case 25:
                    return ProfileUserHeader;
                case 26:
                    return NEW_STYLE_TIP;
                case 27:
                    return PullRefresh_CAMERA;
                default:
                    return Item;
            }
        }

        /**
         * RecyclerView pools holders by this number, so two constants that need different holders
         * must not share it.
         */
        public final int typeInt;

        public int getTypeInt() {
            return typeInt;
        }

    }

    /**
     * Marker type only. The adapter casts it to TimelineHost.TorrilioCountHandler before use, so any
     * value assigned here must be that class or the cast fails.
     */
    public interface TorrilioCountListener {

    }


    /**
     * Decides how deletions edit the list, which count getViewTypeCount reports, and which
     * TimelineType is handed to holders and click handlers.
     */
    public TimelineType feedType;
    public SmartRefreshLayout refreshLayout;
    public Dialog dialog;
    public RecyclerView recyclerView;

    /**
     * Only read through a cast to TimelineHost.TorrilioCountHandler, which asks its host to
     * schedule autoplay after torrilio changes.
     */
    public TorrilioCountListener torrilioCountListener;

    /**
     * Boolean objects so that null can mean "not set": a null showComments makes toTimelineItems
     * use the feed-type and join-state rule instead. Both are handed to each MomentViewHolder when
     * it is created.
     */
    public Boolean expandComments;
    public Boolean showComments;

    /**
     * Filled in the default bind branch, keyed by the adapter position at bind time;
     * releaseVideoAt and toggleVideoPlayback look holders up by that same position.
     */
    public final SparseArray<MomentViewHolder> videoHolders = new SparseArray<>();
    /**
     * Every subscription made in the constructor is stored here so release can unsubscribe it.
     */
    public final List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Static, so one subject feeds every adapter instance; each constructor subscribes, and each
     * live adapter receives every event.
     */
    public static rx.subjects.PublishSubject<TimelineItemHolder> momentEvents = rx.subjects.PublishSubject.create();

    /**
     * The event whose id and join state toTimelineItems copies onto comments; appendItems only
     * replaces it with a fresher one, replaceItems always does.
     */
    public Event event;
    /**
     * Used as a set of moment ids (key and value are the same id). A moment whose id is present is
     * skipped by toTimelineItems, so a page that repeats a moment adds it once; deletion removes
     * the id so the moment can come back.
     */
    public Map<String, String> seenMomentIds;
    /**
     * Forwards a comment deletion from LiveEventBus to onReplyAction with its moment id, comment
     * id and position; final for the same add/remove pairing as commentObserver.
     */
    public final Observer<CommentLocator> deleteObserver = data -> onReplyAction(data.momentId, data.commentId, data.position);

    /**
     * The layout passed to super is the moment row layout. The observers registered here hold a
     * reference to this adapter until release runs.
     */
    public FeedLineAdapter(TimelineType type, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(com.lanredor.kaka.R.layout.layout_main_feed_timeline_item);
        feedType = type;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        seenMomentIds = new HashMap<>();

        // listener ordinal 5 removes a torrilio, ordinal 7 removes a moment
        subscriptions.add(momentEvents.subscribe(event -> {
            // Dispatches on the listener's enum ordinal; any other ordinal is ignored.
            switch (event.listener.ordinal()) {
                case 5:
                    // Ordinal 5 removes the moment's first torrilio. It assumes the torrilio list is
                    // not empty, or get(0) throws.
                    onLikeAction(event.moment.getMomentId(), event.moment.getKamojis().get(0).getMojiId(), -1);
                    break;

                // Skipped when the event's commentSheet equals this adapter's feedType; other
                // adapters remove the moment, and -1 makes onCommentAction find it by id.
                case 7:
                    if (event.commentSheet != feedType) {
                        onCommentAction(event.moment.getMomentId(), -1);
                    }
                    break;
            }
        }));

        // Profile changes for a user are pushed into every row showing that user through
        // updateUser.
        subscriptions.add(AppStores.userStore.changeSubject.subscribe(user -> {
            updateUser(user);
        }));

        LiveEventBus.get(CommentArgs.class.getSimpleName(), CommentArgs.class).observeForever(commentObserver);
        LiveEventBus.get(CommentLocator.class.getSimpleName(), CommentLocator.class).observeForever(deleteObserver);
    }

    /**
     * Moments already recorded in seenMomentIds are dropped while converting, so overlapping pages
     * add no duplicate rows. Both notifyDataSetChanged and dataSetObservable are fired, so
     * RecyclerView and any other observer of the base adapter both hear of the change.
     */
    public BaseRecyclerAdapter<TimelineItem, RecyclerView.ViewHolder> appendItems(Event event, List<TimeLineBean> items) {
        if (this.event == null || this.event.isFreshThanMe(event)) {
            this.event = event;
        }
        List<TimelineItem> timelineItems = toTimelineItems(items);
        this.items.addAll(timelineItems);
        notifyDataSetChanged();
        dataSetObservable.notifyChanged();
        return this;
    }

    /**
     * The subscriptions list is not cleared and nothing re-subscribes, so once this runs the
     * adapter stops reacting to moment, user and comment events.
     */
    public void release() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        LiveEventBus.get(CommentArgs.class.getSimpleName(), CommentArgs.class).removeObserver(commentObserver);
        LiveEventBus.get(CommentLocator.class.getSimpleName(), CommentLocator.class).removeObserver(deleteObserver);
    }

    /**
     * Example with showComments null in a non-Discover feed: a moment with join state 1, two
     * comments in the model and commentCount 5 becomes four rows (moment, two comments, one
     * TextLineItem). The same moment in Discover becomes one row. Non-moment items pass through
     * unchanged and are never deduplicated.
     */
    public final List<TimelineItem> toTimelineItems(List<TimeLineBean> items) {
        String eventId = null;
        int eventJoinState = -1;
        // With no event, eventId stays null; TextUtils.equals(null, null) is true, so moments
        // whose event id is also null get join state -1 copied onto their comments.
        if (event != null) {
            eventId = event.getEventId();
            eventJoinState = event.getJoinState();
        }
        // Only a capacity hint; comment rows and text lines can make the result longer than the
        // input.
        List<TimelineItem> timelineItems = new ArrayList<>(items.size());
        for (TimeLineBean item : items) {
            if (item.isMoment()) {
                MomentItem moment = (MomentItem) item.getItem();
                if (!seenMomentIds.containsKey(moment.getMomentId())) {
                    if (TextUtils.equals(eventId, moment.getEventId())) {
                        for (CommentItem commentItem : moment.getComments()) {
                            commentItem.setJoinState(eventJoinState);
                        }
                    }
                    timelineItems.add(moment);
                    // A non-null showComments overrides the feed rule: true expands every kept
                    // moment and false expands none.
                    if (null != showComments) {
                        if (showComments) {
                            timelineItems.addAll(moment.getComments());
                            // The count row is added only when fewer comments are loaded than the
                            // moment reports, e.g. 2 loaded of 5.
                            if (moment.getComments().size() < moment.getCommentCount()) {
                                timelineItems.add(new TextLineViewHolder.TextLineItem(moment));
                            }
                        }
                    } else {
                        // Without an override, comments are expanded only outside Discover and
                        // only for moments with join state 1.
                        if ((feedType != TimelineType.Discover)
                                && (moment).getJoinState() == 1) {
                            timelineItems.addAll(moment.getComments());
                            if (moment.getComments().size() < moment.getCommentCount()) {
                                timelineItems.add(new TextLineViewHolder.TextLineItem(moment));
                            }
                        }
                    }
                    // Recorded only after the rows are added, so later batches and repeats in this
                    // batch skip the moment.
                    seenMomentIds.put(moment.getMomentId(), moment.getMomentId());
                }
            } else {
                timelineItems.add(item.getItem());
            }

        }

        return timelineItems;
    }

    /**
     * The seen-id set must be emptied before converting, or every moment from the earlier list
     * would be dropped as already seen.
     */
    public BaseRecyclerAdapter<TimelineItem, RecyclerView.ViewHolder> replaceItems(Event event, List<TimeLineBean> items) {
        this.event = event;
        seenMomentIds.clear();
        List<TimelineItem> timelineItems = toTimelineItems(items);
        super.replaceItems(timelineItems);
        return this;
    }

    /**
     * Does nothing if no moment holder was bound at this position.
     */
    public void releaseVideoAt(int position) {
        MomentViewHolder holder = videoHolders.get(position);
        if (null != holder) {
            holder.releaseVideo();
        }
    }

    /**
     * Empty hook; bindItem calls it and nothing else.
     */
    public void onReady() {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener listener) {
        return null;
    }

    /**
     * Drives the pull-refresh camera guide row held in guideHolder. On the first call after
     * creation (widthPx still 0) it stores the image's left and top and the content's bottom minus
     * 10 as the full travel distances. The offset is capped at 1, where the title is hidden.
     * Example: widthPx 40 and offset 0.5 move the image and content 20 px left and the action and
     * footer views 20 px right.
     */
    public void onSlideOffset(float slideOffset) {
        if (null != guideHolder) {
            // 0 marks "not measured yet"; if the image really sits at left 0 the values are
            // measured again on every call.
            if (guideHolder.widthPx == 0) {
                guideHolder.widthPx = guideHolder.binding.imageView.getLeft();
                guideHolder.heightPx = guideHolder.binding.imageView.getTop();
                guideHolder.spacingPx = guideHolder.binding.contentView.getBottom() - 10;
            }
            if (slideOffset >= 1f) {
                slideOffset = 1f;
                TextView titleView = guideHolder.binding.titleView;
                titleView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleView, View.GONE);
            } else {
                TextView titleView = guideHolder.binding.titleView;
                titleView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
            }

            float widthOffset = guideHolder.widthPx * slideOffset;
            float heightOffset = guideHolder.heightPx * slideOffset;
            float spacingOffset = guideHolder.spacingPx * slideOffset;

            // Image and action views move up by the height share while content and footer move
            // down by the spacing share, so the four views part diagonally.
            guideHolder.binding.imageView.setTranslationX(-widthOffset);
            guideHolder.binding.imageView.setTranslationY(-heightOffset);

            guideHolder.binding.contentView.setTranslationX(-widthOffset);
            guideHolder.binding.contentView.setTranslationY(spacingOffset);

            guideHolder.binding.actionView.setTranslationX(widthOffset);
            guideHolder.binding.actionView.setTranslationY(-heightOffset);

            guideHolder.binding.footerView.setTranslationX(widthOffset);
            guideHolder.binding.footerView.setTranslationY(spacingOffset);
        }
    }

    /**
     * Works only when a moment row (type Item) with the comment's moment id is in the list;
     * otherwise the comment is dropped without touching any model. The comment is added to the
     * moment model before any row is inserted, so the count checks below see the new size.
     */
    @Override
    public void onCommentAdded(CommentItem item) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            TimelineItem ii = items.get(i);
            if (TextUtils.equals(item.getMomentId(), ii.getMomentId())
                    && ii.getItemType() == ItemType.Item) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            MomentItem momentItem = (MomentItem) items.get(index);
            // Read before addComment so the check below compares the new comment count against the
            // old display limit.
            int oldMaxShowItemCount = momentItem.getMaxCommentShow();
            momentItem.addComment(item);
            List<CommentItem> comments = momentItem.getComments();
            // Example: oldMax 3 and 2 comments after adding gives index+2, the slot right after
            // the existing comment. When comments exceed oldMax, this lands on the row after the
            // last shown comment, which is replaced only when it is this moment's text line; a
            // moment shown without comment rows has none there, and then no row changes.
            final int currentPosition = index + Math.min(oldMaxShowItemCount + 1, comments.size());
            // 更新对于的单条评论栏目
            if (comments.size() > oldMaxShowItemCount) {
                if (currentPosition < items.size()
                        && items.get(currentPosition) instanceof TextLineViewHolder.TextLineItem
                        && ((TextLineViewHolder.TextLineItem) items.get(currentPosition)).source == momentItem) {
                    // The old count row is replaced by a fresh TextLineItem at the same slot
                    // through a remove and an insert notification, which makes RecyclerView bind
                    // it again with the new count.
                    items.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    items.add(currentPosition, new TextLineViewHolder.TextLineItem(momentItem));
                    notifyItemInserted(currentPosition);
                }

                return;
            }

            // Inserting the row shifts every later position by one, so the range-changed call
            // rebinds all rows from here to the end.
            items.add(currentPosition, item);
            notifyItemInserted(currentPosition);
            notifyItemRangeChanged(currentPosition, getCount() - currentPosition);

            if (null != recyclerView) {
                // Runs 300 ms later with the position captured now; if rows move in that time it
                // scrolls to the old index.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(currentPosition);
                    }
                }, 300);
            }
        }
    }

    @Override
    public TimelineType getCommentSheet() {
        return feedType;
    }

    /**
     * Despite its name this removes a whole moment from the list. With postion -1 the moment row
     * is found by id; otherwise the row at postion must be a MomentItem with the same id, or
     * nothing happens. How its comments leave depends on feedType and on whether the current user
     * owns the moment; afterwards the moment's count row is removed and the last row is rebound.
     */
    @Override
    public void onCommentAction(String momentId, int postion) {
        MomentItem momentItem = null;
        if (postion == -1) {
            for (int i = 0; i < items.size(); i++) {
                TimelineItem ii = items.get(i);
                if (ii.getItemType() == ItemType.Item) {
                    if (TextUtils.equals(ii.getMomentId(), momentId)) {
                        momentItem = (MomentItem) ii;
                        postion = i;
                        break;
                    }
                }
            }
        } else {
            momentItem = (MomentItem) getItem(postion);
        }
        AppLog.logInfo("FeedLineAdapter", "onMomentDel:" + postion + "  item:" + momentItem);
        if ((momentItem == null)
                || !TextUtils.equals(momentItem.getMomentId(), momentId)) {
            return;
        }
        List<CommentItem> commentItems = null;

        boolean isOwner = momentItem.getUser().isMe();
        // Expects event to have been set by appendItems or replaceItems when the current user owns
        // the moment.
        if (isOwner) {
            event.setJoinState(2);
        }
        // update others
        for (int i = 0; i < items.size(); i++) {
            TimelineItem ii = items.get(i);
            if (isOwner
                    && TextUtils.equals(ii.getEventId(), momentItem.getEventId())) {
                ii.setJoinState(2);
                notifyItemChanged(i);
            }
        }
        if (feedType != TimelineType.Discover) {
            if (isOwner) {
                // For the owner outside Discover, this moment's row and every Comment row in the
                // list, whatever moment it belongs to, are removed, then the whole list is
                // rebound.
                Iterator<TimelineItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    TimelineItem ni = iterator.next();
                    if (ni.getItemType() == ItemType.Item
                            && TextUtils.equals(ni.getMomentId(), momentItem.getMomentId())) {
                        iterator.remove();

                    } else if (ni.getItemType() == ItemType.Comment) {
                        iterator.remove();
                    }
                }
                notifyDataSetChanged();

            } else {
                // For other owners, removes the moment row and its comment rows (matched with
                // equals) and reports one removed range from postion. Example: a moment at 4 with
                // two comment rows takes size 10 to 7, so rows 4 to 6 are reported removed.
                commentItems = momentItem.getComments();
                int sizeBefore = items.size();
                items.remove(postion);
                items.removeAll(commentItems);
                notifyItemRangeRemoved(postion, sizeBefore - items.size());
                notifyItemRangeChanged(postion, getCount() - postion);

            }

        } else {
            // Discover shows no comment rows under moments, so only the moment row goes.
            items.remove(postion);
            notifyItemRemoved(postion);
            notifyItemRangeChanged(postion, getCount() - postion);
        }
        // Lets the same moment be added again by a later batch.
        seenMomentIds.remove(momentId);
        if (feedType == TimelineType.Quick) {
            String deleteEventKey = BriviNoDetailActivity.deleteEventKey;
            LiveEventBus.get("BriviNoDeletePS", String.class).post("");

            // Only the first QuickMemberData row is checked; the current user's seat there gets
            // join state 0 and the list is rebound.
            for (TimelineItem item : items) {

                if (item instanceof QuickMemberData) {
                    List<QuickMemberItem> list = ((QuickMemberData) item).getList();

                    if (!CollectionUtil.isNullOrEmpty(list)) {
                        for (QuickMemberItem qmi : list) {
                            if (qmi.getUser().isMe()) {
                                qmi.setJoinState(0);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            // When no moment row is left in a Quick feed, a QuickItem2 placeholder carrying the
            // deleted moment's event id, moment id and expiry is appended at the end.
            long count = items.stream().filter(it -> it.getItemType() == ItemType.Item).count();
            if (count < 1) {
                QuickItem2 it = new QuickItem2();
                it.eventId = momentItem.getEventId();
                it.momentId = momentItem.getMomentId();
                it.setExpirationTimeInSecs(momentItem.getExpirationTimeInSecs());
                addItemAt(getItemCount(), it);

            }

        } else {

            // Other feeds reload through the refresh layout once the list is empty.
            if (getCount() <= 0 && refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
        // Removes only the first count row whose source is this moment, then stops.
        List<TimelineItem> items = this.items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TextLineViewHolder.TextLineItem
                    && ((TextLineViewHolder.TextLineItem) items.get(i)).source instanceof MomentItem
                    && momentId.equals(((MomentItem) ((TextLineViewHolder.TextLineItem) items.get(i)).source).getMomentId())) {
                this.items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Rebinds the row that is now last; on an empty list this asks for position -1.
        notifyItemChanged(getCount() - 1);
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Removes the comment with replyId from the moment's model, and its row when the comment was
     * among those shown. Example with a display limit of 3: deleting the comment at i = 1 lowers
     * the limit copy to 2, and 1 <= 2, so row index + 2 goes; deleting at i = 3 gives 3 > 2, so no
     * row changes. The position argument is not used, and replyId must not be null.
     */
    @Override
    public void onReplyAction(String momentId, String replyId, int position) {
        MomentItem momentItem = null;
        int index = -1;
        List<TimelineItem> items = this.items;
        for (int i = 0; i < items.size(); i++) {
            // momentItem ends up holding the last MomentItem scanned even when no id matches, so
            // index == -1 is the check that stops a missing moment.
            if (items.get(i) instanceof MomentItem) {
                momentItem = (MomentItem) items.get(i);
                if (TextUtils.equals(momentId, momentItem.getMomentId())) {
                    if (momentItem.getItemType() == ItemType.Item) {
                        index = i;
                        break;
                    }
                }
            }
        }
        if (momentItem == null
                || index == -1)
            return;
        int oldmaxShowItemCount = momentItem.getMaxCommentShow();
        for (int i = 0; i < momentItem.getComments().size(); i++) {
            if (replyId.equals(momentItem.getComments().get(i).getCommentId())) {
                momentItem.removeComment(i);
                --oldmaxShowItemCount;
                if (i <= oldmaxShowItemCount) {
                    // Assumes the shown comment rows follow the moment row directly in model
                    // order, so comment i sits at index + 1 + i.
                    this.items.remove(index + 1 + i);
                    notifyItemRemoved(index + 1 + i);
                }
                break;
            }
        }
        items = this.items;
        // The moment's count row, if any, is rebound so it shows the reduced count.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TextLineViewHolder.TextLineItem
                    && ((TextLineViewHolder.TextLineItem) items.get(i)).source instanceof MomentItem
                    && momentId.equals(((MomentItem) ((TextLineViewHolder.TextLineItem) items.get(i)).source).getMomentId())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes one torrilio (the first whose id is imojiId) from a moment and refreshes its row.
     * The given position is replaced by the found moment row's position; when called with -1 and
     * no moment row matches, it returns without changes.
     */
    @Override
    public void onLikeAction(String momentId, String imojiId, int position) {
        TimelineItem timelineItem = null;
        for (int i = 0; i < items.size(); i++) {
            timelineItem = items.get(i);
            if (TextUtils.equals(momentId, timelineItem.getMomentId())) {
                if (timelineItem.getItemType() == ItemType.Item) {
                    position = i;
                    break;
                }
            }
        }
        List<TorrilioItem> torrilioItems = null;
        if (position != -1) {
            torrilioItems = ((MomentItem) timelineItem).getKamojis();
        }
        if (torrilioItems == null)
            return;
        // Only the first torrilio with this id is removed.
        Iterator<TorrilioItem> iterator = torrilioItems.iterator();
        while (iterator.hasNext()) {
            TorrilioItem torrilioItem = iterator.next();
            if (TextUtils.equals(torrilioItem.getMojiId(), imojiId)) {
                iterator.remove();
                break;
            }
        }
        ((MomentItem) timelineItem).setRealmojiCount(torrilioItems.size());
        notifyItemChanged(position);
        if (null != torrilioCountListener) {
            ((TimelineHost.TorrilioCountHandler) torrilioCountListener).host.scheduleAutoPlay(50);
        }
    }

    @Override
    public boolean isLiked(String momentId) {
        // Compares the current event's id with the given moment id; false when no event is set.
        return event != null && TextUtils.equals(event.getEventId(), momentId);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns typeInt, not the ordinal; onCreateViewHolder turns it back with convertType.
        int itemViewType = items.get(position).getItemType().getTypeInt();
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Picks the count by feedType ordinal: 0 and 4 give 4, 1 gives 1, any other gives 2.
        switch (feedType.ordinal()) {

            case 0:
                return 4;
            case 1:
                return 1;
            case 4:
                return 4;

            default:
                return 2;
        }
    }

    @Override
    public boolean isCommentable(String momentId) {
        // Looks only at the first moment row with this id; true when its user is the current user,
        // false when no such row exists.
        for (TimelineItem item : items) {
            if (item.getItemType() == ItemType.Item
                    && TextUtils.equals(item.getMomentId(), momentId)) {
                return item.getUser().isMe();
            }
        }
        return false;
    }

    /**
     * Replaces the current user's torrilio on the moment at position: every torrilio with imojiId
     * is removed, then a new one with the current time in seconds is put first. Unlike
     * onLikeAction, position is not searched and must point at the moment itself, or the method
     * returns.
     */
    @Override
    public void onPublishResult(String momentId, int emotionType, String text, String imojiId, int position) {
        MomentItem momentItem = (MomentItem) getItem(position);
        if ((momentItem == null)
                || !TextUtils.equals(momentId, momentItem.getMomentId())) {
            return;
        }

        List<TorrilioItem> torrilioItems = (momentItem).getKamojis();

        // 把记录删除掉
        Iterator<TorrilioItem> iterator = torrilioItems.iterator();
        while (iterator.hasNext()) {
            TorrilioItem torrilioItem = iterator.next();
            if (TextUtils.equals(torrilioItem.getMojiId(), imojiId)) {
                iterator.remove();
            }
        }

        User user = App.instance.getUser();
        TorrilioItem torrilioItem = new TorrilioItem(momentItem.getMomentId(), emotionType,
                imojiId, text, momentItem.getEventId(),
                System.currentTimeMillis() / 1000, user.getUid(), -1);

        // Put first so the newest torrilio leads the list, and the count is set from the size
        // after the add.
        torrilioItems.add(0, torrilioItem);

        momentItem.setRealmojiCount(torrilioItems.size());

        notifyItemChanged(position);
        if (null != torrilioCountListener) {
            ((TimelineHost.TorrilioCountHandler) torrilioCountListener).host.scheduleAutoPlay(50);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TimelineItem obj, int position) {
        onReady();
    }

    /**
     * Returns true when the moment bound at position has a video in either slot, false when there
     * is none or no holder is recorded. Only moments with join state 1 start playback: each video
     * slot not already playing starts its url muted, and a non-video slot is just set muted. The
     * mute icon then follows the primary view's mute mode.
     */
    public boolean toggleVideoPlayback(int position) {
        MomentViewHolder holder = videoHolders.get(position);
        if (null != holder) {
            if (holder.moment.getPrimaryType() == 1
                    || holder.moment.getSecondaryType() == 1) {
                if (holder.moment.getJoinState() == 1) {
                    if (holder.moment.getPrimaryType() == 1) {
                        // Counts as playing only when both player wrappers exist and the inner
                        // player reports playing.
                        boolean isPlaying = holder.primaryVideo.player != null
                                && ((VideoPlayer) holder.primaryVideo.player).player != null
                                && ((VideoPlayer) holder.primaryVideo.player).player.isPlaying();
                        if (!isPlaying) {
                            holder.primaryVideo.playUrl(holder.mediaIds.first);
                            holder.primaryVideo.setMuteMode(true);
                        }
                    } else {
                        holder.primaryVideo.setMuteMode(true);
                    }
                    if (holder.moment.getSecondaryType() == 1) {
                        boolean isPlaying = holder.secondaryVideo.player != null
                                && ((VideoPlayer) holder.secondaryVideo.player).player != null
                                && ((VideoPlayer) holder.secondaryVideo.player).player.isPlaying();
                        if (!isPlaying) {
                            holder.secondaryVideo.playUrl(holder.mediaIds.second);
                            holder.secondaryVideo.setMuteMode(true);
                        }
                    } else {
                        holder.secondaryVideo.setMuteMode(true);
                    }
                }
                if (holder.primaryVideo.muteMode) {
                    holder.muteIcon.setImageResource(com.lanredor.kaka.R.drawable.feed_sound_off);
                } else {
                    holder.muteIcon.setImageResource(com.lanredor.kaka.R.drawable.feed_sound_on);
                }
                return true;

            } else {
                // Neither slot holds a video, so the holder's video resources are released.
                holder.releaseVideo();
            }
        }
        return false;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Case labels are ItemType ordinals and the trailing notes name the constants. Each branch
        // sets every view it may have changed on an earlier row, because RecyclerView reuses
        // holders of the same view type.
        int itemType = ItemType.convertType(getItemViewType(position)).ordinal();
        switch (itemType) {
            case 2: {// QuickMemberHeader
                QuickMemberViewHolder quickMemberViewHolder = (QuickMemberViewHolder) holder;
                QuickMemberData data = (QuickMemberData) getItem(position);
                // Set before the null check so the holder keeps a reference to this adapter even
                // with no data.
                quickMemberViewHolder.feedAdapter = this;
                if (data == null) {
                    break;
                }
                quickMemberViewHolder.data = data;
                if (!TextUtils.isEmpty(data.getTitle())) {
                    FrameLayout headerContainer = quickMemberViewHolder.headerContainer;
                    headerContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(headerContainer, View.VISIBLE);
                    quickMemberViewHolder.coverImage.setVisibility(View.VISIBLE);
                    quickMemberViewHolder.titleText.setText(data.getTitle());

                } else {
                    FrameLayout headerContainer = quickMemberViewHolder.headerContainer;
                    headerContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerContainer, View.GONE);
                    quickMemberViewHolder.coverImage.setVisibility(View.GONE);
                }
                quickMemberViewHolder.seatAdapter.replaceItems(data.getList());

                // The invite button and a right padding of 70 dp apply only when the share source
                // is WECHAT and the first seat is the current user; the hint shows only while that
                // user is alone. The other branch hides both and resets the padding to 0 for
                // reused holders.
                if (data.getFlashType() == FlashConfig.ShareSource.WECHAT
                        && data.getList().size() > 0 && data.getList().get(0).getUser().isMe()) {
                    TextView hintText = quickMemberViewHolder.hintText;
                    int hintVisibility = data.getList().size() > 1 ? View.GONE : View.VISIBLE;
                    hintText.setVisibility(hintVisibility);
                    VdsAgent.onSetViewVisibility(hintText, hintVisibility);
                    View inviteButton = quickMemberViewHolder.inviteButton;
                    inviteButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(inviteButton, View.VISIBLE);
                    ViewGroup memberRecycler = quickMemberViewHolder.memberRecycler;
                    memberRecycler.setPadding(memberRecycler.getPaddingLeft(), quickMemberViewHolder.memberRecycler.getPaddingTop(), KakaUtils.dpToPx(70), quickMemberViewHolder.memberRecycler.getPaddingBottom());

                } else {
                    View inviteButton = quickMemberViewHolder.inviteButton;
                    inviteButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(inviteButton, View.GONE);
                    TextView hintText = quickMemberViewHolder.hintText;
                    hintText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(hintText, View.GONE);
                    ViewGroup memberRecycler = quickMemberViewHolder.memberRecycler;
                    memberRecycler.setPadding(memberRecycler.getPaddingLeft(), quickMemberViewHolder.memberRecycler.getPaddingTop(), KakaUtils.dpToPx(0), quickMemberViewHolder.memberRecycler.getPaddingBottom());

                }
                break;
            }
            case 3: {// QuickListHeader
                TimelineBriviNoItemViewHolder briviNoItemViewHolder = (TimelineBriviNoItemViewHolder) holder;
                QuickItem item = (QuickItem) getItem(position);
                if (item != null) {
                    briviNoItemViewHolder.adapter.replaceItems(item.getList());
                }
                break;
            }
            case 4: {// QuickEmptyPlaceholder
                QuickItemViewHolder quickItemViewHolder = (QuickItemViewHolder) holder;
                quickItemViewHolder.item = ((QuickItem2) getItem(position));
                break;
            }
            case 5: {// Kaomoji
                TorrilioViewHolder torrilioViewHolder = (TorrilioViewHolder) holder;
                torrilioViewHolder.bind((TorrilioItem) getItem(position));
                break;
            }
            case 6: {// Comment
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                commentViewHolder.bind((CommentItem) getItem(position));
                break;
            }
            case 8: {// PullRefresh_CAMERA
                SimpleBindingHolder guideViewHolder = (SimpleBindingHolder) holder;
                // Undoes any shift left by onSlideOffset, so a rebound guide row starts in its
                // resting place.
                guideViewHolder.binding.imageView.setTranslationX(0);
                guideViewHolder.binding.imageView.setTranslationY(0);

                guideViewHolder.binding.contentView.setTranslationX(0);
                guideViewHolder.binding.contentView.setTranslationY(0);

                guideViewHolder.binding.actionView.setTranslationX(0);
                guideViewHolder.binding.actionView.setTranslationY(0);

                guideViewHolder.binding.footerView.setTranslationX(0);
                guideViewHolder.binding.footerView.setTranslationY(0);

                break;
            }
            case 9: {// NEW_STYLE_TIP
                TorrilioViewHolder2 newStyleTipViewHolder = (TorrilioViewHolder2) holder;
                NewStyleTipItem newStyleTipItem = (NewStyleTipItem) getItem(position);
                newStyleTipViewHolder.binding.subtitleText.setText(newStyleTipItem.title);
                boolean needPush = false;
                // The notify link is added only when the item asks for it and the permission check
                // reports it is not granted.
                if (newStyleTipItem.showNotifyCheck) {
                    needPush = !XXPermissions.isGranted(newStyleTipViewHolder.itemView.getContext(), "android.permission.NOTIFICATION_SERVICE");
                }
                StringBuffer buffer = new StringBuffer();
                // With no subtitles the branch ends here and the title text keeps its previous
                // content.
                if (CollectionUtil.isNullOrEmpty(newStyleTipItem.subTitleList))
                    break;
                for (NewStyleTipItem.SubTitleBean item : newStyleTipItem.subTitleList) {
                    buffer.append(item.text);
                }
                if (needPush) {
                    buffer.append(" 通知我");
                }

                SpannableString spannableString = new SpannableString(buffer);
                int index = 0;
                // Each subtitle is colored over its own range of the joined text. Example: "ab"
                // and "cde" give spans [0, 2) and [2, 5). Color.parseColor throws
                // IllegalArgumentException for a color string it cannot parse.
                for (NewStyleTipItem.SubTitleBean item : newStyleTipItem.subTitleList) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(item.color)), index, index + item.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index += item.text.length();
                }
                if (needPush) {
                    // The appended suffix is a space plus three characters, so the last three
                    // characters get the clickable span and the space stays plain.
                    spannableString.setSpan(new PushLinkSpan(newStyleTipViewHolder), buffer.length() - 3, buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newStyleTipViewHolder.binding.titleText.setText(spannableString);
                // LinkMovementMethod is what routes taps to the clickable span.
                newStyleTipViewHolder.binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                break;

            }

            case 10: {// NO_FRIEND_INVITE

                InviteFriendViewHolder inviteFriendViewHolder = (InviteFriendViewHolder) holder;
                NoFriendInviteItem item = (NoFriendInviteItem) getItem(position);
                // Copied into a local so the click lambdas below capture its value at bind time.
                TimelineType feedType = this.feedType;

                inviteFriendViewHolder.binding.secondaryText.setText(item.title);
                inviteFriendViewHolder.binding.primaryText.setText(item.subTitle);
                // Cards are rebuilt on every bind so a reused holder never keeps the previous
                // item's cards.
                inviteFriendViewHolder.binding.rootLayout.removeAllViews();

                if (!CollectionUtil.isNullOrEmpty(item.itemList)) {
                    for (NoFriendInviteItem.ItemBean bean : item.itemList) {

                        View cardItem = KakaUtils.inflateLayout(com.lanredor.kaka.R.layout.moment_card_item);
                        CardItemBinding binding = DataBindingUtil.bind(cardItem);
                        if (null == binding) {
                            continue;
                        }
                        binding.image.setImageURI(bean.icon);
                        binding.footerText.setText(bean.title);
                        binding.subtitleText.setText(bean.subTitle);
                        binding.titleText.setText(bean.buttonText);

                        KakaUtils.setClickCallback(binding.card, clicked -> {
                            InviteFriendViewHolder.onInviteFriendClick(feedType, bean, clicked);
                        });
                        inviteFriendViewHolder.binding.rootLayout.addView(cardItem);

                    }

                }

                break;
            }
            case 11: {// QUICK_TITLE_RECOMMEND
                TopicRecommendHolder topicRecommendHolder = (TopicRecommendHolder) holder;
                QuickTitleRecommendItem item = (QuickTitleRecommendItem) getItem(position);
                TimelineType feedType = this.feedType;
                // The highlight runs from the end of bannerTitle to the end, so it covers the
                // space, the # and the theme. Example: "Hot" and "cat" give "Hot #cat" with the
                // span over [3, 8).
                String text = MessageFormat.format("{0} #{1}", item.bannerTitle, item.theme);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EBE01C")), item.bannerTitle.length(),
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                topicRecommendHolder.binding.titleText.setText(spannableString);
                // When the list is not empty, the first card is bound, and the second card only
                // when a second entry exists.
                if (CollectionUtil.isNullOrEmpty(item.kkList)) {
                    break;
                }
                topicRecommendHolder.primaryHolder.bind(item.kkList.get(0), false);
                if (item.kkList.size() > 1) {
                    topicRecommendHolder.secondaryHolder.bind(item.kkList.get(1), false);
                }
                // The root and all four video covers lead to the same topic tap; only the more
                // button joins.
                KakaUtils.setClickCallbacks(Arrays.asList(new View[]{topicRecommendHolder.binding.getRoot(),
                        topicRecommendHolder.binding.firstItem.rightVideo.getCoverView(),
                        topicRecommendHolder.binding.firstItem.leftVideo.getCoverView(),
                        topicRecommendHolder.binding.secondItem.rightVideo.getCoverView(),
                        topicRecommendHolder.binding.secondItem.leftVideo.getCoverView()}),
                        clicked -> TopicRecommendHolder.onTopicTap(feedType, item, clicked));
                KakaUtils.setClickCallback(topicRecommendHolder.binding.moreButton,
                        clicked -> TopicRecommendHolder.onTopicJoin(feedType, item, clicked));
                break;
            }
            case 12: {// REC_USERS
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                RecUsersItem item1 = (RecUsersItem) getItem(position);
                recommendViewHolder.binding.titleText.setText(KakaUtils.toStringOrEmpty(item1.title));
                recommendViewHolder.binding.subtitleText.setText(KakaUtils.toStringOrEmpty(item1.subTitle));
                // Titles are reset to start gravity because other bind paths that reuse these
                // binding fields may have changed it.
                recommendViewHolder.binding.titleText.setGravity(Gravity.START);
                recommendViewHolder.binding.subtitleText.setGravity(Gravity.START);
                List<User> users = item1.list;
                // An empty user list leaves the user container as it was.
                if (CollectionUtil.isNullOrEmpty(users)) {
                    break;
                }
                recommendViewHolder.binding.userContainer.removeAllViews();
                for (User user : users) {
                    View view = KakaUtils.inflateLayout(com.lanredor.kaka.R.layout.add_user_cell_item);
                    AvatarCardBaseBinding binding = DataBindingUtil.bind(view);
                    if (null == binding) {
                        continue;
                    }
                    Utils.setUserAvatar(user, binding.avatarImage);
                    binding.timeText.setText(KakaUtils.toStringOrEmpty(user.getNickname()));
                    recommendViewHolder.bindFollowState(binding, user.getRelationship());
                    // A tap on the avatar opens the profile, while a tap anywhere else on the cell
                    // goes to the follow handler with the cell's binding.
                    KakaUtils.setClickCallback(binding.avatarImage, clicked -> RecommendViewHolder.openProfile(user, clicked));
                    KakaUtils.setClickCallback(view, clicked -> recommendViewHolder.onFollowClick(user, binding, clicked));
                    view.setPadding(0, 0, KakaUtils.dpToPx(8), 0);
                    recommendViewHolder.binding.userContainer.addView(view);
                }
                break;
            }

            case 13:// UN_KNOWN
                // Nothing to bind; the holder is a bare View made in onCreateViewHolder.
                break;
            case 14: {// SEPARATOR

                SeparatorItem separatorItem = (SeparatorItem) getItem(position);
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                TimelineType feedType = this.feedType;
                String title = separatorItem.title;
                String subTitle = separatorItem.subTitle;
                int gravity = separatorItem.gravity;
                String bgcolor = separatorItem.bgColor;

                contentViewHolder.binding.titleText.setText(KakaUtils.toStringOrEmpty(title));
                contentViewHolder.binding.subtitleText.setText(KakaUtils.toStringOrEmpty(subTitle));

                int gravity2;
                // 0 means start, 2 means end, and any other value, including 1, centers both
                // texts.
                switch (gravity) {
                    case 0:
                        gravity2 = Gravity.START;
                        break;

                    case 2:
                        gravity2 = Gravity.END;
                        break;

                    default:
                        gravity2 = Gravity.CENTER;
                        break;
                }
                contentViewHolder.binding.titleText.setGravity(gravity2);
                contentViewHolder.binding.subtitleText.setGravity(gravity2);

                int bg;
                if (TextUtils.isEmpty(bgcolor)) {
                    bg = KakaUtils.getColorCompat(com.lanredor.kaka.R.color.black);
                } else {
                    bg = Color.parseColor(bgcolor);
                }
                int background = KakaUtils.getColorCompat(com.lanredor.kaka.R.color.black);
                // Extra 20 dp padding is applied only when the color differs from the default
                // black; no branch sets it back.
                if (bg != background) {
                    contentViewHolder.binding.container.setPadding(KakaUtils.dpToPx(20), KakaUtils.dpToPx(20), KakaUtils.dpToPx(20), KakaUtils.dpToPx(20));
                }

                contentViewHolder.binding.container.setRadiusBackground(bg, bg, 0, 20);
                LinearLayout contentLayout = contentViewHolder.binding.contentLayout;
                // The content area is hidden and emptied on each bind; the share callbacks below
                // add views to it through addContentView.
                contentLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentLayout, View.GONE);
                contentViewHolder.binding.contentLayout.removeAllViews();
                ArrayList<ShareMenu> shareMenus = new ArrayList<>();
                // The QR-code entry is always offered, and the WECHAT and QQ entries only when
                // ShareMenu reports them installed.
                shareMenus.add(ShareMenu.QRCODE);
                if (ShareMenu.WECHAT.isInstall()) {
                    shareMenus.add(ShareMenu.WECHAT);
                }
                if (ShareMenu.QQ.isInstall()) {
                    shareMenus.add(ShareMenu.QQ);
                }
                shareMenus.remove(ShareMenu.MINIPROGRAM);
                for (int i = 0; i < shareMenus.size(); i++) {
                    ShareMenu shareMenu = shareMenus.get(i);
                    ShareMenu.Companion.createShareItem(feedType.position, shareMenu, clicked -> {
                        contentViewHolder.addContentView(shareMenu, clicked);
                    });
                }
                break;
            }

            case 15: {// INVITE_FRIENDS
                InviteFriendsItem item1 = (InviteFriendsItem) getItem(position);
                TimelineHolder timelineHolder = (TimelineHolder) holder;
                TimelineType feedType = this.feedType;
                String title1 = item1.title;
                String subtitle1 = item1.subTitle;
                String bgcolor1 = item1.bgColor;
                timelineHolder.binding.titleText.setText(KakaUtils.toStringOrEmpty(title1));
                timelineHolder.binding.subtitleText.setText(KakaUtils.toStringOrEmpty(subtitle1));
                timelineHolder.binding.titleText.setGravity(Gravity.CENTER);
                timelineHolder.binding.subtitleText.setGravity(Gravity.CENTER);

                int bg1;
                if (TextUtils.isEmpty(bgcolor1)) {
                    bg1 = KakaUtils.getColorCompat(com.lanredor.kaka.R.color.black);
                } else {
                    bg1 = Color.parseColor(bgcolor1);
                }
                // Unlike the separator, this row always gets 20 dp of padding.
                timelineHolder.binding.container.setPadding(KakaUtils.dpToPx(20), KakaUtils.dpToPx(20), KakaUtils.dpToPx(20), KakaUtils.dpToPx(20));

                timelineHolder.binding.container.setRadiusBackground(bg1, bg1, 0, 20);
                KakaUtils.setClickCallback(timelineHolder.binding.footerText, clicked -> {
                    TimelineHolder.requestLatest(feedType, clicked);
                });

                break;
            }

            case 16: {// REMIND_PUBLISH
                FriendCenterViewHolder friendCenterViewHolder = (FriendCenterViewHolder) holder;
                List<TimelineItem> timelineItems = this.items;
                RemindPublishItem item1 = (RemindPublishItem) getItem(position);
                // The holder receives the adapter's live items list itself, not a copy.
                friendCenterViewHolder.timelineItems = timelineItems;
                // With no users the friend area is hidden and nothing else is bound.
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(item1.users)) {
                    LinearLayout friendLayout = friendCenterViewHolder.friendLayout;
                    friendLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(friendLayout, View.GONE);
                    break;
                }
                LinearLayout friendLayout = friendCenterViewHolder.friendLayout;
                friendLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(friendLayout, View.VISIBLE);
                friendCenterViewHolder.nameText.setText(item1.title);
                friendCenterViewHolder.tipText.setText(item1.subTitle);
                friendCenterViewHolder.momentLayout.removeAllViews();
                for (User user : item1.users) {

                    View view = KakaUtils.inflateLayout(com.lanredor.kaka.R.layout.add_user_cell_item);
                    AvatarCardBaseBinding binding = DataBindingUtil.bind(view);
                    if (null == binding) {
                        continue;
                    }

                    Utils.setUserAvatar(user, binding.avatarImage);
                    binding.timeText.setText(KakaUtils.toStringOrEmpty(user.getNickname()));

                    // The name tag under each avatar is relabelled with fixed text, the highlight
                    // color and a tag background.
                    TextView nameText = binding.nameText;
                    nameText.setText("戳戳Ta");
                    nameText.setTextColor(KakaUtils.getColorCompat(com.lanredor.kaka.R.color.text_highlight));
                    nameText.setBackground(KakaUtils.getDrawableCompat(com.lanredor.kaka.R.drawable.bg_name_tag));

                    KakaUtils.setClickCallback(binding.avatarImage, clicked -> {
                        FriendCenterViewHolder.openProfile(user, clicked);
                    });
                    KakaUtils.setClickCallback(view, clicked -> {
                        friendCenterViewHolder.remindToPublish(user, clicked);
                    });
                    view.setPadding(0, 0, KakaUtils.dpToPx(8), 0);
                    friendCenterViewHolder.momentLayout.addView(view);
                }
                break;
            }


            case 17: {// BannerItem
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdItem item2 = (AdItem) getItem(position);
                TimelineType feedType = this.feedType;
                // Width is the screen width minus 24 dp, and height follows the item's ratio,
                // truncated by the int cast. Example: 1080 px at density 3 gives 1008 px, and
                // ratio 0.5 gives 504 px.
                int width = KakaUtils.getScreenWidth() - KakaUtils.dpToPx(24);
                int height = (int) (width * item2.ratio);
                ((FrameLayout.LayoutParams) adViewHolder.binding.image.getLayoutParams()).width = width;
                ((FrameLayout.LayoutParams) adViewHolder.binding.image.getLayoutParams()).height = height;
                adViewHolder.binding.image.setImageURI(item2.bgImage);
                adViewHolder.binding.closeButton.setVisibility(item2.showClose ? View.VISIBLE : View.GONE);
                KakaUtils.setClickCallback(adViewHolder.binding.image, clicked -> AdViewHolder.onAdClick(feedType, item2, clicked));
                // The close handler belongs to the holder, which was built with removeItemAt to
                // drop the banner row.
                KakaUtils.setClickCallback(adViewHolder.binding.closeButton, clicked -> adViewHolder.onCloseClick(item2, clicked));

                break;
            }

            case 18: {// TextItem
                TextLineViewHolder.TextLineItem textLineItem = (TextLineViewHolder.TextLineItem) getItem(position);
                TextLineViewHolder textLineViewHolder = (TextLineViewHolder) holder;
                // Tapping the count row opens the comment sheet for its moment.
                textLineViewHolder.bindTextItem(textLineItem, clicked -> {
                    showCommentSheet(textLineItem, clicked);
                });
                break;
            }

            case 19: {// KAKAIntroduction
                NavViewHolder navViewHolder = (NavViewHolder) holder;
                // The close view and a tap on the whole row map to the holder's previous and next
                // actions.
                KakaUtils.setClickCallback(navViewHolder.binding.closeView, clicked -> navViewHolder.onPrevClick(clicked));
                KakaUtils.setClickCallback(navViewHolder.binding.getRoot(), clicked -> navViewHolder.onNextClick(clicked));
                break;
            }
            case 20: {// TimelineEndTip
                ViewBindingHolder viewBindingHolder = (ViewBindingHolder) holder;

                viewBindingHolder.binding.titleText.setText(((TimelineEndTipItem) getItem(position)).title);
                break;
            }
            case 21: {// MomentTopGuide
                InviteTopViewHolder inviteTopViewHolder = (InviteTopViewHolder) holder;
                TimelineType feedType1 = this.feedType;
                Header item31 = ((MomentTopGuideItem) getItem(position)).header;
                inviteTopViewHolder.binding.titleText.setText(item31.title);
                inviteTopViewHolder.binding.subtitleText.setText(item31.subTitle);
                // The close button is invisible yet keeps its listener.
                inviteTopViewHolder.binding.closeButton.setVisibility(View.INVISIBLE);
                inviteTopViewHolder.binding.closeButton.setOnClickListener(clicked -> inviteTopViewHolder.onGuideClick(clicked));
                inviteTopViewHolder.binding.actionButton.setText(item31.btnTitle);
                inviteTopViewHolder.binding.actionButton.setOnClickListener(clicked -> InviteTopViewHolder.onInviteTopClick(feedType1, clicked));
                TextView actionButton = inviteTopViewHolder.binding.actionButton;
                // The action button is hidden and the scrollable share channel list is shown,
                // rebuilt from shareChannels on each bind.
                actionButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(actionButton, View.GONE);
                HorizontalScrollView scrollView = inviteTopViewHolder.binding.scrollView;
                scrollView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(scrollView, View.VISIBLE);
                inviteTopViewHolder.binding.container.removeAllViews();
                for (ShareMenu shareMenu : InviteTopViewHolder.shareChannels) {
                    ShareMenu.Companion.createShareItem(feedType1.position, shareMenu, clicked -> inviteTopViewHolder.addShareChannel(shareMenu, clicked));
                }
                break;
            }
            case 22: {// MomentTailGuide
                InviteTailViewHolder inviteTailViewHolder = (InviteTailViewHolder) holder;
                TimelineType feedType2 = this.feedType;
                Tail item41 = ((MomentTailGuideItem) getItem(position)).tail;
                inviteTailViewHolder.binding.titleText.setText(item41.title);
                inviteTailViewHolder.binding.subtitleText.setText(item41.subTitle);
                inviteTailViewHolder.binding.actionButton.setText(item41.btnTitle);
                inviteTailViewHolder.binding.actionButton.setOnClickListener(clicked -> InviteTailViewHolder.onInviteTailClick(feedType2, clicked));
                break;
            }

            case 23: {// ProfileUserHeader
                ProfileApplyHolder profileApplyHolder = (ProfileApplyHolder) holder;
                // The row model is a ProfileFriendApplyItem; with no user nothing is bound.
                ProfileFriendApplyItem item = (ProfileFriendApplyItem) getItem(position);
                if (item.getUser() == null) {
                    break;
                }
                User user = item.getUser();
                profileApplyHolder.avatar.setImageURI(user.getRealUrlAvatar());
                profileApplyHolder.nameText.setText(user.getOriginNickName());
                TextView remarkText = profileApplyHolder.remarkText;
                // The remark text and source icon show only for another user who is a friend; an
                // empty remark shows placeholder text.
                int remarkVisibility = !user.isMe() && user.isFriend() ? View.VISIBLE : View.GONE;
                remarkText.setVisibility(remarkVisibility);
                VdsAgent.onSetViewVisibility(remarkText, remarkVisibility);
                profileApplyHolder.sourceIcon.setVisibility(!user.isMe() && user.isFriend() ? View.VISIBLE : View.GONE);
                profileApplyHolder.remarkText.setText(StringUtils.isEmpty(user.getRemark()) ? "设置备注" : user.getRemark());
                View meIndicator = profileApplyHolder.moreButton;
                int meVisibility = user.isMe() ? View.VISIBLE : View.GONE;
                meIndicator.setVisibility(meVisibility);
                VdsAgent.onSetViewVisibility(meIndicator, meVisibility);
                // The info text shows only for user type 2.
                if (user.getUserType() == 2) {
                    TextView userTypeText = profileApplyHolder.infoText;
                    userTypeText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(userTypeText, View.VISIBLE);
                } else {
                    TextView userTypeText = profileApplyHolder.infoText;
                    userTypeText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(userTypeText, View.GONE);
                }
                // The share button shows only for relationship 1, the apply button is hidden for
                // 1, 2 and 3, and the status text is hidden for 2 and 3. Example: relationship 0
                // shows apply and status and hides share.
                int relationship = item.getRelationship();
                View friendMark = profileApplyHolder.shareButton;
                int friendVisibility = relationship == 1 ? View.VISIBLE : View.GONE;
                friendMark.setVisibility(friendVisibility);
                VdsAgent.onSetViewVisibility(friendMark, friendVisibility);
                View addButton = profileApplyHolder.applyButton;
                int addVisibility = relationship != 1 && relationship != 3 && relationship != 2 ? View.VISIBLE : View.GONE;
                addButton.setVisibility(addVisibility);
                VdsAgent.onSetViewVisibility(addButton, addVisibility);
                TextView statusText = profileApplyHolder.statusText;
                int statusVisibility = relationship != 3 && relationship != 2 ? View.VISIBLE : View.GONE;
                statusText.setVisibility(statusVisibility);
                VdsAgent.onSetViewVisibility(statusText, statusVisibility);
                profileApplyHolder.user = user;
                break;
            }
            case 24: {// ProfileFriendApplyDesc
                TitleHolder titleHolder = (TitleHolder) holder;
                ProfileFriendApplyDescItem item1 = (ProfileFriendApplyDescItem) getItem(position);

                titleHolder.title.setText(item1.getDesc());
                // For any type whose ordinal is not 0, the title is constrained to the parent (id
                // 0) on all four sides, which centers it.
                if (item1.getType().ordinal() != 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleHolder.title.getLayoutParams();
                    layoutParams.bottomToBottom = 0;
                    layoutParams.topToTop = 0;
                    layoutParams.leftToLeft = 0;
                    layoutParams.rightToRight = 0;

                    titleHolder.title.setLayoutParams(layoutParams);

                    break;
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleHolder.title.getLayoutParams();

                layoutParams.bottomToBottom = 0;
                layoutParams.topToTop = 0;
                layoutParams.leftToLeft = 0;
                // For ordinal 0 the right constraint is removed, so the title hugs the left edge.
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                titleHolder.title.setLayoutParams(layoutParams);
                break;
            }

            case 25: {// ProfileMemory
                CalendarDayHolder calendarDayHolder = (CalendarDayHolder) holder;
                List<UserMemory> userMemoryList = ((ProfileUserMemoryItem) getItem(position)).getUserMemoryList();
                // The user is read before the null check on the memory list.
                String uid = ((ProfileUserMemoryItem) getItem(position)).getUser().getUid();
                if (userMemoryList == null) {
                    break;
                }
                calendarDayHolder.memoryDate = uid;
                calendarDayHolder.date = DateTime.now(DateTimeZone.getDefault());
                HashMap<String, UserMemory> memoryByDay = new HashMap<>();
                // Memories are keyed by their formatted day; a later memory on the same day
                // replaces an earlier one in the map.
                for (UserMemory memory : userMemoryList) {
                    long createdAtMs = memory.getCreatedAtMs();
                    memoryByDay.put(DateFormats.dayDateFormat.get().format(new Date(createdAtMs)), memory);
                }
                // two weeks, ending today
                calendarDayHolder.grid.removeAllViews();
                // Day 0 is 13 days before today and day 13 is today. Cells go to row day / 7 and
                // column day % 7, so day 9 lands at row 1, column 2 and shows today minus 4.
                for (int day = 0; day < 14; day++) {
                    ViewGroup cell = (ViewGroup) LayoutInflater.from(calendarDayHolder.grid.getContext()).inflate(com.lanredor.kaka.R.layout.layout_memory_day_cell, null);
                    VDraweeView image = cell.findViewById(R.id.image);
                    SimpleDraweeView markView = (VDraweeView) cell.findViewById(com.lanredor.kaka.R.id.day_mark);
                    TextView dayText = cell.findViewById(com.lanredor.kaka.R.id.day_text);
                    DateTime time = calendarDayHolder.date.minusDays(13 - day);
                    long millis = time.getMillis();
                    UserMemory memory = memoryByDay.get(DateFormats.dayDateFormat.get().format(new Date(millis)));
                    if (memory != null) {
                        image.setImageURI(ImageUtils2.getMomentLargeUrl(memory.getPrimaryGuid()));
                        int cellId;
                        // A day with a memory gets image id image_1 to image_14 from its day
                        // index, and the holder is its click listener.
                        switch (day + 1) {
                            case 1:
                                cellId = com.lanredor.kaka.R.id.image_1;
                                break;
                            case 2:
                                cellId = com.lanredor.kaka.R.id.image_2;
                                break;
                            case 3:
                                cellId = com.lanredor.kaka.R.id.image_3;
                                break;
                            case 4:
                                cellId = com.lanredor.kaka.R.id.image_4;
                                break;
                            case 5:
                                cellId = com.lanredor.kaka.R.id.image_5;
                                break;
                            case 6:
                                cellId = com.lanredor.kaka.R.id.image_6;
                                break;
                            case 7:
                                cellId = com.lanredor.kaka.R.id.image_7;
                                break;
                            case 8:
                                cellId = com.lanredor.kaka.R.id.image_8;
                                break;
                            case 9:
                                cellId = com.lanredor.kaka.R.id.image_9;
                                break;
                            case 10:
                                cellId = com.lanredor.kaka.R.id.image_10;
                                break;
                            case 11:
                                cellId = com.lanredor.kaka.R.id.image_11;
                                break;
                            case 12:
                                cellId = com.lanredor.kaka.R.id.image_12;
                                break;
                            case 13:
                                cellId = com.lanredor.kaka.R.id.image_13;
                                break;
                            case 14:
                                cellId = com.lanredor.kaka.R.id.image_14;
                                break;
                            default:
                                cellId = R.id.none;
                                break;
                        }
                        image.setId(cellId);
                        image.setOnClickListener(calendarDayHolder);
                        image.setVisibility(View.VISIBLE);
                        markView.setImageResource(com.lanredor.kaka.R.drawable.memory_mark_1);
                    } else if (day == 13) {
                        markView.setImageResource(com.lanredor.kaka.R.drawable.memory_mark_13);
                        image.setVisibility(View.GONE);
                    } else {
                        markView.setImageResource(com.lanredor.kaka.R.drawable.memory_mark_default);
                        image.setVisibility(View.GONE);
                    }
                    dayText.setText("" + time.getDayOfMonth());
                    GridLayout.Spec rowSpec = GridLayout.spec(day / 7, 1.0F);
                    GridLayout.Spec columnSpec = GridLayout.spec(day % 7, 1.0F);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    params.height = calendarDayHolder.cellSize;
                    // Width 0 with column weight 1 splits the grid width evenly over seven
                    // columns.
                    params.width = 0;
                    calendarDayHolder.grid.addView(cell, params);
                }
                // The title shows the current user's memory count when above 0, otherwise fixed
                // text.
                if (App.instance.getUser().getMemoryCount() > 0) {
                    calendarDayHolder.titleText.setText(String.format("我的%d个回忆",
                            Integer.valueOf(App.instance.getUser().getMemoryCount())));
                    break;
                }
                calendarDayHolder.titleText.setText("我的回忆");
                break;
            }
            case 26: {// ProfileFeedEmptyPlaceholder
                IconTextHolder iconTextHolder = (IconTextHolder) holder;
                // Count and user are read but not used; the label and icon are fixed.
                int count = ((ProfileFeedEmptyItem) getItem(position)).getCount();
                User user = ((ProfileFeedEmptyItem) getItem(position)).getUser();
                iconTextHolder.label.setText("TA还没有发布咔咔");
                iconTextHolder.icon.setVisibility(View.VISIBLE);


                break;
            }
            case 27: {// ProfileFriendApply
                FriendApplyHolder friendApplyHolder = (FriendApplyHolder) holder;
                friendApplyHolder.apply = ((ProfileFriendApplyItem) getItem(position));
                friendApplyHolder.user = friendApplyHolder.apply.getUser();
                String title = "申请成为好友";
                // The applicant's remark is appended to the fixed title only when it is not empty.
                if (!StringUtils.isEmpty(friendApplyHolder.user.getApplyRemark())) {
                    title = Utils.buildString2("申请成为好友", "附言：")
                            .append(friendApplyHolder.user.getApplyRemark())
                            .toString();

                }
                friendApplyHolder.nameText.setText(title);
                break;
            }
            default:
                // Item, and the -1 types mapped to it, land here. The holder is remembered by
                // position for video control and bound with the full items list and its moment.
                videoHolders.put(position, (MomentViewHolder) holder);
                ((MomentViewHolder) holder).bind(items, (MomentItem) getItem(position));
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;

        // Switches on ordinals like onBindViewHolder; any type without a case builds a moment
        // holder.
        int itemType = ItemType.convertType(type).ordinal();
        switch (itemType) {
            default: {
                // MomentItem
                View view = LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_main_feed_timeline_item, parent, false);
                view.setTag("MomentItem");
                // The Boolean values in expandComments and showComments at this moment are what
                // the new holder receives.
                holder = new MomentViewHolder(view, onItemClickListener, this, feedType, expandComments, showComments);
                break;
            }

            case 2:
                // QuickMemberHeader
                holder = new QuickMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_quick_member_item, parent, false));
                break;
            case 3:
                // QuickListHeader
                holder = new TimelineBriviNoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_quick_brivino_item, parent, false));
                break;
            case 4:
                // QuickEmptyPlaceholder
                holder = new QuickItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_quick_item, parent, false));
                break;
            case 5:
                // Kaomoji
                holder = new TorrilioViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_quick_torrilio_item, parent, false), onItemClickListener, this, true);
                break;
            case 6:
                // Comment
                holder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_quick_comment_item, parent, false), onItemClickListener, this);
                break;
            case 8: {
                // PullRefresh_CAMERA
                AvatarCardItemBinding guideBinding = AvatarCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // Also stored in guideHolder, which onSlideOffset moves; if more than one such
                // holder is created, the last one is kept.
                holder = guideHolder = new SimpleBindingHolder(guideBinding);
                break;
            }
            case 9:
                // NEW_STYLE_TIP
                holder = new TorrilioViewHolder2(SimpleTextBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 10:
                // NO_FRIEND_INVITE
                holder = new InviteFriendViewHolder(SummaryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 11:
                // QUICK_TITLE_RECOMMEND
                holder = new TopicRecommendHolder(ContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 12:
                // REC_USERS
                holder = new RecommendViewHolder(feedType, RecommendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 13:
                // UN_KNOWN
                holder = new PlaceholderViewHolder(new View(recyclerView.getContext()));
                break;
            case 14:
                // SEPARATOR
                holder = new ContentViewHolder(RadiusItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 15:
                // INVITE_FRIENDS
                holder = new TimelineHolder(TextCardBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 16:
                // REMIND_PUBLISH
                holder = new FriendCenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_main_feed_friend_center, parent, false));
                break;
            case 17: {
                // BannerItem
                DraweeImageBinding binding = DraweeImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The holder gets removeItemAt so it can drop its own banner row.
                holder = new AdViewHolder(binding, this::removeItemAt);
                break;
            }
            case 18:
                // TextItem
                holder = new TextLineViewHolder();
                break;
            case 19: {
                // KAKAIntroduction
                ImageContainerBinding navViewBinding = ImageContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

                // Dismissing the intro launches the guide video; the other callback removes the
                // row and marks the intro as watched.
                holder = new NavViewHolder(navViewBinding, this::onGuideDismissed, i -> {
                    removeItemAt(i);
                    GuideVideoPlayActivity.markIntroWatched();

                });
                break;
            }
            case 20: {
                // TimelineEndTip
                TitleItemBinding titleBinding = TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ViewBindingHolder(titleBinding);
                break;
            }
            case 21: {
                // MomentTopGuide
                ScrollableHeaderBinding _inviteTopBinding = ScrollableHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new InviteTopViewHolder(_inviteTopBinding, feedType, this::removeItemAt);
                break;
            }
            case 22: {
                // MomentTailGuide
                TextRowBinding _inviteTailBinding = TextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new InviteTailViewHolder(_inviteTailBinding);
                break;
            }
            case 23:
                // ProfileUserHeader
                holder = new ProfileApplyHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.profile_apply_item, parent, false), feedType);
                break;
            case 24:
                // ProfileFriendApplyDesc
                holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_feed_title_item, parent, false));
                break;
            case 25:
                // ProfileMemory
                holder = new CalendarDayHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.layout_memory_calendar, parent, false));
                break;
            case 26:
                // ProfileFeedEmptyPlaceholder
                holder = new IconTextHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.profile_icon_text_item, parent, false));
                break;
            case 27:
                // ProfileFriendApply
                holder = new FriendApplyHolder(LayoutInflater.from(parent.getContext()).inflate(com.lanredor.kaka.R.layout.profile_friend_apply_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Tears down every subscription and observer; the constructor is the only place that
        // creates them, so reattaching does not restore them.
        super.onDetachedFromRecyclerView(recyclerView);
        release();
    }

    /**
     * The most recent holder created for the pull-refresh camera guide row, which onSlideOffset
     * moves.
     */
    public SimpleBindingHolder guideHolder;

    /**
     * -1 is ignored; any other out-of-range position makes List.remove throw. dataSetObservable is
     * told as well as RecyclerView.
     */
    public final void removeItemAt(int pos) {
        if (pos == -1) {
            return;
        }
        items.remove(pos);
        notifyItemRemoved(pos);
        dataSetObservable.notifyChanged();
    }


    /**
     * Scans every row for MomentItems owned by the current uid and stops at the first whose event
     * id equals Utils.concatTwo(id, ""). With no such match it returns the last own moment seen,
     * and null when there is none or the list is empty.
     */
    public MomentItem findOwnMoment(String id) {
        MomentItem ownMentionItem = null;
        List<TimelineItem> feedItems = items;
        if (CollectionUtil.isNullOrEmpty(feedItems)) {
            return null;
        }

        for (TimelineItem feedItem : feedItems) {

            if (null != feedItem.getUser()
                    && App.instance.getUid2().equals(feedItem.getUser().getUid())) {
                if (feedItem instanceof MomentItem) {
                    ownMentionItem = (MomentItem) feedItem;
                    if (Utils.concatTwo(id, "").equals(feedItem.getEventId())) {
                        break;
                    }
                }
            }
        }
        return ownMentionItem;
    }

    /**
     * Notifies a one-row insert at position, then dataSetObservable.
     */
    public BaseRecyclerAdapter< TimelineItem, RecyclerView.ViewHolder> addItemAt(int position, TimelineItem item) {
        items.add(position, item);
        notifyItemRangeInserted(position, 1);

        dataSetObservable.notifyChanged();
        return this;
    }

    /**
     * Every row whose user has the same uid gets its own clone of the new user; the list is
     * rebound only if at least one row changed, and a null user does nothing.
     */
    public void updateUser(User user) {
        if (null == user) {
            return;
        }
        boolean update = false;
        for (TimelineItem item : items) {
            if (null != item.getUser()
                    && TextUtils.equals(item.getUser().getUid(), user.getUid())) {
                item.setUser(user.clone());
                update = true;
            }
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    /**
     * Only count rows whose source is a MomentItem open the sheet. The activity found from
     * recyclerView must be a FragmentActivity for the cast to work.
     */
    public void showCommentSheet(TextLineViewHolder.TextLineItem moment, View view) {
        if (moment.source instanceof MomentItem) {
            TimelineType feedType = TimelineType.Discover;
            CommentSheetFragment commentSheetFragment = new CommentSheetFragment();
            Activity activity = ActivityUtils.findActivity(recyclerView);
            commentSheetFragment.moment = (MomentItem) moment.source;
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            commentSheetFragment.show(supportFragmentManager, "");
            VdsAgent.showDialogFragment(commentSheetFragment, supportFragmentManager, "");
        }
    }

    /**
     * Removes the row unless pos is -1, then launches the guide video from the current activity in
     * every case.
     */
    public void onGuideDismissed(Integer pos) {
        if (pos != -1) {
            items.remove(pos.intValue());
            notifyItemRemoved(pos.intValue());
            dataSetObservable.notifyChanged();
        }
        GuideVideoPlayActivity.launch(App.instance.activityLifecycleCallbacks.currentActivity);
    }

}
