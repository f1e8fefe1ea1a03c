/*
 * Shows one comment row and turns taps and long-presses on it into actions. The row shows avatar,
 * name with optional location, content and relative time. bind stores the comment that every
 * handler reads, so it must run before any click. Tapping the avatar opens the author's profile.
 * Tapping the name, the content or the card view opens a shared input dialog prefilled with an
 * @-mention, unless the timeline is Quick and the comment has expired. A long-press offers delete,
 * profile and report choices, depending on authorship and whether the moment is commentable.
 * Results go to toasts or to the timeline callbacks.
 */
package app.feed.holder2;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.CommentItem;
import com.lanredor.kaka.view.InputTextMsgDialog;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.lanredor.kaka.widgets.v.VText;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.util2.Utils;
import app.util3.ImageUtils2;
import app.util3.TimeUtils;
import app.util3.ToastUtils;
import app.feed.timeline.cell.TimelineCallbacks;
import app.feed.timeline.cell.TimelineType;
import app.util6.StringUtils;
import app.rx.RxSchedulers;

import java.util.ArrayList;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Timeline callbacks. They are asked for the timeline type and whether a moment is
     * commentable, and they are told about added and deleted comments.
     */
    public TimelineCallbacks modeCallback;
    public AvatarImageView avatar;
    /**
     * Set by bind. Read at tap time by the click handlers and the span, and copied by
     * DeleteSuccessCallback when a delete is sent.
     */
    public CommentItem comment;
    public VText nameText;
    public VText contentText;
    public VText timeText;
    /**
     * The sheet built by the latest long-press. Its listeners dismiss it through this field rather
     * than through a local variable.
     */
    public ActionSheet actionSheet;
    /**
     * Created on the first tap and reused for later taps on this holder. CommentReplySender
     * dismisses it after a successful reply.
     */
    public InputTextMsgDialog inputDialog;
    public int highlightColor;

    public CommentViewHolder(View itemView, AdapterView.OnItemClickListener dummy, TimelineCallbacks modeCallback2) {
        super(itemView);
        modeCallback = modeCallback2;
        avatar = itemView.findViewById(R.id.quick_moment_avatar);
        nameText = itemView.findViewById(R.id.quick_moment_user_name);
        contentText = itemView.findViewById(R.id.quick_moment_content);
        timeText = itemView.findViewById(R.id.quick_moment_time_stamp);
        // This holder is the click and long-click listener for several views, and onClick tells
        // them apart by view id. The avatar gets a click listener only, so long-pressing it shows
        // no sheet.
        itemView.setOnClickListener(this);
        nameText.setOnClickListener(this);
        avatar.setOnClickListener(this);
        contentText.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        nameText.setOnLongClickListener(this);
        contentText.setOnLongClickListener(this);
        // The color is resolved once per holder and reused by both spans on every bind.
        highlightColor = itemView.getResources().getColor(R.color.colorPrimary);
    }

    public void bind(CommentItem commentItem) {
        comment = commentItem;
        // getUser() must be non-null here and in the nickname line below.
        avatar.setImageURI(ImageUtils2.getAlbumMediumUrl(commentItem.getUser().getAvatar()));
        StringBuilder sb = new StringBuilder(commentItem.getUser().getNickname());
        // Nickname "Ann" with location "Paris" shows "Ann·Paris"; an empty location shows just
        // "Ann".
        if (!StringUtils.isEmpty(commentItem.getLocation())) {
            sb.append("·").append(commentItem.getLocation());
        }
        nameText.setText(sb.toString());
        // Without a target user the content is plain text. With one, the content is prefixed by
        // "@nickname: ", and that prefix becomes a colored, clickable span.
        if (commentItem.getToUser() == null) {
            contentText.setText(commentItem.getContent());
        } else {
            String prefix = Utils.newBuilderString("@").append(commentItem.getToUser().getNickname()).append(": ").toString();
            // length is where both spans end. For target "Bo" the prefix "@Bo: " has 5 characters,
            // so characters 0-4 link to Bo's profile and the comment text after them does not.
            int length = prefix.length();
            String content = Utils.newBuilderString(prefix).append(commentItem.getContent()).toString();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    // The span reads the holder's comment field when tapped, not the item passed
                    // to bind, so it uses whatever comment is bound at that moment.
                    MeActivity.startWithPage(widget.getContext(), comment.getToUser().getUid(), comment.getToUser().getAvatar(), comment.getToUser().getNickname(), null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Colors the link text and removes the underline a ClickableSpan would
                    // otherwise draw.
                    ds.setColor(highlightColor);
                    ds.setUnderlineText(false);
                }
            }, 0, length, 34);
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), 0, length, 34);
            contentText.setText(spannableString);
            // LinkMovementMethod lets the ClickableSpan receive taps. Nothing resets it when a
            // later bind takes the plain-text branch.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Shown as a relative time that TimeUtils derives from the comment's create time.
        timeText.setText(TimeUtils.timeAgo(commentItem.getCreateTime()));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        // Ids not listed fall out of the switch and do nothing.
        switch (v.getId()) {
            case R.id.quick_moment_avatar /*2131296912*/:
                openProfile(v);
                return;
            case R.id.kaka_card_view /*2131296381*/:
            case R.id.quick_moment_user_name /*2131296917*/:
                // fall through
            case R.id.quick_moment_content /*2131296913*/:
                // Expiry blocks replies only in the Quick timeline; in other types an expired
                // comment can still be answered.
                if (modeCallback.getCommentSheet() == TimelineType.Quick && comment.isExpired()) {
                    ToastUtils.showToast("快闪已过期，不能继续参与");
                } else {
                    showCommentInputDialog(v.getContext(), v, comment);
                }
                return;
        }
    }

    private void showCommentInputDialog(Context context, View anchorView, CommentItem reply) {
        // The prefix has no trailing space, but the dialog text adds one. Replying to "Ann"
        // therefore prefills "@Ann: ", and the sender strips "@Ann:" from whatever is sent.
        String prefix = "@" + (reply.getUser().getNickname()) + ":";
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(context);
        }
        inputDialog.title.setText("评论");
        // Each tap installs a new sender. It binds the tapped comment as parent and the tapped
        // view as the anchor for error messages.
        inputDialog.listener = new CommentReplySender(this, prefix, reply, anchorView);
        // mentionText and the edit text are set to the same string.
        String text = inputDialog.mentionText = Utils.concatTwo(prefix, " ");
        inputDialog.editText.setText(text);
        inputDialog.show();
    }

    public final void openProfile(View anchorView) {
        // The profile is opened with the comment's user id and the user object's avatar and
        // nickname.
        MeActivity.startWithPage(anchorView.getContext(), comment.getUserId(), comment.getUser().getAvatar(), comment.getUser().getNickname(), null);
    }


    @Override
    public boolean onLongClick(final View anchorView) {
        // The sheet needs the activity that the app's lifecycle callbacks track, not the view's
        // context. With none, or a destroyed one, the long-press is still consumed and nothing is
        // shown.
        Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
        if (activity == null || activity.isDestroyed()) {
            return true;
        }
        KakaUtils.hideKeyboard(activity, anchorView);
        final ArrayList<CharSequence> items = new ArrayList<>();
        ActionSheet.Builder builder;
        // Three menus are built. Own comments get only delete. Others' comments on a moment the
        // timeline reports as commentable get profile, delete and report. All others get profile
        // and report.
        if (comment.getUser().isMe()) {
            items.add("删除");
            builder = new ActionSheet.Builder(activity);
            builder.title = "取消";
            builder.bottomClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    actionSheet.dismiss();
                }
            };
            builder.setItems(items);
            // This menu has a single item, so any tap deletes without checking the position.
            builder.itemClickListener = (cell, entry, position) -> {
                deleteComment();
                actionSheet.dismiss();
            };
            // The field is assigned before show, so the item and bottom listeners dismiss this
            // sheet.
            actionSheet = builder.build();
            actionSheet.show();
            return true;
        } else if (modeCallback.isCommentable(comment.getMomentId())) {
            items.add("查看Ta的资料页");
            items.add("删除");
            items.add("举报");
            builder = new ActionSheet.Builder(activity);
            builder.title = "取消";
            builder.bottomClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    actionSheet.dismiss();
                }
            };
            builder.setItems(items);
            builder.itemClickListener = (cell, entry, position) -> {
                // Positions follow the items list: 0 is profile, 1 is delete, 2 is report.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            reportComment();
                        }
                    } else {
                        deleteComment();
                    }
                } else {
                    openProfile(anchorView);
                }
                actionSheet.dismiss();
            };
            actionSheet = builder.build();
            actionSheet.show();
            return true;
        } else {
            items.add("查看Ta的资料页");
            items.add("举报");
            builder = new ActionSheet.Builder(activity);
            builder.title = "取消";
            builder.bottomClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    actionSheet.dismiss();
                }
            };
            builder.setItems(items);
            builder.itemClickListener = (cell, entry, position) -> {
                // Delete is absent from this list, so position 1 is report here.
                if (position != 0) {
                    if (position == 1) {
                        reportComment();
                    }
                } else {
                    openProfile(anchorView);
                }
                actionSheet.dismiss();
            };
            actionSheet = builder.build();
            actionSheet.show();
            return true;
        }
    }

    /**
     * The result is handled on the scheduler from RxSchedulers.applySchedulers(); the callbacks touch the UI.
     */
    public final void deleteComment() {
        // DeleteSuccessCallback copies the comment and adapter position at this point, when the
        // request is sent.
        NetServices.getKaServerApi().delComment(comment.getCommentId())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new DeleteSuccessCallback(this), new DeleteErrorCallback(this));
    }

    public final void reportComment() {
        // The comment id is reported with the type "comment"; the result only produces a success
        // or failure toast.
        NetServices.getKaServerApi().report(comment.getCommentId(), "comment")
            .compose(RxSchedulers.applySchedulers())
            .subscribe(success -> {
                ToastUtils.showToast("举报成功");
            }, error -> {
                ToastUtils.showToastRes(R.string.report_failed);
            });
    }
}
