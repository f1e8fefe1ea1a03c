/*
 * Binds one Torrilio item into a row and handles its taps and long press. bind must run before any
 * tap, because every handler reads the item field. Each long press builds a fresh ActionSheet and
 * stores it in actionSheet, so the sheet's own listeners can dismiss it. Choosing delete hands the
 * holder to DeleteTorrilioOnNext and DeleteTorrilioOnError, while report is handled inline with
 * toasts.
 */
package app.feed.holder2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.me.util.ImageViewActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VText;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.util3.ImageUtils2;
import app.util3.TimeUtils;
import app.util3.ToastUtils;
import app.feed.timeline.cell.TimelineCallbacks;

import java.util.ArrayList;

import app.rx.RxSchedulers;

/**
 * Row for one Torrilio: tapping the row opens the author's profile, tapping the avatar opens the
 * image, and a long press offers delete or report.
 */
public class TorrilioViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
        View.OnClickListener {

    /**
     * Passed on to DeleteTorrilioOnNext, which uses it to announce a successful delete; when it is
     * null only the toast shows.
     */
    public TimelineCallbacks listener;
    /**
     * Within this class it only decides whether bind shows the relative creation time or an empty
     * time label.
     */
    public boolean showDelete;

    public AvatarImageView avatarView;
    public VText          nicknameView;
    public VText          locationView;
    public VImage         imageView;
    public VText          timeView;
    /**
     * Rebuilt on every long press; the sheet's click lambdas read this field, so they dismiss the
     * latest sheet.
     */
    public ActionSheet    actionSheet;

    public TorrilioItem item;

    public TorrilioViewHolder(final View itemView,
                            final AdapterView.OnItemClickListener itemClickListener,
                            final TimelineCallbacks listener,
                            final boolean showDelete) {
        super(itemView);
        this.listener = listener;
        this.showDelete = showDelete;
        // Reads the item at tap time, so a recycled row opens the profile of whichever item was
        // bound last.
        itemView.setOnClickListener(it -> {
            VdsAgent.lambdaOnClick(it);
            MeActivity.start(it.getContext(), this.item.getUserId(),
                    item.getUser().getAvatar(), item.getUser().getNickname());
        });
        avatarView = itemView.findViewById(R.id.img_head);
        avatarView.setOnClickListener(this);
        nicknameView = itemView.findViewById(R.id.txt_nickname);
        locationView = itemView.findViewById(R.id.location);
        imageView = itemView.findViewById(R.id.img_friend_level);
        timeView = itemView.findViewById(R.id.txt_time);
        itemView.setOnLongClickListener(this);
    }

    public void bind(final TorrilioItem item) {
        this.item = item;
        // The avatar view shows the item's image, not the user's avatar; tapping it opens that
        // image full size.
        avatarView.setImageURI(ImageUtils2.getMomentLargeUrl(item.getImage()));
        nicknameView.setText(item.getUser().getNickname());
        imageView.setImageResource(ImageUtils2.getLevelIcon(item.getMojiType()));
        if (showDelete) {
            timeView.setText(TimeUtils.timeAgo(item.getCreateTime()));
        } else {
            timeView.setText("");
        }
        // An empty or null location hides the view; the text is set either way.
        int visibility = TextUtils.isEmpty(item.location) ? View.GONE : View.VISIBLE;
        locationView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(locationView, visibility);
        locationView.setText(KakaUtils.toStringOrEmpty(item.location));
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // The row itself uses the lambda above, so this listener only reacts to the avatar's id.
        if (v.getId() == R.id.img_head) {
            // With no image there is nothing to open, so the tap does nothing.
            if (TextUtils.isEmpty(item.getImage())) {
                return;
            }
            Intent intent = new Intent(v.getContext(), ImageViewActivity.class);
            intent.putExtra("img_url", ImageUtils2.getMomentLargeUrl(item.getImage()));
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(final View it) {
        KakaUtils.hideKeyboard(KakaUtils.toActivity(it.getContext()), it);
        // Delete is offered to the author; everyone else gets report.
        if (item.getUser().isMe()) {
            ArrayList<CharSequence> items = new ArrayList<>();
            items.add("删除");
            ActionSheet.Builder builder = new ActionSheet.Builder(it.getContext());
            // title holds the cancel label here; bottomClickListener below only dismisses the
            // sheet.
            builder.title = "取消";
            builder.bottomClickListener = v -> {
                VdsAgent.lambdaOnClick(v);
                actionSheet.dismiss();
            };
            builder.setItems(items);
            builder.itemClickListener = (menu, title, position) -> {
                // The sheet has one entry, so position is ignored and any item click deletes. The
                // handlers take a snapshot of the item and adapter position when they are created
                // here.
                NetServices.getKaServerApi().delTorrilio(item.getMojiId())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new DeleteTorrilioOnNext(TorrilioViewHolder.this),
                                new DeleteTorrilioOnError(TorrilioViewHolder.this));
                // The sheet closes at once; the result arrives later as a toast from the handlers.
                actionSheet.dismiss();
            };
            actionSheet = builder.build();
            actionSheet.show();
        } else {
            ArrayList<CharSequence> items = new ArrayList<>();
            items.add("举报");
            ActionSheet.Builder builder = new ActionSheet.Builder(it.getContext());
            builder.title = "取消";
            builder.bottomClickListener = v -> {
                VdsAgent.lambdaOnClick(v);
                actionSheet.dismiss();
            };
            builder.setItems(items);
            builder.itemClickListener = (menu, title, position) -> {
                // The report type string is fixed; success and any error each only show a toast.
                NetServices.getKaServerApi().report(item.getMojiId(), "realmoji")
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(_it -> {
                            ToastUtils.showToast("举报成功");
                        }, e -> {
                            ToastUtils.showToastRes(R.string.error_network);
                        });
                actionSheet.dismiss();
            };
            actionSheet = builder.build();
            actionSheet.show();
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }


}
